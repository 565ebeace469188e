/*
 * Home-page header block with two equally sized tiles: one opens the publicity list, and the other
 * opens a report page in the in-app browser or shows a not-yet-available toast. Each constructor
 * sizes both tiles right after the base constructor returns, so the bound containers must already
 * exist at that point. setData only toggles the outer container. A null or empty list hides it and
 * any other list shows it, and the entries themselves are not rendered here.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseView;
import com.xc.teacher.bean.HomeCoreInfo;
import com.xc.teacher.bean.SettingInfoBean;
import com.xc.teacher.publicity.activity.MyPublicityActivity;
import com.xc.teacher.utils.DisplayUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.web.WebActivityBuilder;

import java.util.List;

public class HeaderCoreView extends BaseView{

    @BindView(R.id.core_container)
    LinearLayout coreContainer;
    @BindView(R.id.notice_container)
    LinearLayout noticeContainer;
    @BindView(R.id.consult_container)
    LinearLayout consultContainer;
    private List<HomeCoreInfo> homeCoreInfos;
    public HeaderCoreView(Context context) {
        super(context);
        initLayout(context);
    }

    public HeaderCoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public HeaderCoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // The context is stored before sizing because setLayoutParame reads resources and the
        // screen width through this field.
        this.context = context;
        setLayoutParame(noticeContainer);
        setLayoutParame(consultContainer);
    }

    public void setData(List<HomeCoreInfo> infos){
         homeCoreInfos = infos;
         if(homeCoreInfos==null||homeCoreInfos.size()==0){
             //没有数据
             coreContainer.setVisibility(GONE);
         }else{
             //有数据
             coreContainer.setVisibility(VISIBLE);
         }
    }
    @Override
    protected int getContentView() {
        return R.layout.home_header_core_view;
    }

    @OnClick({R.id.notice_container, R.id.consult_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_container:
                context.startActivity(MyPublicityActivity.createIntent(context));
                break;
            case R.id.consult_container:
                // The address must be non-empty and start with "http", which also admits "https".
                // Anything else, including null, falls back to the toast.
                if (TextUtils.isEmpty(SettingInfoBean.getInstance().getViewReport())
                        || !SettingInfoBean.getInstance().getViewReport().startsWith("http")){
                    ToastUtils.showToast(R.string.to_be_continued);
                }else {
                    WebActivityBuilder.create(context)
                            .setTitle(context.getResources().getString(R.string.home_consult_text))
                            .setChangeTitle(false)
                            .setUrl(SettingInfoBean.getInstance().getViewReport())
                            .start();
                }
                break;
        }
    }
    /**
     * Sizes a tile to a third of the screen width that remains after two paddings and two margins,
     * with a height of 1.1 times that width. For example, a 1080 px screen with 15 px padding and
     * 30 px margin gives (1080-30-60)/3 = 330 px wide and (int)363.0 = 363 px high. The cast
     * assumes the tile's parent is a LinearLayout.
     */
    private void setLayoutParame(LinearLayout linearLayout){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.opera_bg_shadow_left);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.xc_41dp);
        layoutParams.width = (DisplayUtils.getScreenWidth(context)-padding*2-margin*2)/3;
        layoutParams.height = (int) (layoutParams.width * 1.1);
        linearLayout.setLayoutParams(layoutParams);


    }
}
