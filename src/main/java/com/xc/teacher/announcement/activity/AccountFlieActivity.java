/*
 * Shows one announcement attachment and lets the user open it with another app once a local copy
 * exists. onCreate reads the attachment from the launching intent and fills in its name and type
 * icon. It then asks the DownloadPresenter to remove a local copy whose size does not match and to
 * check whether the file is present under "/downAttachment". A missing file goes to the base
 * class's reload(true), while a present one shows the open state at once. onDownloadFinished later
 * switches to the same open state, and onDestroy disposes the presenter's work.
 */
package com.xc.teacher.announcement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.announcement.bean.AttactBean;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.presenter.DownloadPresenter;
import com.xc.teacher.utils.FileUriUtils;
import com.xc.teacher.utils.NetworkUtils;
import com.xc.teacher.utils.StringEmptyUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.view.DownloadView;

public class AccountFlieActivity extends BaseActivity implements DownloadView {
    @BindView(R.id.acc_file_name)
    TextView mFileNameView;

    @BindView(R.id.acc_file_style)
    ImageView mFileStyleView;

    @BindView(R.id.acc_file_pro)
    ProgressBar mProBar;

    @BindView(R.id.acc_open_file)
    TextView mOpenFile;

    @BindView(R.id.acc_open_file_expain)
    TextView mOpenFileExpan;

    @BindView(R.id.pro_rel)
    RelativeLayout mProgressLayout;

    @BindView(R.id.contant_lin)
    View mContLin;

    @BindView(R.id.acc_file_add)
    TextView mDownloadingText;

    /**
     * Read from the "attact" extra in initFileInfo. The methods below dereference it, so
     * initFileInfo has to run before any of them.
     */
    private AttactBean attachment;
    private DownloadPresenter fileDownloader;

    /**
     * The attachment travels as a Serializable extra under the key "attact", which initFileInfo
     * reads back with getSerializableExtra, so the two keys must change together.
     */
    public static Intent newIntent(Context context, AttactBean attachment) {
        Intent intent = new Intent(context, AccountFlieActivity.class);
        intent.putExtra("attact", attachment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_files);
        setTitle(R.string.accou_file_open_title);

        // Must come before the presenter calls below, which read the attachment's title and size.
        initFileInfo();

        fileDownloader = new DownloadPresenter(this, 3);
        // The size check runs before the existence check, so a file it removes is then reported
        // missing and a download starts.
        fileDownloader.deleteIfSizeMismatch(fileDownloader.getFilePath("/downAttachment", attachment.getTitle()), attachment.getSize());
        if (!fileDownloader.isFileExists("/downAttachment", attachment.getTitle())) {
            reload(true);
        } else {
            showOpenedView();
        }
    }


    private void initFileInfo() {
        attachment = (AttactBean) getIntent().getSerializableExtra("attact");
        // An empty title shows as blank text. The same title is also passed to the presenter as
        // the local file name.
        mFileNameView.setText(StringEmptyUtils.isEmpty(attachment.getTitle()) ? "" : attachment.getTitle());
        // A missing suffix falls back to "doc", so such attachments get the Word icon, although
        // openFile still shows the failure toast for them.
        setFileIcon(StringEmptyUtils.isEmpty(attachment.getSuffix()) ? "doc" : attachment.getSuffix());
    }

