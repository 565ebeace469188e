/*
 * Serves a ViewPager from a list of BaseFragment instances. getItem returns the fragment at the
 * requested position, and getCount reports the list size.
 */
package com.xc.teacher.announcement.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.xc.teacher.base.BaseFragment;

import java.util.List;

public class ViewPageFragmentAdapter extends FragmentPagerAdapter {


    private List<BaseFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    protected ViewPageFragmentAdapter() {
        super(null);
    }
}
