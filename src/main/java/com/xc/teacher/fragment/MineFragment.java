/*
 * Shows the teacher's profile page and routes taps to the account, class, signature and settings
 * screens. initView reads name, avatar URL and class data once from the shared UserInfoBean
 * teacher. Changing the avatar passes through several results that share state: exifRotation links
 * the pick result to the crop result, the /cropImg and /compressImage directories hold working
 * files, and headPhotoUrl carries the uploaded URL until the server confirms it. The signature tap
 * loads a status whose code and flags decide which signature screen opens.
 */
package com.xc.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soundcloud.android.crop.Crop;
import com.xc.teacher.R;
import com.xc.teacher.activity.MultiImageSelectorActivity;
import com.xc.teacher.base.BaseLoadFragment;
import com.xc.teacher.bean.MultiImageSelectorBean;
import com.xc.teacher.bean.UpLoadFileBean;
import com.xc.teacher.login.bean.ClassesVoBean;
import com.xc.teacher.login.bean.GradeInfoBean;
import com.xc.teacher.login.bean.TeacherBean;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.personal.activity.AccountSecurityActivity;
import com.xc.teacher.personal.activity.ClassManagerActivity;
import com.xc.teacher.personal.activity.MySignatureActivity;
import com.xc.teacher.personal.activity.SetNewSignaturePwdActivity;
import com.xc.teacher.personal.activity.SettingActivity;
import com.xc.teacher.personal.bean.SignatureStatusBean;
import com.xc.teacher.personal.presenter.PasswordPresenter;
import com.xc.teacher.personal.presenter.SignImagePresenter;
import com.xc.teacher.personal.view.PasswordResetView;
import com.xc.teacher.personal.view.SignatureStatusView;
import com.xc.teacher.presenter.UploadPresenter;
import com.xc.teacher.utils.GlideUtils;
import com.xc.teacher.utils.ImageUtils;
import com.xc.teacher.utils.PathUtils;
import com.xc.teacher.utils.crop.ImageCropper;
import com.xc.teacher.view.UploadView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseLoadFragment implements UploadView, SignatureStatusView, PasswordResetView {
    @BindView(R.id.mine_avatar)
    ImageView mineAvatar;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_class_manager)
    RelativeLayout classManager;
    private UploadPresenter fileUploadPresenter;
    /**
     * Set to 1 so the picker returns a single path.
     */
    private int maxSelectCount = 1;
    /**
     * Set when a picture is picked and read when the crop result arrives.
     */
    private int exifRotation = 0;
    private boolean uploading;
    /**
     * Starts as the teacher's stored URL and is replaced by the upload result before the server
     * confirms the update.
     */
    private String headPhotoUrl;
    /**
     * The teacher object from UserInfoBean.getInstance(); onHeadPhotoUpdated writes into it, so
     * code reading the same object later sees the new name and URL.
     */
    private TeacherBean teacher;
    private SignImagePresenter headPhotoPresenter;
    private PasswordPresenter signatureStatusPresenter;
    private String userName;
    private ClassesVoBean classesVo;
    private List<GradeInfoBean> gradeInfoList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        fileUploadPresenter = new UploadPresenter(this);
        // The teacher must be non-null here, because its name is read on the next lines without a
        // check.
        teacher = UserInfoBean.getInstance().getTeacher();
        headPhotoPresenter = new SignImagePresenter(this);
        signatureStatusPresenter = new PasswordPresenter(this);
        userName = teacher.getName();
        headPhotoUrl = teacher.getHeadPhotoUrl();
        gradeInfoList = teacher.getTeacherWorkInfoList();
        classesVo = teacher.getClassesVo();
        // An empty name leaves the layout's own text in place.
        if (!TextUtils.isEmpty(userName)){
            mineName.setText(userName);
        }
        if (!TextUtils.isEmpty(headPhotoUrl)){
            GlideUtils.loadCircleImage(headPhotoUrl,mineAvatar,R.drawable.default_mine_avatar,new GlideUtils.CircleTransform());
        }else {
            mineAvatar.setImageResource(R.drawable.default_mine_avatar);
        }
        // The class-manager entry shows only when the teacher has class data.
        if (classesVo != null){
            classManager.setVisibility(View.VISIBLE);
        }else {
            classManager.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.mine_avatar, R.id.mine_safety, R.id.mine_class_manager,R.id.mine_sign,R.id.mine_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_avatar:
                // Avatar flow: pick under request 1, crop, read the result under Crop.REQUEST_CROP, upload,
                // send the new URL with updateHeadPhoto, then onHeadPhotoUpdated stores it and
                // redraws the avatar.
                MultiImageSelectorBean uploadPicManager = new MultiImageSelectorBean();
                uploadPicManager.setMaxSelectedCount(maxSelectCount);
                Intent intent = MultiImageSelectorActivity.createIntent(getActivity(), uploadPicManager);
                startActivityForResult(intent, 1);
                break;
            case R.id.mine_safety:
                Intent accountIntent = AccountSecurityActivity.createIntent(getActivity());
                startActivity(accountIntent);
                break;
            case R.id.mine_class_manager:
                Intent classManagerIntent = ClassManagerActivity.createIntent(getActivity());
                startActivity(classManagerIntent);
                break;
            case R.id.mine_sign:
                // 我的签名
                showLoading();
                signatureStatusPresenter.loadData();
                break;
            case R.id.mine_setting:
                // 设置
                startActivity(SettingActivity.createIntent(getActivity()));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent returns at once, whatever the request or result code.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ArrayList<String> files = data.getStringArrayListExtra("select_result");
                    if (files != null&&files.size()>0) {
                        // 获取图片旋转角度
                        exifRotation = ImageUtils.getExifRotation(files.get(0));
                        // Only the first selected path is cropped.
                        cropAvatar(files.get(0));
                    }
                    break;
                case Crop.REQUEST_CROP:
                    // Asks the media scanner to index the crop directory.
                    Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(PathUtils.getCropImageDir());
                    i.setData(uri);
                    getActivity().sendBroadcast(i);

                    final Uri resultUri = ImageCropper.getOutput(data);
                    String filePath = PathUtils.getPathFromUri(getActivity(), resultUri);
                    // Nothing is uploaded if the cropped file does not exist.
                    if (PathUtils.isExistingFile(filePath)) {
                        List<String> filePaths = new ArrayList<>();
                        // With a rotation, for example 90, the image is decoded rotated, both
                        // cache directories are cleared, the bitmap is saved into /cropImg and
                        // that directory is listed; decoding must come before the clear, which
                        // also deletes the cropped file.
                        if (exifRotation != 0) {
                            Bitmap bitmap = ImageUtils.decodeFile(filePath, exifRotation);
                            clearCropCache();
                            ImageUtils.saveBitmap("/cropImg", "", bitmap);
                            filePaths = ImageUtils.listFilePaths("/cropImg");
                        } else {
                            // With no rotation, the cropped file is uploaded as it is.
                            filePaths.add(filePath);
                        }
                        showLoading();
                        fileUploadPresenter.compressAndUpload(getActivity(), "middle_school//manager/file/upload", filePaths, false);
                    }
                    break;
            }
        }
    }

    @Override
    public void showUploadFinished(boolean uploading) {
        this.uploading = uploading;
    }

    @Override
    public void showUploadResult(List<UpLoadFileBean> responseFiles, boolean needUpdatePortrait) {
        // Takes the URL of the first returned file, so the list must not be empty.
        headPhotoUrl = responseFiles.get(0).getUrl();
        // The teacher object is not changed yet; that happens in onHeadPhotoUpdated after this update
        // call returns.
        headPhotoPresenter.updateHeadPhoto(headPhotoUrl,userName);
        // Removes the working files once the URL has been sent.
        clearCropCache();
    }

    private void cropAvatar(String filePath) {
        // Clears old crops first, so the crop directory holds only this crop; the time in
        // milliseconds makes each file name unique.
        clearCropCache();
        Uri sourceUri = Uri.fromFile(new File(filePath));
        File file = new File(PathUtils.getCropImageDir(), "downlowdimg_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        Uri destinationUri = Uri.fromFile(file);
        // Crops to a 1:1 square; the result comes back to this fragment's onActivityResult under
        // Crop.REQUEST_CROP.
        ImageCropper.of(sourceUri, destinationUri)
                .withAspect(1, 1)
                .setSquare(true)
                .start(getActivity(), this, "");
    }

    private void clearCropCache() {
        // getOrCreateDir may create each directory before it is deleted; uploading is reset
        // together with the files.
        File cropImages = ImageUtils.getOrCreateDir("/cropImg");
        ImageUtils.deleteRecursively(cropImages);
        File compressImage = ImageUtils.getOrCreateDir("/compressImage");
        ImageUtils.deleteRecursively(compressImage);
        uploading = false;
    }

    @Override
    public void onSignatureStatusLoaded(Response<SignatureStatusBean> response) {
        // Hides loading first, so every outcome ends the loader started in onViewClicked.
        hideLoading();
        // Under code "0", no password opens SetNewSignaturePwdActivity with true, true, true; a
        // password without a signature opens it with false, false, true; a password and a
        // signature open MySignatureActivity.
        if ("0".equals(response.getCode())) {
            if (response.getData().isPassword()) {
                if (response.getData().isSign()) {
                    // 已设置签名
                    startActivity(MySignatureActivity.newIntentWithRefresh(getActivity(), false));
                } else {
                    // 已设置密码，未设置签名
                    startActivity(SetNewSignaturePwdActivity.newIntent(getActivity(),
                            false, false, true));
                }
            } else {
                // 未设置签名密码
                startActivity(
                        SetNewSignaturePwdActivity.newIntent(getActivity(), true, true, true));
            }
        }else if("100501".equals(response.getCode())){
            // This code opens the same screen, with the same arguments, as the no-password case.
            startActivity(SetNewSignaturePwdActivity.newIntent(getActivity(), true, true, true));
        }else {
            handleError(response.getCode(),response.getMsg());
        }
    }

    @Override
    public void onHeadPhotoUpdated() {
        hideLoading();
        // Writes the confirmed values back into the shared teacher object, then redraws the avatar
        // from the new URL.
        teacher.setName(userName);
        teacher.setHeadPhotoUrl(headPhotoUrl);
        GlideUtils.loadCircleImage(headPhotoUrl,mineAvatar,R.drawable.default_mine_avatar,new GlideUtils.CircleTransform());
    }
}
