/*
 * Lists announcements in a paged, pull-to-refresh list whose title doubles as a type selector.
 * onCreate looks for the role id "-1004" among the login roles to decide whether the publish
 * action is shown and which type names fill the dropdown. It then sets up both lists and loads the
 * first page. loadNotices picks the request from the current title text, and onListLoaded fills,
 * appends to or empties the adapter according to pageIndex. Results from the publish screen
 * (request 1001) and from the detail screen (1002) refresh the list or mark an item read.
 */
package com.xc.teacher.announcement.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.dialog.RemindDialog;
import com.xc.teacher.announcement.adapter.AnnouncementTypeAdapter;
import com.xc.teacher.announcement.adapter.ReceiveNoticeAdapter;
import com.xc.teacher.announcement.bean.AnnouncementBean;
import com.xc.teacher.announcement.bean.AnnouncementBeanResponse;
import com.xc.teacher.announcement.remote.AnnouncementListPresenter;
import com.xc.teacher.announcement.view.AnnouncementListView;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.bean.PopuItemBean;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.utils.StringEmptyUtils;
import com.xc.teacher.widget.popup.ManagerPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnnouncementActivity extends BaseActivity implements XRecyclerView.LoadingListener, AnnouncementListView {
    private ReceiveNoticeAdapter noticeAdapter;

    @BindView(R.id.notice_list)
    XRecyclerView noticeList;

    @BindView(R.id.rl_list)
    RelativeLayout rlList;

    @BindView(R.id.rv_class_list)
    RecyclerView rvClassList;

    /**
     * Page number sent with every request, starting at 1. onRefresh resets it to 1, onLoadMore
     * increments it, and onListLoaded steps it back when a later page comes back empty.
     */
    private int pageIndex = 1;
    private AnnouncementListPresenter presenter;
    /**
     * Type code last sent: "0", "1", or empty for all types. The published-notices request does
     * not use it.
     */
    private String noticeType;
    /**
     * Mirrors whether rlList is visible. Every path that shows or hides the dropdown updates it,
     * so the next title tap toggles the right way.
     */
    private boolean isTypeListShown = false;

    /**
     * Type names for the dropdown. onCreate fills it before initNoticeList passes it to the type
     * adapter.
     */
    List<String> typeList;

    public static Intent newIntent(Context context) {
        return new Intent(context, AnnouncementActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annuncement);
        setTitle(R.string.all_notice);
        // A down arrow drawn to the right of the title marks it as the dropdown trigger that
        // onTitleViewClick handles.
        Drawable rightDrawable = getResources().getDrawable(R.drawable.down);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        titleView.setCompoundDrawablePadding(5);
        setDescResource(R.string.publish_notice);
        descView.setTextColor(getResources().getColor(R.color.rgb545dff));
        String[] typeStrings;
        boolean isAdmin = false;
        // Ids are compared as text, because "" + id turns any id type into a string. The loop
        // stops at the first match.
        if (LoginBean.getInstance().getRoleList().size() > 0) {
            for (int i = 0; i < LoginBean.getInstance().getRoleList().size(); i++) {
                if ("-1004".equals("" + LoginBean.getInstance().getRoleList().get(i).getId())) {
                    isAdmin = true;
                    break;
                }
            }
        }

        // Only the admin case shows the publish action, and each case loads its own type array for
        // the dropdown.
        if (isAdmin) {
            descView.setVisibility(View.VISIBLE);
            typeStrings = getResources().getStringArray(R.array.announcement_type_array);
        } else {
            descView.setVisibility(View.GONE);
            typeStrings = getResources().getStringArray(R.array.no_admin_type_array);
        }
        // Copied into a mutable list. It must be set before initNoticeList, which hands it to the
        // type adapter.
        typeList=new ArrayList<>(Arrays.asList(typeStrings));

        initNoticeList();
        loadNotices();
    }

    @Override
    protected void onTitleViewClick(View view) {
        super.onTitleViewClick(view);

        if (!isTypeListShown) {
            rlList.setVisibility(View.VISIBLE);
        } else {
            rlList.setVisibility(View.GONE);
        }

        isTypeListShown = !isTypeListShown;
    }

    private void initNoticeList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        noticeList.setFootViewText("拼命加载中","");
        noticeList.setLayoutManager(mLayoutManager);
        noticeList.setLoadingMoreProgressStyle(7);
        noticeList.setRefreshProgressStyle(22);
        // Load-more starts off. onListLoaded switches it on once a full page of 10 arrives.
        noticeList.setLoadingMoreEnabled(false);

        noticeAdapter = new ReceiveNoticeAdapter(AnnouncementActivity.this);
        noticeList.setAdapter(noticeAdapter);

        noticeList.setLoadingListener(this);

        noticeAdapter.setItemListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.ViewHolder holder, int position) {
                // Only view type 0 opens the detail screen. The position goes along so that the
                // result for request 1002 can mark that same row read.
                if (noticeAdapter.getItemViewType(position) == 0) {
                    startActivityForResult(AnnouncementDetailActivity.createIntent(AnnouncementActivity.this, (((AnnouncementBean) noticeAdapter.getItem(position)).getId()), position), 1002);
                }
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter.ViewHolder holder, int position) {
                // Deletion is offered only while the title reads "已发公告". That title falls to the
                // published-notices request in loadNotices.
                if (!StringEmptyUtils.isEmpty(titleView.getText()) && titleView.getText().toString().equals("已发公告")) {
                    List<PopuItemBean> itemList = new ArrayList<>();
                    String[] modeStrings = getResources().getStringArray(R.array.delect_array);

                    for (int i = 0; i < modeStrings.length; i++) {
                        // Each menu entry takes its index as its id. The handler below ignores
                        // which entry was picked and always asks for confirmation.
                        itemList.add(new PopuItemBean(String.valueOf(i), modeStrings[i], false));
                    }

                    //显示弹窗
                    new ManagerPopup<PopuItemBean>(AnnouncementActivity.this, itemList, new ManagerPopup.ManagerSelectListener<PopuItemBean>() {
                        @Override
                        public void onItemSelected(PopuItemBean item, int which) {
                            new RemindDialog(AnnouncementActivity.this, new RemindDialog.OnRemindListener() {
                                @Override
                                public void onRemind(View view) {
                                    // Only the confirm button deletes. The position from the long
                                    // press goes along so that onNoticeDeleted can remove that
                                    // row.
                                    if (view.getId() == R.id.sure_btn) {
                                        showLoading();
                                        presenter.deleteNotice(((AnnouncementBean) noticeAdapter.getItem(position)).getId(), position);
                                    }
                                }
                            }).setTitleText(R.string.delete_tips).setContent(R.string.delete_notice_tips).show();

                        }
                    }).setItemTextColor(R.color.rgb333333).show();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvClassList.setLayoutManager(linearLayoutManager);

        // Declared final so the click listener below can read type names from it.
        final AnnouncementTypeAdapter typeAdapter = new AnnouncementTypeAdapter(this);
        rvClassList.setAdapter(typeAdapter);
        typeAdapter.setItems(typeList);
        typeAdapter.setItemListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.ViewHolder holder, int position) {
                showLoading();
                // The title is set before onRefresh() because loadNotices picks the request from the
                // title text.
                setTitleText(typeAdapter.getItem(position));
                onRefresh();
                rlList.setVisibility(View.GONE);
                isTypeListShown = false;
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter.ViewHolder holder, int position) {

            }
        });

        // Tapping the area around the dropdown closes it and resets the flag, keeping the flag in
        // step with the visibility.
        rlList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlList.setVisibility(View.GONE);
                isTypeListShown = false;
            }
        });
    }

    private void loadNotices() {
        // A new presenter is created on every load, so deleteNotice uses whichever one was created
        // last.
        presenter = new AnnouncementListPresenter(this);
        // The title text selects the request. "普通公告" sends type "0", "质疑公告" sends "1", "全部公告"
        // sends an empty type, and any other title loads published notices. Each request asks for
        // 10 per page.
        String curType = titleView.getText().toString();
        if (curType.equals("普通公告")){
            noticeType="0";
            presenter.loadNoticesByType(pageIndex, 10,noticeType);
        }else if (curType.equals("质疑公告")){
            noticeType="1";
            presenter.loadNoticesByType(pageIndex, 10,noticeType);
        }else if (curType.equals("全部公告")){
            noticeType="";
            presenter.loadNoticesByType(pageIndex, 10,noticeType);
        }else{
            presenter.loadPublishedNotices(pageIndex, 10);
        }
    }

    @Override
    protected void onDescClick() {
        super.onDescClick();

        // Request code 1001 ties the publish screen's result to the refresh in onActivityResult.
        startActivityForResult(new Intent(AnnouncementActivity.this, PublishNoticeActivity.class), 1001);
    }

    @Override
    public void onListLoaded(AnnouncementBeanResponse beanResponse) {
        // Both spinners are stopped because this callback answers refreshes and load-more requests
        // alike.
        noticeList.refreshComplete();
        noticeList.loadMoreComplete();

        hideLoading();

        // Page 1 replaces the adapter contents and later pages append. A full page of 10 turns
        // load-more on. This first-page branch never turns it off, while a later page turns it off
        // on any shorter page, such as 7 items.
        if (pageIndex == 1) {
            if (beanResponse != null && beanResponse.getDataList() != null && beanResponse.getDataList().size() > 0) {
                noticeAdapter.setItems(beanResponse.getDataList());

                if (beanResponse.getDataList().size()>= 10) {
                    noticeList.setLoadingMoreEnabled(true);
                }
            } else {
                // An empty or null first page leaves a single placeholder item with type -1 in
                // place of the list.
                noticeAdapter.clear();
                AnnouncementBean noticeBean = new AnnouncementBean();
                noticeBean.setType(-1);
                noticeAdapter.addItem(noticeBean);
                noticeList.setLoadingMoreEnabled(false);
            }
        } else {
            if (beanResponse != null && beanResponse.getDataList() != null && beanResponse.getDataList().size() > 0) {
                noticeAdapter.addItems(beanResponse.getDataList());

                if (beanResponse.getDataList().size()>= 10) {
                    noticeList.setLoadingMoreEnabled(true);
                }else{
                    noticeList.setLoadingMoreEnabled(false);
                }
            } else {
                // An empty later page undoes the increment from onLoadMore(). For example, if page 3 comes
                // back empty, pageIndex returns to 2 and the next load-more asks for 3 again.
                pageIndex--;
                noticeList.setLoadingMoreEnabled(false);
            }
        }
    }

    @Override
    public void onNoticeDeleted(int position) {
        hideLoading();
        // The row at the long-pressed position is removed. If that empties the list, the same type
        // -1 placeholder as for an empty first page is shown.
        noticeAdapter.removeItem(position);

        if (noticeAdapter.getItemCount() == 0) {
            AnnouncementBean noticeBean = new AnnouncementBean();
            noticeBean.setType(-1);
            noticeAdapter.addItem(noticeBean);
            noticeList.setLoadingMoreEnabled(false);
        } else
            noticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadNotices();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the load so the request asks for the next page. onListLoaded undoes
        // this if that page is empty.
        pageIndex++;
        loadNotices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // After a publish, only RESULT_OK switches the view to "全部公告" and reloads from
            // page 1. Any other result leaves the list as it is.
            case 1001:
                if(resultCode != RESULT_OK)
                    break;
                setTitleText("全部公告");
                noticeType="";
                onRefresh();
                break;
            case 1002:
                // The position is read from the detail screen's result, defaulting to 0, and that
                // row is marked read whatever the result code.
                int position = data.getIntExtra("position", 0);
                ((AnnouncementBean) noticeAdapter.getItem(position)).setReaded(true);
                noticeAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
