/*
 * Shows the teacher's current signature image and offers to change it. UserInfoPresenter loads the
 * image on creation, and onSignatureInfoLoaded draws it; the update button opens
 * SetNewSignaturePwdActivity. A "refresh" extra, set at launch or delivered later through
 * onNewIntent, makes onResume load the image again.
 */
package com.xc.teacher.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.personal.bean.SignatureInfoBean;
import com.xc.teacher.personal.presenter.UserInfoPresenter;
import com.xc.teacher.personal.view.SignatureInfoView;
import com.xc.teacher.utils.GlideUtils;
import com.xc.teacher.utils.ToastUtils;

public class MySignatureActivity extends BaseActivity implements SignatureInfoView {
    @BindView(R.id.update_signature_btn)
    Button updateBtn;
    @BindView(R.id.signature_image)
    ImageView signatureImage;

    Context context;
    UserInfoPresenter presenter;
    boolean needRefresh = false;

    /**
     * onResume reads the "refresh" key to decide on a reload.
     */
    public static Intent newIntentWithRefresh(Context context,boolean refresh) {
        Intent intent = new Intent(context, MySignatureActivity.class);
        intent.putExtra("refresh",refresh);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_signature);
        context = this;
        presenter = new UserInfoPresenter(this);
        initViews();
    }

    private void initViews() {
        setTitle(R.string.mine_sign);
        showLoading();
        presenter.loadData();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces what getIntent returns, so the next onResume reads the flag from the
        // new intent.
        setIntent(intent);
        getIntent().putExtras(intent);
    }

    @Override public void onResume() {
        super.onResume();
        // Read on every resume, including the one right after onCreate.
        needRefresh = getIntent().getBooleanExtra("refresh",false);
        if(needRefresh) {
            needRefresh = false;
            presenter.loadData();
        }
    }

    @Override @OnClick({R.id.update_signature_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch(view.getId()) {
            case R.id.update_signature_btn:
                // Opened with the flags false, false, true, unlike the false, true, false passed
                // by ModifyPwdActivity.
                startActivity(SetNewSignaturePwdActivity.newIntent(context,false,false,true));
                break;
        }
    }

    @Override
    public void onSignatureInfoLoaded(Response<SignatureInfoBean> response) {
        hideLoading();
        if ("0".equals(response.getCode())) {
            SignatureInfoBean data = response.getData();
            // Loads data.getSignImage() into the view with a rounded transform of 10 and shows the
            // placeholder drawable in the meantime.
            GlideUtils.loadRoundedImage(data.getSignImage(),signatureImage, R.drawable.soffffffra10,new GlideUtils.RoundedTransform(10));
        } else {
            // Any other code shows the server message as a toast and leaves the image unchanged.
            ToastUtils.showToast(response.getMsg());
        }
    }

    @Override protected void onDestroy() {
        presenter.disposeAll();
        super.onDestroy();
    }
}
