/*
 * Shows a grid of device images that ImageFolderLoader loads through the activity's LoaderManager,
 * with an optional camera tile at position 0. Checking an item toggles its URL in selectedPaths up
 * to the configured maximum. Tapping an image opens PicEditActivity, and the result for request
 * 101 is merged back into selectedPaths and the adapter's selected flags. The camera tile starts a
 * capture for request 100 into a temp file whose path survives saved state. Each change is
 * reported to the optional SelectorCallback, and the preview button label tracks the selection
 * count.
 */
package com.xc.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.activity.PicEditActivity;
import com.xc.teacher.adapter.ImageGridAdapter;
import com.xc.teacher.base.BaseLoadFragment;
import com.xc.teacher.bean.Folder;
import com.xc.teacher.bean.MultiImageSelectorBean;
import com.xc.teacher.bean.PicShowAddBean;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.utils.FileUriUtils;
import com.xc.teacher.utils.ImageFolderLoader;
import com.xc.teacher.utils.PathUtils;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.widget.popup.FolderPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as click handler for its own buttons, check listener for the grid adapter, receiver of
 * loader results and listener for folder picks.
 */
public class MultiImageSelectorFragment extends BaseLoadFragment implements View.OnClickListener, ImageGridAdapter.OnItemCheckListener, ImageFolderLoader.ImageLoadListener, FolderPopup.FolderSelectListener {

    @BindView(R.id.grid)
    GridView mGridView;
    @BindView(R.id.footer)
    RelativeLayout mPopupAnchorView;
    @BindView(R.id.category_btn)
    TextView mCategoryText;
    @BindView(R.id.preview)
    TextView mPreviewBtn;

    private ImageGridAdapter imageAdapter;
    private FolderPopup folderPopup;
    private ImageFolderLoader imageLoader;

    /**
     * Read from the arguments bundle in initView, with a default instance when the entry is
     * missing; it supplies the camera flag and the selection limit.
     */
    private MultiImageSelectorBean selectorBean;
    // Image result data set
    private ArrayList<String> selectedPaths = new ArrayList<>();

