/*
 * Lists received announcements, mixing notice rows with an empty-list placeholder row. Each
 * AnnouncementBean's type chooses the row kind: getItemViewType returns it, createHolder inflates
 * the matching layout and holder, and bindAnnouncement reads the type again to cast and fill the
 * holder. Notice rows show author, time, title, an unread marker and a question label. The
 * placeholder shows an image and a hint whose text depends on the signed-in user's roles in
 * LoginBean.
 */
package com.xc.teacher.announcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.announcement.bean.AnnouncementBean;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.utils.GlideUtils;
import com.xc.teacher.utils.StringEmptyUtils;

public class ReceiveNoticeAdapter extends BaseRecyclerAdapter {

    public ReceiveNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, Object o, int position) {
        bindAnnouncement(holder, (AnnouncementBean) o, position);
    }

    public void bindAnnouncement(BaseRecyclerAdapter.ViewHolder holder, AnnouncementBean bean, int position) {
        // The type is read again from the item, so it must equal the viewType the holder was built
        // for, or the cast below fails.
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            ViewHolder vh = (ViewHolder) holder;
            vh.noticeSender.setText(StringEmptyUtils.isEmpty(bean.getAuthor()) ? "" : bean.getAuthor());
            vh.noticeTime.setText(StringEmptyUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
            vh.noticeTitle.setText(StringEmptyUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows line up
            // the same way.
            vh.readStatus.setVisibility(bean.isReaded() ? View.INVISIBLE : View.VISIBLE);
            // The question label shows only when types is exactly "1". Empty or any other value
            // hides it, so "2" gives GONE.
            if(StringEmptyUtils.isEmpty(bean.getTypes())||!bean.getTypes().equals("1")){
                vh.tvQuestion.setVisibility(View.GONE);
            }else{
                vh.tvQuestion.setVisibility(View.VISIBLE);
            }
        } else {
            EmptyHolder vh = (EmptyHolder) holder;
            vh.logo.setVisibility(View.VISIBLE);
            GlideUtils.loadResImage(R.drawable.empty_notice, vh.logo);
            // Scans the role list and stops at the first role whose id, converted to a string,
            // equals "-1004". With no roles the flag stays false and the general hint is shown.
            boolean isAdmin = false;
            if(LoginBean.getInstance().getRoleList().size() > 0) {
                for (int index = 0; index < LoginBean.getInstance().getRoleList().size(); index++) {
                    //根据角色进行权限判断
                    String roleId = LoginBean.getInstance().getRoleList().get(index).getId() + "";
                    if ("-1004".equals(roleId)) {
                        isAdmin = true;
                        break;
                    }
                }
            }
            if(isAdmin) {
                vh.descView.setText(R.string.admin_empty_remind);
            } else {
                vh.descView.setText(R.string.empty_remind);
            }
        }
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseRecyclerAdapter.ViewHolder holder = null;
        View view = null;
        // Only types 0 and -1 are handled. Any other viewType returns null.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_receive_notice, parent, false);
                holder = new ViewHolder(view);
                break;
            // empty-list placeholder item
            case -1:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                holder = new EmptyHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Reads the type directly from the base adapter's items list, so every item must be an
     * AnnouncementBean or the cast throws.
     */
    @Override
    public int getItemViewType(int position) {
        return ((AnnouncementBean) items.get(position)).getType();
    }

    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.notice_title)
        TextView noticeTitle;
        @BindView(R.id.notice_time)
        TextView noticeTime;
        @BindView(R.id.notice_sender)
        TextView noticeSender;
        @BindView(R.id.read_status)
        View readStatus;
        @BindView(R.id.tv_question)
        TextView tvQuestion;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class EmptyHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.desc_view)
        TextView descView;

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
