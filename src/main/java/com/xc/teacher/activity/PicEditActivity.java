/*
 * Lets the user page through pictures, mark some as selected up to a limit, and return the whole
 * list to the caller. The list, start index, limit and selection switch come from the intent. With
 * no list, it is rebuilt from a comma-separated string kept in preferences. currentIndex is kept
 * in step with the pager so the select button and its toggle act on the visible picture. The done
 * action and back both finish with RESULT_OK and every picture, and isFinish tells the caller
 * which one happened.
 */
package com.xc.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.adapter.PicEditAdapter;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.widget.picshowview.CustomViewPager;

import java.util.ArrayList;

/**
 * 图片编辑
 */
public class PicEditActivity extends BaseActivity {

    /**
     * Shared with the adapter and handed back as the result; the selected flags on its beans are
     * the selection state.
     */
    private ArrayList<PicShowBean> pics;

    //当前的图片索引
    private int currentIndex;
    //最大数量
    private int maxCount;
    /**
     * When true, the select controls are shown and the done text carries the count.
     */
    private boolean canSelect;

    private PicEditAdapter adapter;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.select_container)
    LinearLayout selectContainer;
    @BindView(R.id.select_btn)
    TextView selectBtn;

    /**
     * These keys must match the ones read in onCreate.
     */
    public static Intent createIntent(Context context, ArrayList<PicShowBean> data,  int index, int maxCount, boolean canSelect) {
        Intent intent = new Intent(context, PicEditActivity.class);
        intent.putExtra("urls", data);
        intent.putExtra("index", index);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("canSelect",canSelect);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_edit);

        Intent intent = getIntent();
        pics = (ArrayList<PicShowBean>) intent.getSerializableExtra("urls");
        currentIndex = intent.getIntExtra("index", 0);
        maxCount = intent.getIntExtra("maxCount", 0);
        canSelect = intent.getBooleanExtra("canSelect", false);

        if(pics == null){
            pics = new ArrayList<>();
        }
        if(pics.size() == 0){
            pics = new ArrayList<>();

            // Entries are split on commas. An entry containing "&selected=true" is cut at that
            // marker and marked selected, e.g. "a.jpg&selected=true,b.jpg" gives a.jpg selected
            // and b.jpg not.
            String picJson = PrefsUtils.getString("native_pic_file_url");
            if(!TextUtils.isEmpty(picJson)){
                String[] picArrays = picJson.split(",");
                for(int i=0 ; i < picArrays.length; i++){
                    PicShowBean picBean = new PicShowBean();
                    if(picArrays[i].contains("&selected=true")){
                        picBean.setImgUrl(picArrays[i].substring(0, picArrays[i].indexOf("&selected=true")));
                        picBean.setSelected(true);
                    }else{
                        picBean.setImgUrl(picArrays[i]);
                    }
                    pics.add(picBean);
                }
            }
        }
        if(canSelect){
            setDescText(getSelectionSummary());
            selectContainer.setVisibility(View.VISIBLE);
        }

        adapter = new PicEditAdapter(this, pics);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        updateTitle();
        // An empty list has no current picture to mark.
        selectBtn.setSelected(!pics.isEmpty() && pics.get(currentIndex).isSelected());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every other handler reads currentIndex, so it must follow the page.
                currentIndex = position;
                updateTitle();
                selectBtn.setSelected(pics.get(position).isSelected());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDescClick() {
        super.onDescClick();
        // Finishing needs at least one selected picture, yet the result still carries the whole
        // list, not just the selected ones.
        ArrayList<PicShowBean> selectedPics = filterSelected(pics);
        if(selectedPics.size() == 0){
            return;
        }

        finishWithResult(pics, true);
    }

    @Override
    @OnClick({R.id.select_btn})
    public void onClick(View v) {
        super.onClick(v);
        // The empty check keeps pics.get from running on an empty list.
        if(v.getId() == R.id.select_btn && !pics.isEmpty()){
            // Unselecting is always allowed; only adding a mark is capped.
            if(pics.get(currentIndex).isSelected()){
                pics.get(currentIndex).setSelected(false);
                selectBtn.setSelected(false);
            }else{
                // Selecting is blocked once the count reaches maxCount. With the default maxCount
                // of 0, nothing can be selected.
                if(maxCount <= filterSelected(pics).size()){
                    return;
                }

                pics.get(currentIndex).setSelected(true);
                selectBtn.setSelected(true);
            }

            // The count is refreshed after either change, but not after a blocked select, which
            // returned above.
            setDescText(getSelectionSummary());
        }
    }

    private void updateTitle() {
        StringBuffer sb = new StringBuffer();
        // Shown 1-based, e.g. index 0 of 5 pictures reads "1 / 5".
        sb.append(currentIndex + 1);
        sb.append(" / ");
        sb.append(pics.size());
        setTitleText(sb.toString());
    }

    /**
     * Counts marks the same way filterSelected does and appends them to the complete string, e.g.
     * 2 marked with maxCount 9 gives "(2/9)" after it.
     */
    public String getSelectionSummary() {
        int pictureSelectSize = 0;
        for(int i=0 ; i < pics.size() ; i++){
            if(pics.get(i).isSelected()){
                pictureSelectSize++;
            }
        }

        return getResources().getString(R.string.complete) + "(" + pictureSelectSize + "/" + maxCount + ")";
    }

    @Override
    public void onBackPressed() {
        // Skips super, so the screen closes only through finishWithResult and the caller still
        // gets RESULT_OK with isFinish false.
        finishWithResult(pics, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and returns every picture with its selected flag, isFinish false.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finishWithResult(pics, false);
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭当前页面并伴随结果返回上一个页面
     * @param selectedPicData 图片数据，各带是否选中，调用方据此增删选择
     * @param isFinish true:由完成按钮触发，false：由返回触发
     */
    private void finishWithResult(ArrayList<PicShowBean> selectedPicData, boolean isFinish){
        Intent intent = new Intent();
        intent.putExtra("selectedPics", selectedPicData);
        intent.putExtra("isFinish", isFinish);
        // RESULT_OK is set on both paths; only isFinish separates done from back.
        setResult(RESULT_OK, intent);
        finish();
    }

    public ArrayList<PicShowBean> filterSelected(ArrayList<PicShowBean> lists){
        // Returns a new list holding the same bean objects in their order; empty input gives an
        // empty list.
        ArrayList<PicShowBean> selectedPics = new ArrayList<>();
        for(int i = 0; i < lists.size(); i++){
            if(lists.get(i).isSelected()){
                selectedPics.add(lists.get(i));
            }
        }

        return selectedPics;
    }
}
