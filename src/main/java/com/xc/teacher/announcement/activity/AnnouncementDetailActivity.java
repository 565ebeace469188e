/*
 * Shows a single announcement. The id and list position come from the launching intent, and the
 * image grid and attachment list get their adapters and tap handlers. Only then does the presenter
 * load the detail, which comes back through onDetailLoaded to fill the title, sender line, content
 * and both lists. Tapping an image opens the picture viewer over every image in the grid, starting
 * at the tapped one, and tapping an attachment opens AccountFlieActivity for that item.
 * Long-pressing the content offers a copy popup, and pressing back returns the original position
 * with RESULT_OK.
 */
package com.xc.teacher.announcement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.activity.PicShowActivity;
import com.xc.teacher.announcement.adapter.AccountAdapter;
import com.xc.teacher.announcement.adapter.NoticeImgAdapter;
import com.xc.teacher.announcement.bean.AnnouncementDetailBean;
import com.xc.teacher.announcement.remote.AnnouncementDetailPresenter;
import com.xc.teacher.announcement.view.AnnouncementDetailView;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.dialog.CopyPopup;
import com.xc.teacher.utils.StringEmptyUtils;
import com.xc.teacher.widget.NoRecyclerView;

import java.util.ArrayList;

public class AnnouncementDetailActivity extends BaseActivity implements AnnouncementDetailView {
    private NoticeImgAdapter imgAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sender)
    TextView tvSender;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.account_list)
    NoRecyclerView accountList;
    @BindView(R.id.pic_elementView)
    NoRecyclerView picElementView;

    private AnnouncementDetailPresenter presenter;
    private String announcementId;
    private AccountAdapter accountAdapter;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Row position supplied by the caller, 0 when absent; it is used here only to be handed back
     * in onBackPressed.
     */
    private int position;

    /**
     * The extra keys "announcementId" and "position" must stay in step with the ones read in
     * initData.
     */
    public static Intent createIntent(Context context, String announcementId, int pos) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        intent.putExtra("announcementId", announcementId);
        intent.putExtra("position", pos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);
        setTitle(R.string.notice);
        initData();
    }

    private void initData() {
        announcementId = getIntent().getStringExtra("announcementId");
        position = getIntent().getIntExtra("position", 0);
        // Adapters are created before the presenter starts loading, because onDetailLoaded writes
        // straight into imgAdapter and accountAdapter and would hit null if the result arrived
        // first.
        initRecyclerViews();
        initPresenter();
    }

    private void initRecyclerViews() {
        GridLayoutManager picLayoutManager = new GridLayoutManager(this, 3);
        picElementView.setLayoutManager(picLayoutManager);
        imgAdapter = new NoticeImgAdapter(this);
        picElementView.setAdapter(imgAdapter);
        imgAdapter.setItemListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.ViewHolder viewHolder, int position) {
                // The viewer list is rebuilt on each tap from every adapter item, so with three
                // images and a tap on the second it gets all three links and index 1.
                ArrayList<PicShowBean> list = new ArrayList<>();
                for (int i = 0; i < imgAdapter.getItemCount(); i++) {
                    PicShowBean bean = new PicShowBean();
                    bean.setImgUrl(imgAdapter.getItem(i).getLink());
                    list.add(bean);
                }
                // The position used here is the tapped index from the parameter, not the field of
                // the same name that it shadows.
                startActivity(PicShowActivity.createIntent(AnnouncementDetailActivity.this, list, position, "", ""));
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter.ViewHolder viewHolder, int position) {

            }
        });
        //附件列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountList.setLayoutManager(linearLayoutManager);
        accountAdapter = new AccountAdapter(this);
        accountList.setAdapter(accountAdapter);
        accountAdapter.setItemListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.ViewHolder viewHolder, int position) {
                startActivity(AccountFlieActivity.newIntent(AnnouncementDetailActivity.this, accountAdapter.getItem(position)));
            }

            @Override
            public void onItemLongClick(BaseRecyclerAdapter.ViewHolder viewHolder, int position) {

            }
        });
    }

    private void initPresenter() {
        presenter = new AnnouncementDetailPresenter(this);
        presenter.loadDetail(announcementId);
    }

    @Override
    public void onDetailLoaded(AnnouncementDetailBean bean) {
        // A null bean leaves every view as the layout set it.
        if (bean != null) {
            tvTitle.setText(StringEmptyUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());

            // The sender line joins author and creation time with two spaces, so author "Ann" and
            // time "09:00" give "Ann  09:00"; if both are missing the buffer still holds the two
            // spaces.
            StringBuffer senderBuffer = new StringBuffer();
            senderBuffer.append(StringEmptyUtils.isEmpty(bean.getAuthor()) ? "" : bean.getAuthor());
            senderBuffer.append("  ");
            senderBuffer.append(StringEmptyUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
            tvSender.setText(StringEmptyUtils.isEmpty(senderBuffer) ? "" : senderBuffer);
            tvContent.setText(StringEmptyUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
            // Returning false leaves the long click unconsumed, so the view's own long-press
            // handling can still run after the popup is created.
            tvContent.setOnLongClickListener(view -> {
                showCopyMenu(view);
                return false;
            });
            // The grid is shown for any non-null image list, even an empty one, while the
            // attachment list and its label below need at least one item to appear.
            if (bean.getImgList() != null) {
                imgAdapter.setItems(bean.getImgList());
                picElementView.setVisibility(View.VISIBLE);
            } else {
                picElementView.setVisibility(View.GONE);
            }

            if (bean.getAttactList() != null && bean.getAttactList().size() > 0) {
                accountAdapter.setItems(bean.getAttactList());
                accountList.setVisibility(View.VISIBLE);
                tvAccount.setVisibility(View.VISIBLE);

            } else {
                accountList.setVisibility(View.GONE);
                tvAccount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The view must be a TextView, since its text is read through a cast; the listener above
     * ignores the boolean result.
     */
    private boolean showCopyMenu(View view) {
        new CopyPopup(AnnouncementDetailActivity.this, view, ((TextView) view).getText().toString());
        return false;
    }

    @Override
    public void onBackPressed() {
        // The position read at start is returned with RESULT_OK before the default back handling
        // finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
