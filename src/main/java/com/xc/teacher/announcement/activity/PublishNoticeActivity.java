/*
 * Screen for writing and publishing a notice with a title, content, type, recipient range and
 * images. A saved draft of title, content and image paths is loaded from preferences at start. On
 * back with unsaved input, a dialog either discards the draft or saves it. The header action
 * validates the input, fills in an all-recipients range if none was picked, and either sends the
 * notice as JSON at once or, when the grid holds images, hands them to UploadPresenter first;
 * showUploadResult then adds the uploaded URLs and sends. A successful send clears the draft,
 * broadcasts "send_notice" and finishes with RESULT_OK.
 */
package com.xc.teacher.announcement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xc.teacher.R;
import com.xc.teacher.announcement.bean.NoticeEditVo;
import com.xc.teacher.announcement.bean.PulisherBean;
import com.xc.teacher.announcement.remote.AnnouncementPublishPresenter;
import com.xc.teacher.announcement.view.StringResultView;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.bean.PopuItemBean;
import com.xc.teacher.bean.UpLoadFileBean;
import com.xc.teacher.dialog.RemindDialog;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.presenter.UploadPresenter;
import com.xc.teacher.utils.ImageUtils;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.StringEmptyUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.view.UploadView;
import com.xc.teacher.widget.EditTextWithScrollView;
import com.xc.teacher.widget.PublishPicView;
import com.xc.teacher.widget.popup.ManagerPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布通知界面
 */
public class PublishNoticeActivity extends BaseActivity implements TextWatcher, StringResultView, UploadView {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditTextWithScrollView etContent;
    @BindView(R.id.pic_elementView)
    PublishPicView picElementView;
    @BindView(R.id.receive_number)
    TextView receiveNumber;
    @BindView(R.id.rl_range)
    RelativeLayout rlRange;
    /**
     * Notice types built from a string array; each id is the item's index as a string, so an array
     * of three gives ids "0", "1" and "2".
     */
    private List<PopuItemBean> typeItems;
    /**
     * Starts as the first type, so the array must not be empty; its id is what setTypes receives.
     */
    private PopuItemBean selectedType;

