/*
 * Lists sent announcements, each row showing author, time, title and a colored review status.
 * getItemViewType takes the row type from the AnnouncementBean via getItem. createHolder inflates
 * the send-notice layout for type 0, and bindAnnouncement fills rows of that type. The status
 * label comes from the row's position, not from any field of the bean.
 */
package com.xc.teacher.announcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.announcement.bean.AnnouncementBean;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.utils.StringEmptyUtils;

public class SendNoticeAdapter extends BaseRecyclerAdapter {

    public SendNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, Object o, int position) {
        bindAnnouncement(holder, (AnnouncementBean) o, position);
    }

    public void bindAnnouncement(BaseRecyclerAdapter.ViewHolder holder, AnnouncementBean bean, int position) {
        // Rows of any type other than 0 are not filled here.
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            ViewHolder vh = (ViewHolder) holder;
            vh.noticeSender.setText(StringEmptyUtils.isEmpty(bean.getAuthor()) ? "" : bean.getAuthor());
            vh.noticeTime.setText(StringEmptyUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
            vh.noticeTitle.setText(StringEmptyUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            // Status cycles with position modulo 3: positions 0, 3, 6 get the to-be-audited text,
            // 1, 4, 7 the pass text, and 2, 5, 8 the reject text, each with its own color
            // resource. For example, position 7 gives 7 % 3 = 1, the pass style.
            switch (position % 3) {
                case 0:
                    vh.noticeStatus.setTextColor(context.getResources().getColor(R.color.rgb545dff));
                    vh.noticeStatus.setText(
                            context.getResources().getString(R.string.to_be_audited));
                    break;
                case 1:
                    vh.noticeStatus.setTextColor(context.getResources().getColor(R.color.rgb49bb6b));
                    vh.noticeStatus.setText(
                            context.getResources().getString(R.string.audit_pass));
                    break;
                case 2:
                    vh.noticeStatus.setTextColor(context.getResources().getColor(R.color.rgbff6e6e));
                    vh.noticeStatus.setText(
                            context.getResources().getString(R.string.audit_reject));
                    break;
            }
        }
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        View view = null;
        // Only type 0 is handled. A different viewType returns a null holder.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_send_notice, parent, false);
                holder = new ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used as the view type, so getType must return 0 for a row to be
        // created.
        return ((AnnouncementBean) getItem(position)).getType();
    }

    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.notice_title)
        TextView noticeTitle;
        @BindView(R.id.notice_time)
        TextView noticeTime;
        @BindView(R.id.notice_sender)
        TextView noticeSender;
        @BindView(R.id.notice_status)
        TextView noticeStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
