/*
 * Home-page notice strip that rotates announcement titles in a ViewFlipper. setData rebuilds the
 * flipper with one clickable title per announcement, each opening that announcement's detail page.
 * When there are no announcements it shows an empty message instead. Clicking the surrounding
 * container opens the full announcement list. Flipping is started and stopped separately through
 * setFlipping, so callers control the animation.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.announcement.activity.AnnouncementActivity;
import com.xc.teacher.announcement.activity.AnnouncementDetailActivity;
import com.xc.teacher.announcement.bean.AnnouncementBean;
import com.xc.teacher.base.BaseView;

import java.util.List;

public class HeaderNoticeView extends BaseView {
    @BindView(R.id.inform_container)
    LinearLayout informContainer;
    @BindView(R.id.filpper)
    ViewFlipper viewFlipper;
    @BindView(R.id.empty_desc)
    TextView emptyDesc;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;

    public HeaderNoticeView(Context context) {
        super(context);
    }

    public HeaderNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<AnnouncementBean> noticeList) {

        // Forces full width on every call. The cast assumes a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) informContainer.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        informContainer.setLayoutParams(layoutParams);
        if (noticeList == null || noticeList.size() == 0) {
            //没有数据
            emptyDesc.setText(context.getResources().getString(R.string.empty_remind));
            emptyDesc.setVisibility(View.VISIBLE);
            viewFlipper.setVisibility(View.GONE);
        } else {
            //有数据
            emptyDesc.setVisibility(View.GONE);
            viewFlipper.setVisibility(View.VISIBLE);
            // Old titles are removed first so that repeated setData calls do not pile up pages.
            viewFlipper.removeAllViews();
            for (int i = 0; i < noticeList.size(); i++) {
                // The inflated root must itself be a TextView for this cast. With a null parent,
                // the layout_ attributes of that XML root are not applied.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_custom, null);
                viewFlipper.addView(textView);
                textView.setText(noticeList.get(i).getTitle());

                // The bean travels in the tag so that the shared listener body can tell which
                // announcement was tapped.
                textView.setTag(noticeList.get(i));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnnouncementBean announcementBean = (AnnouncementBean) v.getTag();
                        //跳转到详情页
                        context.startActivity(AnnouncementDetailActivity.createIntent(context, announcementBean.getId(),0));
                    }
                });
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.home_header_notice_view;
    }

    public void setFlipping(boolean flipping) {
        // Guards calls made before the field is bound or after unbind has set it to null.
        if (viewFlipper == null) {
            return;
        }
        if (flipping) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }
    }
    /**
     * Hides or shows only the container. The flipper keeps running unless setFlipping(false) is
     * also called.
     */
    public void setNoticeVisibility(int visibility){
        Log.i("homefragment","notice隐藏了");
        informContainer.setVisibility(visibility);
    }

    @OnClick({R.id.inform_container,})
    public void onViewClicked(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.inform_container:
                //公告列表
                context.startActivity(AnnouncementActivity.newIntent(context));
                break;
        }
    }
}
