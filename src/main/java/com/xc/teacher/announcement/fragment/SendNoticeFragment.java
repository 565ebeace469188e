/*
 * Shows the user's sent notices in an XRecyclerView filled with four locally built sample entries.
 * initView builds the list and its adapter, then fills it, and loadData refills it. A tap opens
 * the announcement detail screen. A long press builds a popup menu from a string array, and
 * choosing any item shows a delete confirmation dialog.
 */
package com.xc.teacher.announcement.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.dialog.RemindDialog;
import com.xc.teacher.announcement.activity.AnnouncementDetailActivity;
import com.xc.teacher.announcement.adapter.SendNoticeAdapter;
import com.xc.teacher.announcement.bean.AnnouncementBean;
import com.xc.teacher.base.BaseLoadFragment;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.bean.PopuItemBean;
import com.xc.teacher.widget.popup.ManagerPopup;

import java.util.ArrayList;
import java.util.List;

public class SendNoticeFragment extends BaseLoadFragment {

    @BindView(R.id.send_notice_list)
    XRecyclerView sendNoticeList;

    /**
     * Created in initRecyclerView and null before that, so every setItems call depends on that
     * method having run.
     */
    private SendNoticeAdapter adapter;
    /**
     * Replaced by a new list on each showSampleNotices call rather than cleared and refilled.
     */
    private List<AnnouncementBean> announcements;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_notice;
    }

    @Override
    public void initView(View view) {
        // initRecyclerView must run first, because showSampleNotices calls adapter.setItems and the
        // adapter is created there.
        initRecyclerView();
        showSampleNotices();
    }

    private void initRecyclerView(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Text shown in the footer while more items are loading.
        sendNoticeList.setFootViewText("拼命加载中", "");
        sendNoticeList.setLayoutManager(mLayoutManager);
        sendNoticeList.setLoadingMoreProgressStyle(7);
        adapter = new SendNoticeAdapter(getContext());
        sendNoticeList.setAdapter(adapter);
        adapter.setItemListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.ViewHolder holder, int position) {
                // The tapped position is not put into the Intent, so the detail screen gets no
                // extra telling it which notice was chosen.
                startActivity(new Intent(getContext(), AnnouncementDetailActivity.class));
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter.ViewHolder holder, int position) {
                List<PopuItemBean> menuItems = new ArrayList<>();
                // Each title becomes an unselected menu item whose id is its index as a string;
                // for example, the second title gets id "1".
                String[] menuTitles = getActivity().getResources().getStringArray(R.array.delect_array);
                for (int i = 0; i < menuTitles.length; i++) {
                    menuItems.add(new PopuItemBean(String.valueOf(i), menuTitles[i], false));
                }
                ManagerPopup<PopuItemBean> popup = new ManagerPopup<>(getContext(), menuItems, new ManagerPopup.ManagerSelectListener<PopuItemBean>() {
                    @Override
                    public void onItemSelected(PopuItemBean item, int position) {
                        RemindDialog dialog = new RemindDialog(context, new RemindDialog.OnRemindListener() {
                            @Override
                            public void onRemind(View view) {
                                switch (view.getId()){
                                }

                            }
                        });
                        // The title and content are set through chained calls before the dialog is
                        // shown.
                        dialog.setTitleText(R.string.delete_tips).setContent(R.string.delete_notice_tips).show();
                    }
                });
                popup.setItemTextColor(R.color.rgb333333).show();
            }
        });

    }

    @Override
    protected void loadData() {
        // The base class's loading step runs first, and then the sample list is rebuilt and handed
        // to the adapter.
        super.loadData();
        showSampleNotices();
    }

    private void showSampleNotices(){
        announcements = new ArrayList<>();
        // Builds four entries: even indices are unread and odd ones are read, so items 0 and 2 are
        // unread and items 1 and 3 are read.
        for (int i = 0; i < 4; i++) {
            AnnouncementBean bean = new AnnouncementBean();
            bean.setContent("传统文化进校园活动");
            bean.setAuthor("张三");
            bean.setTitle("传统文化进校园活动");
            bean.setCreateTime("2019.7.18");
            if (i % 2 == 0){
                bean.setReaded(false);
            }else {
                bean.setReaded(true);
            }
            announcements.add(bean);
        }
        // Hands the adapter the newly built list, replacing whatever it showed before.
        adapter.setItems(announcements);
    }
}
