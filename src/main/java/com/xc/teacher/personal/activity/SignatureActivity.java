/*
 * Lets the user draw a signature, then turns it into a JPEG, uploads that file and submits the
 * returned URL with the signaturePwd from the launching intent. The SignatureView listener keeps
 * isSigned, the clear button, the hint and the description colour in step with whether anything is
 * drawn. Submission runs through a chain of callbacks: onDescClick saves and starts the upload,
 * showUploadResult submits the first URL, and onSignatureSubmitted hides the loading indicator,
 * opens MySignatureActivity and finishes. Saved files go into the signature directory, which
 * onDestroy deletes.
 */
package com.xc.teacher.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.bean.UpLoadFileBean;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.permission.AbstractPermissionTip;
import com.xc.teacher.personal.presenter.LoginPresenter;
import com.xc.teacher.personal.view.ParentCodeView;
import com.xc.teacher.presenter.UploadPresenter;
import com.xc.teacher.utils.ImageUtils;
import com.xc.teacher.utils.PathUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.view.UploadView;
import com.xc.teacher.widget.signature.SignatureView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for drawing a signature. On "complete" the drawing is saved as a JPEG and uploaded. The
 * returned URL and signaturePwd then go to submitSignature.
 */
public class SignatureActivity extends BaseActivity implements UploadView, ParentCodeView {
    @BindView(R.id.clear_button)
    TextView mClearButton;
    @BindView(R.id.signature_pad)
    SignatureView mSignaturePad;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    Context context;

    /**
     * Set by onSigned and cleared by onCleared; onDescClick refuses to save while it is false.
     */
    boolean isSigned = false;
    String signaturePwd;

    //上传图片
    UploadPresenter uploadPresenter;
    /**
     * Path of the latest JPEG chosen by saveSignature; set back to null when the pad reports it
     * was cleared.
     */
    File signatureFile = null;
    LoginPresenter presenter;

    /**
     * signaturePwd is read back in initViews and later forwarded to submitSignature along with the
     * uploaded URL.
     */
    public static Intent newIntent(Context context,String signaturePwd) {
        Intent intent = new Intent(context, SignatureActivity.class);
        intent.putExtra("signaturePwd", signaturePwd);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        this.context = this;
        // Both presenters are given this activity, which implements the UploadView and
        // ParentCodeView callbacks below.
        uploadPresenter = new UploadPresenter(this);
        presenter = new LoginPresenter(this);
        initViews();
    }

    private void initViews() {
        setTitle(R.string.write_signature);
        setDescResource(R.string.complete);
        setTextColorResource(descView, R.color.rgb545dff);

        signaturePwd = getIntent().getStringExtra("signaturePwd");
        // onSigned and onCleared switch the description colour, the clear button and the hint
        // together, so the screen always matches whether the pad holds a drawing.
        mSignaturePad.setOnSignedListener(new SignatureView.OnSignedListener() {
            @Override
            public void onSigned() {
                isSigned = true;
                setTextColorResource(descView, R.color.rgb545dff);
                mClearButton.setEnabled(true);
                tvHint.setVisibility(View.GONE);
            }

            @Override
            public void onCleared() {
                isSigned = false;
                signatureFile = null;
                setTextColorResource(descView, R.color.rgbf1f1f1);
                mClearButton.setEnabled(false);
                tvHint.setVisibility(View.VISIBLE);
            }
        });

        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignaturePad.clear();
            }
        });
    }

    @Override
    protected void onDescClick() {
        super.onDescClick();
        // With nothing drawn, a toast asks for a signature and nothing is saved or uploaded.
        if (!isSigned) {
            ToastUtils.showToast(R.string.please_save_signature_hint);
            return;
        }
        // The save and upload below run inside this tip's onCancel callback.
        requestStoragePermission(new AbstractPermissionTip(this) {
            @Override
            public void onCancel() {
                // Loading is hidden again either on a failed save below or in onSignatureSubmitted.
                showLoading();
                // The pad's bitmap is downscaled by compressBitmap before it is written, so a
                // large pad gives a smaller file to upload.
                Bitmap bitmap = compressBitmap(mSignaturePad.getSignatureBitmap());

                if (saveSignature(bitmap)) {
                    if (signatureFile != null) {
                        List<String> uploadFiles = new ArrayList<>();
                        uploadFiles.add(signatureFile.getAbsolutePath());
                        uploadPresenter.clearUploadedFiles();
                        // The list holds only the one saved path; the upload result comes back in
                        // showUploadResult.
                        uploadPresenter.uploadFiles("middle_school//manager/file/upload", uploadFiles);
                    }
                } else {
                    hideLoading();
                    ToastUtils.showToast("保存失败");
                }

            }
        });
    }

    public void saveBitmap(Bitmap b, File path) throws IOException {
        // JPEG has no alpha channel, so the drawing is drawn onto an opaque white ARGB_8888 bitmap
        // of the same size, and its transparent background saves as white.
        Bitmap mbitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mbitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(b, 0, 0, null);
        OutputStream fout = new FileOutputStream(path);
        // Quality 80 comes on top of compressBitmap's own JPEG pass, so the image is encoded twice
        // before upload.
        mbitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
        fout.close();
    }

    public boolean saveSignature(Bitmap signature) {
        boolean result = false;
        try {
            // The millisecond timestamp keeps file names apart between saves. signatureFile is
            // assigned before writing, so after an IOException it still holds that path while
            // false is returned.
            signatureFile = new File(PathUtils.getSignatureDir(),"signatureImg" + System.currentTimeMillis() + ".jpg");
            saveBitmap(signature,signatureFile);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 质量压缩方法
     *
     * @param image 传入的原始图片
     * @return 返回压缩后的图片
     */
    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // Size is checked in whole kilobytes: 2,097,152 bytes gives 2048 and is kept, while
        // anything from 2,098,176 bytes gives 2049 and is re-encoded at quality 50.
        if (baos.toByteArray().length / 1024 > 2048) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);  //超过2M时按50%质量重新压缩
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //横图宽超过480或竖图高超过800的进行缩放
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // Only the longer side is tested: 1440x900 gives be = 1440/480 = 3, 900x1600 gives
        // 1600/800 = 2, 600x900 gives 1, and a square image keeps 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        // The decoder applies inSampleSize as a power of two, so be = 3 samples every second pixel
        // and 1440x900 becomes 720x450.
        newOpts.inSampleSize = be;
        // The bounds-only decode consumed the first stream, so a new one over the same bytes is
        // needed for the real decode.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }


    @Override
    public void showUploadResult(List<UpLoadFileBean> data, boolean hasError) {
        // Only the first returned URL is submitted, together with signaturePwd from the intent;
        // the reply arrives in onSignatureSubmitted.
        if (data != null && data.size() > 0){
            Log.e("gignature_path",data.get(0).getUrl());
            presenter.submitSignature(signaturePwd,data.get(0).getUrl());
        }
    }

    @Override
    public void showUploadFinished(boolean hasError) {

    }

    @Override
    public void onSignatureSubmitted(Response<String> result) {
        // Signature saved: open MySignatureActivity with its refresh flag, then close this
        // screen.
        hideLoading();
        startActivity(MySignatureActivity.newIntentWithRefresh(context, true));
        finish();
        ToastUtils.showToast("签名保存成功！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the whole signature directory, including the JPEGs written by saveSignature.
        ImageUtils.deleteRecursively(PathUtils.getSignatureDir());
    }
}
