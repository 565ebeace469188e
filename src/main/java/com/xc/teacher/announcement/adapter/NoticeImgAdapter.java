/*
 * Displays an announcement's images as square thumbnails loaded from each item's link. The screen
 * width is read once in the constructor. Each bind sizes the image view from that width and then
 * passes the link to GlideUtils together with a drawable resource.
 */
package com.xc.teacher.announcement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.announcement.bean.AnnouncementDetailBean;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.utils.DisplayUtils;
import com.xc.teacher.utils.GlideUtils;

/**
 * 展示 图片
 */
public class NoticeImgAdapter extends BaseRecyclerAdapter<AnnouncementDetailBean.ImgListBean> {
    /**
     * Read once at construction; nothing here updates it afterwards.
     */
    int screenWidth;

    public NoticeImgAdapter(Context context) {
        super(context);
        screenWidth = DisplayUtils.getScreenWidth(context);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem( BaseRecyclerAdapter.ViewHolder holder, AnnouncementDetailBean.ImgListBean image,
                                  int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast requires iv_notice to sit directly inside a LinearLayout in layout_img.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ivNotice.getLayoutParams();
        // Width and height use the same formula, so every thumbnail is square. With integer
        // division, if dip2px(100) gives 300 on a 1080 px wide screen, each side is (1080 - 300) /
        // 3 = 260 px.
        params.height = (screenWidth - DisplayUtils.dip2px(context, 100)) / 3;
        params.width = (screenWidth - DisplayUtils.dip2px(context, 100)) / 3;
        viewHolder.ivNotice.setLayoutParams(params);

        GlideUtils.loadImage(image.getLink(),viewHolder.ivNotice,R.drawable.select_default_image);
    }

    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.iv_notice)
        ImageView ivNotice;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
