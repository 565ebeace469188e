/*
 * A picture grid for composing a post. It keeps the picture list, gives it to PublishPicAdapter,
 * and answers a tap on the add cell by launching the multi-image selector with the remaining
 * quota. The host Activity receives the result and feeds it back through addData. setData replaces
 * the list and the limits, and refresh redraws after outside edits.
 */
package com.xc.teacher.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.xc.teacher.activity.MultiImageSelectorActivity;
import com.xc.teacher.adapter.PublishPicAdapter;
import com.xc.teacher.bean.MultiImageSelectorBean;
import com.xc.teacher.bean.PicShowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布时的图片九宫格：显示已选图片，末尾的添加格打开选图页（请求码 1，结果 "select_result"
 * 由宿主 Activity 处理后调用 addData）。
 */
public class PublishPicView extends GridView {

    /**
     * 选图的请求码
     */
    private static final int REQUEST_SELECT_PIC = 1;

    private final PublishPicAdapter adapter;
    /**
     * Initialized before the constructor body runs, so the adapter receives a non-null empty list.
     */
    private List<PicShowBean> data = new ArrayList<>();
    /**
     * Default limit until setData supplies another.
     */
    private int maxCount = 9;

    public PublishPicView(Context context) {
        this(context, null);
    }

    public PublishPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new PublishPicAdapter(context);
        adapter.setItems(data);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell follows the pictures and only exists below the limit.
                if (position == data.size() && data.size() < maxCount) {
                    // getContext() is cast to Activity for the launch, so this view must live in
                    // an Activity context.
                    MultiImageSelectorBean selectorBean = new MultiImageSelectorBean();
                    // Example: with a limit of 9 and 4 pictures, the add cell is position 4 and
                    // the selector allows 5 more.
                    selectorBean.setMaxSelectedCount(maxCount - data.size());
                    ((Activity) getContext()).startActivityForResult(
                            MultiImageSelectorActivity.createIntent(getContext(), selectorBean), REQUEST_SELECT_PIC);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shows every row at full height, for use inside a ScrollView.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * @param list    初始图片，可为 null
     * @param columns 列数
     * @param max     最多图片数
     */
    public void setData(List<PicShowBean> list, int columns, int max) {
        // The caller's list is kept rather than copied, so later additions also change the
        // caller's list.
        data = list == null ? new ArrayList<PicShowBean>() : list;
        maxCount = max;
        setNumColumns(columns);
        adapter.setMaxCount(max);
        adapter.setItems(data);
    }

    public void addData(List<PicShowBean> list) {
        // list must be non-null; its items are appended without a count check.
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 当前图片列表（与适配器共用，删除格会直接修改它）
     */
    public List<PicShowBean> getData() {
        return data;
    }

    /**
     * 外部直接修改 getData() 后刷新格子
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
