/*
 * Base screen for activities built on base_layout. setContentView wraps a subclass layout into one
 * of two frame containers. It then binds the shared title-bar views and click handler through
 * ButterKnife, and registers the activity in ActivityStack until onDestroy removes it. Title-bar
 * clicks go through onClick to hooks that do nothing or press back, which subclasses override. A
 * network-error panel shares visibility state with the two containers: showNetError and the reload
 * branch of onClick swap between them according to useFloatContainer, and loadData refetches
 * content once the network is back.
 */
package com.xc.teacher.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.utils.ActivityStack;
import com.xc.teacher.utils.NetworkUtils;

/**
 * Subclasses supply their layout through setContentView and override the on...Click hooks and
 * loadData; the rest of the title bar is driven through the setter helpers below.
 */
public abstract class BaseActivity extends BaseLoadActivity implements View.OnClickListener {
    /**
     * baseContainer holds the content normally; floatContainer holds it when useFloatContainer was
     * set. Both are looked up by id in setContentView, not by ButterKnife.
     */
    public FrameLayout baseContainer, floatContainer;
    protected @BindView(R.id.back_view) ImageView backView;
    @BindView(R.id.web_close_view) public ImageView webCloseView;
    @BindView(R.id.title_view_container)
    protected LinearLayout titleViewContainer;
    @BindView(R.id.title_view) protected TextView titleView;
    @BindView(R.id.title_arrow) protected ImageView titleArrow;
    @BindView(R.id.bt_menu) protected ImageView menuBtn;
    @BindView(R.id.right_remind_view1) protected View rightRemindView1;
    @BindView(R.id.right_remind_view2) protected TextView rightRemindView2;
    @BindView(R.id.right_btn1) protected ImageView rightImage1;
    @BindView(R.id.right_btn2) protected ImageView rightImage2;
    @BindView(R.id.right_btn3) protected ImageView rightImage3;
    @BindView(R.id.desc_textView) protected TextView descView;
    @BindView(R.id.left_desc_text) protected TextView leftDescView;
    @BindView(R.id.view_line) protected View viewLine;
    @BindView(R.id.title_container) protected RelativeLayout titleContainer;
    @BindView(R.id.title_all_view) protected BaseTitleView baseTitleView;
    @BindView(R.id.frame_container) FrameLayout titleContainerView;
    /**
     * Looked up with findViewById in setContentView; shown in place of the content containers when
     * the network is unavailable.
     */
    LinearLayout netErrorView;
    /**
     * Filled by findViewById in setContentView; its click listener comes from the binding, which
     * routes to the reload_container case of onClick.
     */
    protected LinearLayout reloadContainer;
    private boolean useFloatContainer;
    /**
     * Wall-clock milliseconds taken in onCreate; onDestroy turns the elapsed time into whole
     * seconds in durationSeconds.
     */
    public long  createTime;
    public long durationSeconds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.createTime = System.currentTimeMillis();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout is not set directly: base_layout becomes the window content and
        // layoutResID is inflated into one of its containers below, so subclasses call
        // setContentView as usual.
        super.setContentView(R.layout.base_layout);
        baseContainer = (FrameLayout) findViewById(R.id.base_container);
        floatContainer=(FrameLayout)findViewById(R.id.base_container_float);
        netErrorView = (LinearLayout) this.findViewById(R.id.net_errow_view);
        reloadContainer = (LinearLayout) this.findViewById(R.id.reload_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null parent drops the root element's layout_* attributes; addView then
        // gives the view FrameLayout's default params, match_parent in both directions.
        View contentView = inflater.inflate(layoutResID,null);
        // The flag is read here only for the initial placement; changing it later moves nothing
        // until a visibility swap in onClick or showNetError.
        if(useFloatContainer) {
            //浮动的容器
            floatContainer.setVisibility(View.VISIBLE);
            floatContainer.addView(contentView);
        }else{
            baseContainer.setVisibility(View.VISIBLE);
            baseContainer.addView(contentView);
        }
        // Binding must follow addView so that views from both base_layout and the subclass layout
        // can be found; a required id that is missing makes ButterKnife throw here.
        ButterKnife.bind(this);
        // 添加Activity到堆栈
        ActivityStack.getInstance().addActivity(this);
    }
    /**
     * Online, only loadData runs and container visibility is left as is; offline, showNetError
     * decides: true shows the error panel, false restores the content container even though there
     * is no network.
     */
    public void reload(boolean isNetFail) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadData();
        }else {
            showNetError(isNetFail);
        }
    }
    /**
     * Empty hook that subclasses override to fetch their data; called by reload and by a
     * reload-container tap once the network is available.
     */
    public void loadData(){};
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Integer division truncates: 4,999 ms gives 4 seconds.
        this.durationSeconds = (System.currentTimeMillis() - this.createTime) / 1000;
        super.onDestroy();
        // 从堆栈移除当前Activity
        ActivityStack.getInstance().removeActivity(this);
    }
    @Override
    @OnClick({R.id.back_view, R.id.reload_container, R.id.title_view_container,
            R.id.right_btn1, R.id.right_btn2, R.id.right_btn3, R.id.left_desc_text, R.id.desc_textView, R.id.bt_menu,R.id.web_close_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                onBackClick();
                break;
            case R.id.web_close_view:
                onWebCloseClick();
                break;
            case R.id.desc_textView:
                onDescClick();
                break;
            case R.id.left_desc_text:
                onLeftDescClick();
                break;
            case R.id.title_view_container:
                onTitleViewClick(v);
                break;
            case R.id.right_btn1:
                onRightBtn1Click();
                break;
            case R.id.right_btn2:
                onRightBtn2Click();
                break;
            case R.id.right_btn3:
                onRightBtn3Click();
                break;
            case R.id.reload_container:
                // Connectivity is rechecked at tap time. Offline, getNetFail shows a toast and the
                // error panel stays up. Online, the container chosen by useFloatContainer is
                // restored, the panel is hidden and data reloads, the same visibility as
                // showNetError(false) followed by loadData.
                boolean isNetAvailable = NetworkUtils.isNetworkAvailable(this);
                if (!isNetAvailable) {
                    getNetFail();
                    showNetError(true);
                } else {
                    if(useFloatContainer) {
                        floatContainer.setVisibility(View.VISIBLE);
                        baseContainer.setVisibility(View.GONE);
                    }else{
                        floatContainer.setVisibility(View.GONE);
                        baseContainer.setVisibility(View.VISIBLE);
                    }
                    netErrorView.setVisibility(View.GONE);
                    this.loadData();
                }
                break;
            case R.id.bt_menu:
                onMenuClick();
                break;
            default:
                break;
        }
    }
    protected void onTitleViewClick(View v){}

    protected void onDescClick(){}

    protected void onMenuClick(){}

    protected void onRightBtn1Click(){}
    protected void onRightBtn2Click(){}
    protected void onRightBtn3Click(){}

    protected void onLeftDescClick(){}

    /**
     * Back and web-close both default to onBackPressed, which BaseLoadActivity turns into
     * finish().
     */
    protected void onBackClick(){
        onBackPressed();
    }
    protected void onWebCloseClick(){
        onBackPressed();
    }
    /**
     * 请将此方法放在最后setContentView方法前调用
     */
    protected void setUseFloatContainer(boolean useFloatContainer){
        this.useFloatContainer=useFloatContainer;
    }

    /**
     * 根据传入的资源id设置icon,并且同时设置icon的显示方式.
     * @param iconView
     * @param drawableId
     */
    protected void setIconResource(ImageView iconView, int drawableId, int visibility){
        // An id of 0 or below hides the icon and ignores visibility, so
        // setIconResource(rightImage1, 0) makes it GONE; a positive id applies the given
        // visibility, which may itself be INVISIBLE or GONE.
        if (drawableId > 0) {
            iconView.setVisibility(visibility);
            iconView.setImageResource(drawableId);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Shortcut that shows the icon whenever the id is positive.
     */
    protected void setIconResource(ImageView iconView, int drawableId) {
        this.setIconResource(iconView, drawableId, View.VISIBLE);
    }

    /**
     * 设定view的透明度
     */
    protected void setViewAlpha(View v, float alpha){
        v.setAlpha(alpha);
    }
    /**
     * 设定view的显示方式
     */
    public void setViewVisibility(View v, int visibility){
        v.setVisibility(visibility);
    }
    protected void setDescResource(int resId){
        // A resId of 0 or below does nothing, leaving descView as it was; to hide it, pass an
        // empty string to setDescText.
        if(resId>0){
            setDescText(this.getResources().getString(resId));
        }
    }
    protected void setDescText(String text){
        // Null or empty text hides descView rather than showing a blank label.
        if(!TextUtils.isEmpty(text)){
            descView.setVisibility(View.VISIBLE);
            descView.setText(text);
        }else{
            descView.setVisibility(View.GONE);
        }
    }
    public void setTitleText(String title){
        Log.i("aaaa", title);
        titleView.setText(title);
    };
    @Override
    public void setTitle(int resId){
        this.setTitleText(getResources().getString(resId));
    }

    protected void setTextColorResource(TextView view, int colorId){
        // A colorId of 0 or below leaves the current text color untouched.
        if(colorId>0){
            view.setTextColor(getResources().getColor(colorId));
        }
    }
    protected void hideTitleView(boolean isHide){
        // Only hides; passing false does not make a hidden title bar visible again.
        if(isHide){
            baseTitleView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * true hides both content containers and shows the error panel; false shows only the container
     * useFloatContainer selects and hides the panel.
     */
    private void showNetError(boolean isNetFail){
        if(isNetFail){
            baseContainer.setVisibility(View.GONE);
            floatContainer.setVisibility(View.GONE);
            netErrorView.setVisibility(View.VISIBLE);
        }else{
            if(useFloatContainer) {
                floatContainer.setVisibility(View.VISIBLE);
                baseContainer.setVisibility(View.GONE);
            }else{
                floatContainer.setVisibility(View.GONE);
                baseContainer.setVisibility(View.VISIBLE);
            }
            netErrorView.setVisibility(View.GONE);
        }
    }
}