    @OnClick({R.id.progre_stop, R.id.acc_open_file, R.id.down_again})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The open button launches a viewer. The retry button downloads again only when a network
        // is connected, and otherwise shows a toast.
        switch (view.getId()) {
            case R.id.acc_open_file:
                openFile();
                break;
            case R.id.down_again:
                if (NetworkUtils.isNetworkConnected(this)) {
                    fileDownloader.download(this, attachment.getLink(), attachment.getTitle());
                } else
                    ToastUtils.showToast(R.string.accou_file_down_net);
                break;
        }
    }

    /**
     * Matching uses contains, checked in the order doc, xls, ppt, pdf, txt, so the first type
     * found anywhere in the suffix wins. For example, "pptx" contains "ppt" and gets the
     * PowerPoint icon, and anything unmatched gets the default icon.
     */
    private void setFileIcon(String suffix) {
        if (suffix.contains(".doc") || suffix.contains("doc") || suffix.contains(".docx") || suffix.contains("docx")) {
            mFileStyleView.setImageResource(R.drawable.account_doc);
        } else if (suffix.contains(".xls") || suffix.contains("xls") || suffix.contains(".xlsx") || suffix.contains("xlsx")) {
            mFileStyleView.setImageResource(R.drawable.account_xls);
        } else if (suffix.contains(".ppt") || suffix.contains("ppt") ) {
            mFileStyleView.setImageResource(R.drawable.account_ppt);
        } else if (suffix.contains(".pdf") || suffix.contains("pdf") ) {
            mFileStyleView.setImageResource(R.drawable.account_pdf);
        } else if (suffix.contains(".txt") || suffix.contains("txt")) {
            mFileStyleView.setImageResource(R.drawable.account_txt);
        } else {
            mFileStyleView.setImageResource(R.drawable.account_default);
        }
    }

    /**
     * Switches from the progress state to the open state. The open button and its explanation
     * appear, and the progress area and the downloading text are hidden.
     */
    private void showOpenedView() {
        mOpenFile.setVisibility(View.VISIBLE);
        mOpenFileExpan.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
        mDownloadingText.setVisibility(View.GONE);
    }

    private void openFile() {
        Intent intent = null;
        try {
            // Unlike the icon, the viewer choice needs an exact, case-sensitive suffix, with or
            // without the leading dot. A suffix such as ".PDF" or "rtf" leaves intent null and
            // ends in the failure toast.
            if (!TextUtils.isEmpty(attachment.getSuffix())) {
                // Built from the same folder and title as in onCreate, so it points at the
                // downloaded copy.
                String filePath = fileDownloader.getFilePath("/downAttachment", attachment.getTitle());

                if (attachment.getSuffix().equals(".doc") || attachment.getSuffix().equals(".docx") || attachment.getSuffix().equals("doc") || attachment.getSuffix().equals("docx")) {
                    intent = FileUriUtils.getWordFileIntent(filePath);

                } else if (attachment.getSuffix().equals(".xls") || attachment.getSuffix().equals(".xlsx") || attachment.getSuffix().equals("xls") ||attachment.getSuffix().equals("xlsx")) {
                    intent = FileUriUtils.getExcelFileIntent(filePath);

                } else if (attachment.getSuffix().equals(".ppt") || attachment.getSuffix().equals(".pptx") || attachment.getSuffix().equals("ppt") ||attachment.getSuffix().equals("pptx")) {
                    intent = FileUriUtils.getPptFileIntent(filePath);

                } else if (attachment.getSuffix().equals(".pdf") || attachment.getSuffix().equals("pdf")) {
                    intent = FileUriUtils.getPdfFileIntent(filePath);

                } else if (attachment.getSuffix().equals(".txt") || attachment.getSuffix().equals("txt")) {
                    intent = FileUriUtils.getTextFileIntent(filePath, false);
                }

                if (null != intent) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(R.string.accou_file_open_fail);
                }
            } else {
                ToastUtils.showToast(R.string.accou_file_open_fail);
            }
        } catch (Exception e) {
            ToastUtils.showToast(R.string.accou_file_open_fail);
        }
    }

    @Override
    public void onDownloadFinished() {
        hideLoading();
        mContLin.setVisibility(View.VISIBLE);
        showOpenedView();
    }

    @Override
    public void getNetFail() {
        super.getNetFail();
        hideLoading();
    }

    @Override
    public void loadData() {
        // Shows the loading indicator and downloads the attachment's link under its title.
        // onDownloadFinished or getNetFail hides the indicator again.
        super.loadData();
        showLoading();
        fileDownloader.download(this, attachment.getLink(), attachment.getTitle());
    }


    @Override
    protected void onDestroy() {
        // The presenter is disposed before the base class's teardown runs.
        fileDownloader.disposeAll();
        super.onDestroy();
    }
}
