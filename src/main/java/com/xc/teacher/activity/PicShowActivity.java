/*
 * Shows pictures full screen in a pager starting at the given index, with the title reading the
 * position, such as "2 / 5". The title bar starts hidden, and each tap reported by the adapter
 * flips it between shown and hidden. The title-bar text action and the first right button both
 * download the picture at currentIndex through DownloadPresenter. Sender and record ids are read
 * from the intent and kept in fields.
 */
package com.xc.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.presenter.DownloadPresenter;
import com.xc.teacher.view.DownloadView;
import com.xc.teacher.widget.picshowview.CustomViewPager;
import com.xc.teacher.widget.picshowview.PicShowAdapter;

import java.util.ArrayList;

/**
 * 大图展示
 */
public class PicShowActivity extends BaseActivity implements DownloadView,PicShowAdapter.TapCallback {
    private ArrayList<PicShowBean> pics;

    //当前的图片索引
    private int currentIndex;
    private String senderId;
    private String recordId;

    private DownloadPresenter imageDownloader;
    private PicShowAdapter adapter;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    public static Intent createIntent(Context context, ArrayList<PicShowBean> data,  int index, String senderId, String recordId) {
        Intent intent = new Intent(context, PicShowActivity.class);
        intent.putExtra("urls", data);
        intent.putExtra("index", index);
        intent.putExtra("senderId",senderId);
        intent.putExtra("recordId",recordId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseFloatContainer(true);
        setContentView(R.layout.activity_pic_show);
        // Hidden from the start; onTap brings it back.
        setViewVisibility(baseTitleView, View.GONE);

        Intent intent = getIntent();
        pics = (ArrayList<PicShowBean>) intent.getSerializableExtra("urls");
        currentIndex = intent.getIntExtra("index", 0);
        senderId = intent.getStringExtra("senderId");
        recordId = intent.getStringExtra("recordId");
        setDescText("下载");
        imageDownloader = new DownloadPresenter(this,1);

        // The adapter and title are set only when there is at least one picture; the page listener
        // is attached either way.
        if(pics != null && pics.size() > 0){
            adapter = new PicShowAdapter(this, pics, true);
            adapter.setTapListener(this);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
            updatePageTitle();
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Downloads read currentIndex, so it must follow the visible page.
                currentIndex = position;
                updatePageTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDescClick() {
        super.onDescClick();
        // Passes the visible picture's URL and, as the third argument, the clock time in
        // milliseconds as a string.
        imageDownloader.download(this,pics.get(currentIndex).getImgUrl(),String.valueOf(System.currentTimeMillis()));
    }


    @Override
    protected void onRightBtn1Click() {
        super.onRightBtn1Click();
        // Starts the same download as the text action, so both controls act alike.
        imageDownloader.download(this,pics.get(currentIndex).getImgUrl(),String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onDownloadFinished() {

    }

    private void updatePageTitle()
    {
        StringBuffer sb = new StringBuffer();
        // currentIndex is 0-based, so one is added for display.
        sb.append(currentIndex + 1);
        sb.append(" / ");
        sb.append(pics.size());
        setTitleText(sb.toString());
    }

    @Override
    public void onTap() {
        // A tap toggles the title bar: GONE becomes VISIBLE, and anything else becomes GONE.
        if(baseTitleView.getVisibility() == View.GONE){
            baseTitleView.setVisibility(View.VISIBLE);
        }else{
            baseTitleView.setVisibility(View.GONE);
        }
    }
}
