/*
 * Hosts the image picker fragment and turns its callbacks into an activity result. The selection
 * config arrives serialized in the launch intent. selectorBean and the fragment are created only
 * in onPermissionsGranted, and the other callbacks rely on that having run. The fragment reports
 * each selection change, which is held in selectedPaths and shown as a count in the title-bar
 * action text. It also reports either a single captured photo or a finish request; both end the
 * screen, and RESULT_OK data is set only when the config's isGoBack is true.
 */
package com.xc.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.bean.MultiImageSelectorBean;
import com.xc.teacher.fragment.MultiImageSelectorFragment;

import java.io.File;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends BaseActivity implements MultiImageSelectorFragment.SelectorCallback {
    private MultiImageSelectorBean selectorBean;

    private MultiImageSelectorFragment fragment;
    /**
     * Starts empty, so the count shown before the first callback is 0.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * 打开图片选择
     *
     * @param context  上下文
     * @param selBean  选图配置
     * @return Intent
     */
    public static Intent createIntent(Context context, MultiImageSelectorBean selBean) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageSelectorBean", selBean);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        setTitle(R.string.camera_roll);
        checkCameraPermission(this);
    }

    @Override
    protected void onDescClick() {
        super.onDescClick();

        // With nothing chosen the tap is ignored and the screen stays open.
        if (selectedPaths == null || selectedPaths.size() == 0) {
            return;
        }

        if (selectorBean.isGoBack()) {
            setResultIntent(null);
        }
        finish();
    }

    @Override
    public void onImageCaptured(File image) {
        // A captured photo replaces any gallery selection, so the result list holds just its path.
        selectedPaths.clear();
        selectedPaths.add(image.getAbsolutePath());
        if (selectorBean.isGoBack()) {
            setResultIntent(image);
        }
        finish();
    }

    @Override
    public void onSelectionChanged(ArrayList<String> images, int type) {
        // Keeps the fragment's list itself rather than a copy. The text shows its size against
        // type, e.g. 3 chosen with type 9 gives "(3/9)".
        selectedPaths = images;
        setDescText(getResources().getString(R.string.complete) + "(" + images.size() + "/" + type + ")");
    }

    @Override
    public void onSelectionFinished() {
        onDescClick();
    }

    //返回结果
    private void setResultIntent(File image) {
        Intent data = new Intent();
        // The list always goes under select_result; a captured photo's path is also added under
        // select_result_for_header.
        data.putStringArrayListExtra("select_result", selectedPaths);
        if (image != null) {
            data.putExtra("select_result_for_header", image.getAbsolutePath());
        }
        setResult(RESULT_OK, data);
    }


    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        Bundle bundle = getIntent().getExtras();
        selectorBean = (MultiImageSelectorBean) bundle.getSerializable("imageSelectorBean");
        if (selectorBean == null) {
            selectorBean = new MultiImageSelectorBean();
        }

        fragment = new MultiImageSelectorFragment();
        // The fragment gets the same extras, including the serialized config.
        fragment.setArguments(bundle);
        fragment.setSelectorCallback(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!fragment.isAdded()) {
            ft.replace(R.id.image_grid, fragment);
        }
        // Commits even if the activity state has already been saved, where a plain commit would
        // throw.
        ft.commitAllowingStateLoss();

        setDescText(getResources().getString(R.string.complete) + "(" + selectedPaths.size() + "/" + selectorBean.getMaxSelectedCount() + ")");
    }
}