    // Temp file for capture image
    private File cameraImageFile;
    /**
     * May stay null, and every callback call is guarded by a null check.
     */
    private SelectorCallback selectorCallback;
    private boolean enabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multi_image;
    }

    @Override
    public void initView(View view) {
        mCategoryText.setText(R.string.folder_all);
        mPreviewBtn.setOnClickListener(this);
        mCategoryText.setOnClickListener(this);
        // Requires the fragment to be created with an arguments bundle; only a missing entry
        // inside it falls back to the default bean.
        selectorBean = (MultiImageSelectorBean) getArguments().getSerializable("imageSelectorBean");
        if (selectorBean == null) {
            selectorBean = new MultiImageSelectorBean();
        }

        imageAdapter = new ImageGridAdapter(getActivity());
        imageAdapter.setOnItemCheckListener(this);

        // nothing selected yet: preview stays disabled
        if (selectedPaths == null || selectedPaths.size() <= 0) {
            mPreviewBtn.setText(R.string.preview);
            mPreviewBtn.setEnabled(false);
        }

        mGridView.setAdapter(imageAdapter);
        // The listener removes itself on the first layout pass; the removal method is chosen by
        // SDK level because the non-deprecated name exists only from Jelly Bean on.
        mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imageAdapter.getItem(position) instanceof PicShowAddBean) {
                    openCamera();
                } else {
                    // An empty URL on the first item marks it as the camera tile, and the position
                    // sent to the editor is then shifted down by one, e.g. tapping grid position 3
                    // opens editor index 2.
                    boolean isAdded = TextUtils.isEmpty(imageAdapter.getItem(0).getImgUrl());
                    StringBuffer bf = new StringBuffer();
                    // Joins every non-empty URL with commas and tags the selected ones, e.g. items
                    // [camera, a.jpg selected, b.jpg] give "a.jpg&selected=true,b.jpg".
                    for (int i = 0; i < imageAdapter.getCount(); i++) {
                        if (!TextUtils.isEmpty(imageAdapter.getItem(i).getImgUrl())) {
                            bf.append(imageAdapter.getItem(i).getImgUrl());
                            if (imageAdapter.getItem(i).isSelected()) {
                                bf.append("&selected=true");
                            }
                            if (i != imageAdapter.getCount() - 1) {
                                bf.append(",");
                            }
                        }
                    }
                    // The list handed to the editor below is empty, so the full image set and its
                    // selection markers reach the editor only through this stored string.
                    PrefsUtils.saveString("native_pic_file_url", bf.toString());
                    // Request 101 carries the selection limit; its result is merged in
                    // onActivityResult.
                    startActivityForResult(PicEditActivity.createIntent(getActivity(), new ArrayList<PicShowBean>(), isAdded ? position - 1 : position, selectorBean.getMaxSelectedCount(), true), 101);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the capture target path across recreation while the camera app is in front;
        // onActivityCreated reads it back.
        if (cameraImageFile != null) {
            outState.putString("shot_image", cameraImageFile.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        folderPopup = new FolderPopup(getActivity());
        folderPopup.setOnFolderSelectListener(this);
        imageLoader = new ImageFolderLoader(getActivity());
        imageLoader.setListener(this);
        // folderPopup and the loader listener are set up before the loader starts, because
        // onFoldersLoaded and onImagesLoaded use them as soon as results arrive.
        getActivity().getLoaderManager().initLoader(0, null, imageLoader);

        // Restores the path only when no capture file is already set in this instance.
        if (savedInstanceState != null && cameraImageFile == null) {
            Object saveImage = savedInstanceState.get("shot_image");
            if (saveImage instanceof String) {
                String path = (String) saveImage;
                if (!TextUtils.isEmpty(path)) {
                    cameraImageFile = new File(path);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A successful capture clears the current selection and passes the file to the
                // callback; without a callback nothing else happens.
                case 100:
                    if (cameraImageFile != null) {
                        selectedPaths.clear();
                        if (selectorCallback != null) {
                            selectorCallback.onImageCaptured(cameraImageFile);
                        }
                    }
                    break;
                case 101:
                    // Assumes the editor always returns data carrying the "selectedPics" list on
                    // RESULT_OK.
                    boolean isFinish = data.getBooleanExtra("isFinish", false);
                    ArrayList<PicShowBean> editedPics = (ArrayList<PicShowBean>) data.getSerializableExtra("selectedPics");
                    // Adds each URL the editor marked selected at most once and removes each
                    // unselected one, e.g. paths [a, b] with editor result a off and c on become
                    // [b, c].
                    for (int i = 0; i < editedPics.size(); i++) {
                        if (editedPics.get(i).isSelected()) {
                            if (!selectedPaths.contains(editedPics.get(i).getImgUrl())) {
                                selectedPaths.add(editedPics.get(i).getImgUrl());
                            }
                        } else {
                            if (selectedPaths.contains(editedPics.get(i).getImgUrl())) {
                                selectedPaths.remove(editedPics.get(i).getImgUrl());
                            }
                        }
                    }

                    // Rebuilds every adapter flag from selectedPaths, so the grid also matches for
                    // items the editor did not return.
                    for (int i = 0; i < imageAdapter.getCount(); i++) {
                        if (selectedPaths.contains(imageAdapter.getItem(i).getImgUrl())) {
                            imageAdapter.getItem(i).setSelected(true);
                        } else {
                            imageAdapter.getItem(i).setSelected(false);
                        }
                    }

                    imageAdapter.notifyDataSetChanged();
                    updatePreviewButton(selectedPaths.size());

                    if (selectorCallback != null) {
                        selectorCallback.onSelectionChanged(selectedPaths, selectorBean.getMaxSelectedCount());
                    }

                    // The editor can end the whole selection in one step by setting isFinish.
                    if (isFinish) {
                        if (selectorCallback != null) {
                            selectorCallback.onSelectionFinished();
                        }
                    }
                    break;
            }
        } else if (requestCode == 100) { // delete temp camera file
            if (cameraImageFile != null && cameraImageFile.exists()) {
                cameraImageFile.delete();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Registers a one-shot layout listener for the first pass after the configuration change,
        // then removes it.
        mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                mGridView.getHeight();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        super.onConfigurationChanged(newConfig);
    }

    private void openCamera() {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Needs both a resolvable capture activity and a camera feature; otherwise the user only
        // sees a toast.
        if (openCameraIntent.resolveActivity(getActivity().getPackageManager()) != null && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // The temp file is created before launch and passed as EXTRA_OUTPUT, so the camera
            // writes the full image there and the request 100 result can read it.
            cameraImageFile = PathUtils.createImageFile(getActivity());
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUri(openCameraIntent, cameraImageFile));
            startActivityForResult(openCameraIntent, 100);
        } else {
            ToastUtils.showToast(R.string.msg_no_camera);
        }
    }

    /**
     * Selection is kept by URL, so two items sharing a URL toggle together.
     */
    private void toggleSelection(int position) {
        if (selectedPaths.contains(imageAdapter.getItem(position).getImgUrl())) {
            imageAdapter.getItem(position).setSelected(false);
            selectedPaths.remove(imageAdapter.getItem(position).getImgUrl());
        } else {
            // At the limit nothing changes and no callback fires, e.g. with a maximum of 9 and 9
            // paths selected, a tenth check only shows the reminder.
            if (selectorBean.getMaxSelectedCount() == selectedPaths.size()) {
                ToastUtils.showToast(String.format(getResources().getString(R.string.select_pic_count_remind), selectorBean.getMaxSelectedCount()));
                return;
            }
            imageAdapter.getItem(position).setSelected(true);
            selectedPaths.add(imageAdapter.getItem(position).getImgUrl());
            if (!selectedPaths.contains(imageAdapter.getItem(position).getImgUrl())) {
                selectedPaths.add(imageAdapter.getItem(position).getImgUrl());
            }
        }
        imageAdapter.notifyDataSetChanged();
        updatePreviewButton(selectedPaths.size());
        if (selectorCallback != null) {
            selectorCallback.onSelectionChanged(selectedPaths, selectorBean.getMaxSelectedCount());
        }
    }

    /**
     * A positive count enables the button and appends it in parentheses, e.g. 3 gives the preview
     * text followed by "(3)"; zero disables it and shows the plain text.
     */
    private void updatePreviewButton(int selectCount) {
        if (selectCount > 0) {
            mPreviewBtn.setEnabled(true);
            StringBuffer bu = new StringBuffer();
            bu.append(getResources().getString(R.string.preview)).append("(").append(String.valueOf(selectCount)).append(")");
            mPreviewBtn.setText(bu.toString());
        } else {
            mPreviewBtn.setEnabled(false);
            mPreviewBtn.setText(getResources().getString(R.string.preview));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_btn:
                showFolderPopup();
                break;
            // Opens the editor with only the selected images, all marked selected, starting at
            // index 0 with their count as the limit; changes come back through request 101.
            case R.id.preview:
                ArrayList<PicShowBean> tempSelectedPics = new ArrayList<>();
                for (int i = 0; i < selectedPaths.size(); i++) {
                    PicShowBean temp = new PicShowBean();
                    temp.setImgUrl(selectedPaths.get(i));
                    temp.setSelected(true);
                    tempSelectedPics.add(temp);
                }
                startActivityForResult(PicEditActivity.createIntent(getActivity(), tempSelectedPics, 0, tempSelectedPics.size(), true), 101);
                break;
        }
    }

    private void showFolderPopup() {
        // Below Honeycomb the folder list is not shown at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        if (folderPopup == null) {
            folderPopup = new FolderPopup(getActivity());
        }
        // The footer height is used as the bottom margin so the popup opens above the footer bar.
        folderPopup.showWithBottomMargin(mCategoryText, mPopupAnchorView.getHeight());
    }

    @Override
    public void onImagesLoaded(List<PicShowBean> images) {
        // Inserts the camera tile into the list passed in, so the caller's list gains that item
        // too.
        if (selectorBean.isShowCamera()) {
            images.add(0, new PicShowAddBean());
        }
        imageAdapter.setItems(images);
    }

    @Override
    public void onFoldersLoaded(List<Folder> folders) {
        // Relies on folderPopup having been created in onActivityCreated before the loader was
        // started.
        folderPopup.setFolders(folders);
    }

    @Override
    public void onItemCheck(int position) {
        toggleSelection(position);
    }

    @Override
    public void onFolderSelected(Folder folder) {
        if (folder != null) {
            // Folder image lists are shown as they are, without the camera tile that
            // onImagesLoaded inserts.
            imageAdapter.setItems(folder.getImages());
            mCategoryText.setText(folder.getName());
        }
        // Scrolls to the top after a 100 ms delay, and also does so when the folder is null and
        // the items are unchanged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGridView.smoothScrollToPosition(0);
            }
        }, 100L);
    }

    public void setSelectorCallback(SelectorCallback selectorCallback) {
        this.selectorCallback = selectorCallback;
    }

    /**
     * Implemented by the host to receive a captured file, each selection change with the limit,
     * and the finish signal from the editor.
     */
    public interface SelectorCallback {
        void onImageCaptured(File imageFile);

        void onSelectionChanged(ArrayList<String> selectedPath, int maxCount);

        void onSelectionFinished();
    }
}