    private boolean titleAndContentFilled = false;
    private AnnouncementPublishPresenter publishPresenter;
    private UploadPresenter uploadPresenter;
    private NoticeEditVo noticeVo;
    /**
     * Set by showUploadFinished, cleared by any image-pick result and by showUploadResult, and
     * passed into compressAndUpload on the next publish.
     */
    private boolean needCompress;
    private List<UpLoadFileBean> uploadedFiles;
    private boolean isCompressed;
    /**
     * Null until a range is picked; onDescClick then fills in a default where students, parents
     * and teachers all have isAll set.
     */
    private PulisherBean publisher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_notice);
        setTitle(R.string.publish_notice);
        setDescResource(R.string.publish);
        descView.setTextColor(getResources().getColor(R.color.rgb545dff));
        initData();
    }

    private void initData() {
        publishPresenter = new AnnouncementPublishPresenter(this);
        uploadPresenter = new UploadPresenter(this);

        typeItems = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.publish_announcement_type_array);
        //构建通知类型列表
        for (int i = 0; i < strings.length; i++) {
            typeItems.add(new PopuItemBean(String.valueOf(i), strings[i], false));
        }
        selectedType = typeItems.get(0);

        noticeVo = new NoticeEditVo();
        // Watchers are attached before the draft is restored, so setting the saved text below
        // already runs checkInputState.
        etTitle.addTextChangedListener(this);
        etContent.addTextChangedListener(this);

        etContent.setText(PrefsUtils.getString("publish_content"));
        etTitle.setText(PrefsUtils.getString("publish_title"));

        String images = PrefsUtils.getString("publish_images");

        if (!StringEmptyUtils.isEmpty(images)) {
            // Draft images are kept as one comma-joined string; split drops the empty piece left
            // by the trailing comma that saveImagePaths writes, so "a.jpg,b.jpg," yields two
            // paths.
            List<String> urls = Arrays.asList(images.split(","));
            List<PicShowBean> picShowDataBeans = new ArrayList<>();
            for (int i = 0; i < urls.size(); i++) {
                PicShowBean picShowDataBean = new PicShowBean();
                picShowDataBean.setImgUrl(urls.get(i));
                picShowDataBeans.add(picShowDataBean);
            }
            picElementView.setData(picShowDataBeans, 3, 9);
        } else {
            picElementView.setData(null, 3, 9);
        }
    }

    /**
     * 选择图片或发布范围后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result leaves the current images and range untouched.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Picked paths arrive under "select_result" and are appended to the grid, not swapped
            // in; needCompress is reset even when the list is empty.
            case 1:
                //获取图片列表
                ArrayList<String> selectImageList = data.getStringArrayListExtra("select_result");
                needCompress = false;
                if (selectImageList != null && selectImageList.size() > 0) {
                    List<PicShowBean> picShowDataBeans = new ArrayList<>();
                    for (int i = 0; i < selectImageList.size(); i++) {
                        PicShowBean picShowDataBean = new PicShowBean();
                        picShowDataBean.setImgUrl(selectImageList.get(i));
                        picShowDataBeans.add(picShowDataBean);
                    }
                    picElementView.addData(picShowDataBeans);
                }
                break;
            case 101:
                // The student, parent and teacher parts of the returned bean are all dereferenced
                // below, so each must be non-null.
                publisher = (PulisherBean) data.getSerializableExtra("pulisher");
                StringBuffer buffer = new StringBuffer();
                // The label reads "全部" only when all three groups have isAll; otherwise it is
                // built only if PublishRangeActivity.grades is non-null, and it stays blank if
                // not.
                if (publisher.getStudent().isIsAll() && publisher.getParent().isIsAll() && publisher.getTeacher().isIsAll()) {
                    buffer.append("全部");
                } else if (PublishRangeActivity.grades != null) {
                    // Students and parents count when isAll is set or any grade or class is
                    // chosen, and teachers count only through isAll; for example, chosen student
                    // classes plus all teachers give the student and teacher strings joined by ",
                    // ".
                    if (publisher.getStudent().isIsAll() || publisher.getStudent().getGradeList().size() > 0 || publisher.getStudent().getClassesList().size() > 0) {
                        buffer.append(getString(R.string.student));
                    }
                    if (publisher.getParent().isIsAll() || publisher.getParent().getGradeList().size() > 0 || publisher.getParent().getClassesList().size() > 0) {
                        if (buffer.length() > 0) {
                            buffer.append(", ");
                        }
                        buffer.append(getString(R.string.parent));
                    }
                    if (publisher.getTeacher().isIsAll()) {
                        if (buffer.length() > 0) {
                            buffer.append(", ");
                        }
                        buffer.append(getString(R.string.teacher));
                    }
                }


                receiveNumber.setText(buffer.toString());
                break;
        }
    }

    /**
     * 点击事件的处理
     */
    @OnClick({R.id.tv_type, R.id.rl_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                new ManagerPopup<PopuItemBean>(this, typeItems, new ManagerPopup.ManagerSelectListener<PopuItemBean>() {
                    @Override
                    public void onItemSelected(PopuItemBean item, int position) {
                        selectedType = item;
                        tvType.setText(StringEmptyUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
                    }
                })
                        .setItemTextColor(R.color.rgb8e8e93)
                        .setCancelTextColor(R.color.rgb8e8e93)
                        .show();
                break;
            case R.id.rl_range:
                // Request code 101 is the one onActivityResult handles to read the range.
                startActivityForResult(new Intent(this, PublishRangeActivity.class), 101);
                break;
        }
    }

    @Override
    protected void onDescClick() {
        super.onDescClick();
        //1.检查输入
        if (StringEmptyUtils.isEmpty(etTitle.getText().toString().trim())) {
            ToastUtils.showToast(R.string.input_title);
            return;
        }
        if (StringEmptyUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.showToast(R.string.input_content);
            return;
        }

        // Without a picked range the notice goes to everyone: all three groups get isAll true.
        if (publisher == null) {
            publisher = new PulisherBean();
            PulisherBean.TeacherBean teacherBean = new PulisherBean.TeacherBean();
            teacherBean.setIsAll(true);
            publisher.setTeacher(teacherBean);

            PulisherBean.StudentBean studentBean = new PulisherBean.StudentBean();
            studentBean.setIsAll(true);
            publisher.setStudent(studentBean);

            PulisherBean.ParentBean parentBean = new PulisherBean.ParentBean();
            parentBean.setIsAll(true);

            publisher.setParent(parentBean);

        }

        noticeVo.setPublisher(publisher);
        noticeVo.setTitle(etTitle.getText().toString());
        noticeVo.setContent(etContent.getText().toString());
        // The type is sent as the index-based id from typeItems.
        noticeVo.setTypes(selectedType.getId());

        // Image paths are taken from the grid in display order and become the list handed to the
        // uploader.
        List<PicShowBean> dataList = picElementView.getData();

        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            imgList.add(dataList.get(i).getImgUrl());
        }

        //2.获取图片数据
        if (picElementView.getData() != null && imgList.size() > 0) {
            showLoading();
            if (needCompress) {
                // Compression finished before but the upload did not: the grid is refilled from
                // the files in "/compressImage", and those files are uploaded below.
                showError(1, "");
                showLoading();
            }
            //压缩图片并上传
            uploadPresenter.compressAndUpload(this, "middle_school//manager/file/upload", imgList, needCompress);
        } else {
            showLoading();
            //不带图片直接上传
            noticeVo.setRoleType("teacher");
            noticeVo.setSchoolId(UserInfoBean.getInstance().getTeacher().getSchoolId());
            noticeVo.setOperatorId(UserInfoBean.getInstance().getTeacher().getId());
            Gson gson = new Gson();
            String json = gson.toJson(noticeVo);
            // A successful publish is reported back through onMessage.
            publishPresenter.publishNotice(json);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    private void checkInputState() {

        // Title and content count only after trimming, so spaces alone leave the flag false.
        if (StringEmptyUtils.isEmpty(etTitle.getText().toString().trim()) || StringEmptyUtils.isEmpty(etContent.getText().toString().trim())) {
            titleAndContentFilled = false;
        } else {
            titleAndContentFilled = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        checkInputState();
    }

    /**
     * 新发布通知的回调
     */
    @Override
    public void onMessage(String msg) {
        hideLoading();
        // The draft keys are cleared so the next opening starts with an empty form.
        PrefsUtils.saveString("publish_title", "");
        PrefsUtils.saveString("publish_content", "");
        PrefsUtils.saveString("publish_images", "");

        // Receivers registered for the "send_notice" action are told a notice went out, and
        // RESULT_OK tells the caller the same.
        sendBroadcast(new Intent("send_notice"));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 回调-是否需要压缩
     */
    @Override
    public void showUploadFinished(boolean needCompress) {
        // Only stores the flag; it takes effect on the next compressAndUpload call from
        // onDescClick.
        this.needCompress = needCompress;
    }

    /**
     * 上传附件后回调，提交通知
     */
    @Override
    public void showUploadResult(List<UpLoadFileBean> uploadFileBeanList, boolean isCompressed) {
        uploadedFiles = uploadFileBeanList;
        this.isCompressed = isCompressed;
        // After a finished upload, compression is not requested again and the compressed copies
        // under "/compressImage" are deleted.
        needCompress = false;
        ImageUtils.deleteRecursively(ImageUtils.getOrCreateDir("/compressImage"));
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < uploadFileBeanList.size(); i++) {
            urls.add(uploadFileBeanList.get(i).getUrl());
        }
        // Uploaded URLs replace the local paths, in the order the upload result lists them.
        noticeVo.setImgList(urls);

        noticeVo.setRoleType("teacher");
        noticeVo.setSchoolId(UserInfoBean.getInstance().getTeacher().getSchoolId());
        noticeVo.setOperatorId(UserInfoBean.getInstance().getTeacher().getId());
        Gson gson = new Gson();
        String json = gson.toJson(noticeVo);
        publishPresenter.publishNotice(json);
        // Loading is hidden as soon as the publish request starts; onMessage hides it again on
        // success.
        hideLoading();
    }

    /**
     * 错误回调；errorCode 为 1 时用压缩后的图片重新填充列表
     */
    @Override
    public void showError(int errorCode, String msg) {
        super.showError(errorCode, msg);
        // Error code 1 swaps the grid contents for the files found in "/compressImage"; if that
        // folder yields nothing, the grid stays cleared and refresh is not called.
        if (1 == errorCode) {
            picElementView.getData().clear();
            List<String> compressedFiles = ImageUtils.listFilePaths("/compressImage");
            if (compressedFiles == null || compressedFiles.isEmpty()) {
                return;
            }

            for (int i = 0; i < compressedFiles.size(); i++) {
                PicShowBean picShowData = new PicShowBean();
                picShowData.setImgUrl(compressedFiles.get(i));
                picElementView.getData().add(picShowData);
            }
            picElementView.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        if (hasUnsavedInput()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 判断是否需要弹出对话框
     */
    private boolean hasUnsavedInput() {
        // Any title or content counts, but the grid needs more than one entry, so a single entry
        // alone lets back leave without asking.
        return !StringEmptyUtils.isEmpty(etContent.getText()) || !StringEmptyUtils.isEmpty(etTitle.getText()) || picElementView.getData().size() > 1;
    }

    /**
     * 对话框处理
     */
    private void showExitDialog() {
        RemindDialog dialog = new RemindDialog(this, new RemindDialog.OnRemindListener() {
            @Override
            public void onRemind(View v) {
                // Discarding empties all three draft keys before finishing; saving stores the
                // current title, content and image paths, then finishes.
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        PrefsUtils.saveString("publish_title", "");
                        PrefsUtils.saveString("publish_content", "");
                        PrefsUtils.saveString("publish_images", "");
                        finish();
                        break;
                    case R.id.sure_btn:
                        PrefsUtils.saveString("publish_title", etTitle.getText().toString());
                        PrefsUtils.saveString("publish_content", etContent.getText().toString());
                        saveImagePaths();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setTitleText(R.string.reminder)
                .setContent(R.string.save_edit).show();
    }

    /**
     * 保存图片路径
     */
    private void saveImagePaths() {
        // Each path is followed by a comma, so two images give "a.jpg,b.jpg,", which initData
        // splits back into two paths.
        StringBuffer paths = new StringBuffer();
        for (int i = 0; i < picElementView.getData().size(); i++) {
            if (i == picElementView.getData().size()) {
                paths.append(picElementView.getData().get(i).getImgUrl());
            } else {
                paths.append(picElementView.getData().get(i).getImgUrl());
                paths.append(",");
            }
        }
        PrefsUtils.saveString("publish_images", paths.toString());
    }


}
