/*
 * Collects a six-digit signature password from an on-screen keypad and sends it to
 * SchoolPresenter, which answers through the SignatureSubmitView callbacks. onCreate builds the
 * key list, then the grid. Each key press updates pwdList and calls refreshPwdDisplay, which sends
 * the request once six digits exist. isSetting picks setPassword or checkPassword. A success opens
 * SignatureActivity with pwd, while an error or network failure empties pwdList so entry starts
 * over.
 */
package com.xc.teacher.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.bean.EmptyBean;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.personal.adapter.CustomeKeyBoardAdapter;
import com.xc.teacher.personal.bean.KeyBoardBean;
import com.xc.teacher.personal.presenter.SchoolPresenter;
import com.xc.teacher.personal.view.SignatureSubmitView;
import com.xc.teacher.utils.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置签名密码
 */
public class SetNewSignaturePwdActivity extends BaseActivity implements SignatureSubmitView {
    Context context;
    SchoolPresenter presenter;

    CustomeKeyBoardAdapter keyBoardAdapter;
    List<KeyBoardBean> keyBoardList = new ArrayList<>();
    /**
     * Holds the entered digits in order, from zero to six entries; entry i is shown in the (i+1)th
     * text box.
     */
    List<String> pwdList = new ArrayList<>();
    @BindView(R.id.keyboard_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_pwd1)
    TextView tvPwd1;
    @BindView(R.id.text_pwd2)
    TextView tvPwd2;
    @BindView(R.id.text_pwd3)
    TextView tvPwd3;
    @BindView(R.id.text_pwd4)
    TextView tvPwd4;
    @BindView(R.id.text_pwd5)
    TextView tvPwd5;
    @BindView(R.id.text_pwd6)
    TextView tvPwd6;

    /**
     * isSetting chooses setPassword over checkPassword when six digits are entered; the flags are set
     * from the intent in readIntentExtras.
     */
    boolean isSetting = false;
    /**
     * Read from the intent; it only decides whether pwdHint is visible.
     */
    boolean isFirstOpen = false;
    /**
     * Defaults to true when the extra is absent, and is consulted only after a successful
     * setPassword.
     */
    boolean isJumpToSignature = true;

    /**
     * Rebuilt from pwdList when the sixth digit arrives and passed on to SignatureActivity on
     * success.
     */
    String pwd = "";
    @BindView(R.id.set_pwd_hint)
    TextView pwdHint;


    public static Intent newIntent(Context context, boolean isFirstOpen, boolean isSetting, boolean isJumpToSignature) {
        Intent intent = new Intent(context, SetNewSignaturePwdActivity.class);
        intent.putExtra("isFirstOpen", isFirstOpen);
        intent.putExtra("isSetting", isSetting);
        intent.putExtra("isJumpToSignature", isJumpToSignature);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_signature_pwd);
        context = this;
        presenter = new SchoolPresenter(this);
        // readIntentExtras fills keyBoardList before setupKeyBoard creates the adapter. The null
        // check in fillKeyBoardData therefore skips its setItems, and setupKeyBoard hands the list
        // over instead.
        readIntentExtras();
        setupKeyBoard();
    }

    private void readIntentExtras() {
        //第一次进入签名密码
        isFirstOpen = getIntent().getBooleanExtra("isFirstOpen", false);
        isSetting = getIntent().getBooleanExtra("isSetting", false);
        //是否可以跳转到签名页面
        isJumpToSignature = getIntent().getBooleanExtra("isJumpToSignature", true);
        setTitle(R.string.signature_pwd);
        //第一次进入签名密码
        if (isFirstOpen) {
            pwdHint.setVisibility(View.VISIBLE);
        } else {
            pwdHint.setVisibility(View.INVISIBLE);
        }
        fillKeyBoardData();
    }

    private void setupKeyBoard() {
        keyBoardAdapter = new CustomeKeyBoardAdapter(context);
        // Three columns turn the twelve keys into four rows.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(keyBoardAdapter);
        keyBoardAdapter.setItems(keyBoardList);
        keyBoardAdapter.setOnKeyClickListener(new CustomeKeyBoardAdapter.OnKeyClickListener() {
            @Override
            public void onNumberClick(String number) {
                // Accepts a digit only while fewer than six are held, so a seventh press is
                // ignored.
                if (pwdList.size() <= 5) {
                    pwdList.add(number);
                    refreshPwdDisplay();
                }
            }

            @Override
            public void onDelete() {
                // Delete on an empty entry does nothing.
                if (pwdList.size() > 0) {
                    pwdList.remove(pwdList.size() - 1);
                    refreshPwdDisplay();
                }
            }
        });
    }

    private void fillKeyBoardData() {
        // Indices 0 to 8 become keys "1" to "9" through i + 1. Index 10 is "0", and indices 9 and
        // 11 are blank keys marked type 3 and type 2. This puts "0" in the middle of the bottom
        // row.
        for (int i = 0; i < 12; i++) {
            KeyBoardBean bean = new KeyBoardBean();
            if (i == 9) {
                bean.setType(3);
                bean.setNumber("");
            } else if (i == 10) {
                bean.setType(1);
                bean.setNumber("0");
            } else if (i == 11) {
                bean.setType(2);
                bean.setNumber("");
            } else {
                bean.setType(1);
                bean.setNumber((i + 1) + "");
            }
            keyBoardList.add(bean);
        }
        if (keyBoardAdapter != null) {
            keyBoardAdapter.setItems(keyBoardList);
        }
    }

    private void refreshPwdDisplay() {
        // Each box shows its digit or a blank, so after a delete the vacated box is cleared.
        tvPwd1.setText(pwdList.size() >= 1 ? pwdList.get(0) : "");
        tvPwd2.setText(pwdList.size() >= 2 ? pwdList.get(1) : "");
        tvPwd3.setText(pwdList.size() >= 3 ? pwdList.get(2) : "");
        tvPwd4.setText(pwdList.size() >= 4 ? pwdList.get(3) : "");
        tvPwd5.setText(pwdList.size() >= 5 ? pwdList.get(4) : "");
        tvPwd6.setText(pwdList.size() >= 6 ? pwdList.get(5) : "");
        // Only an add can bring the count to six, so one request goes out per completed entry; for
        // example, keys 1,2,3,4,5,6 give pwd "123456".
        if (pwdList.size() >= 6) {
            pwd = "";
            for (int i = 0; i < 6; i++) {
                pwd += pwdList.get(i);
            }
            if (isSetting)
                presenter.setPassword(pwd);
            else
                presenter.checkPassword(pwd);
        }
    }

    @Override
    protected void onBackClick() {
        // Leaving by the toolbar or by the hardware back key both report RESULT_OK with an empty
        // intent.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pending presenter work is disposed before the activity is torn down.
        presenter.disposeAll();
        super.onDestroy();
    }

    @Override
    public void onPasswordSet(Response<EmptyBean> response) {
        if ("0".equals(response.getCode())) {
            // Success is code "0". SignatureActivity opens only if isJumpToSignature, while
            // ModifyPwdActivity is finished from the stack either way.
            if (isJumpToSignature)
                startActivity(SignatureActivity.newIntent(context, pwd));
            ActivityStack.getInstance().finishActivity(ModifyPwdActivity.class);
            finish();
        } else {
            handleError(response.getCode(), response.getMsg());
            // Clearing and redrawing blanks all six boxes; with zero digits no new request is
            // sent.
            if (pwdList != null) pwdList.clear();
            refreshPwdDisplay();
        }
    }

    @Override
    public void onPasswordChecked(Response<EmptyBean> response) {
        if ("0".equals(response.getCode())) {
            // Unlike onPasswordSet, a passed check opens SignatureActivity regardless of
            // isJumpToSignature.
            startActivity(SignatureActivity.newIntent(context, pwd));
            finish();
        } else {
            // Same reset as the error branch of onPasswordSet.
            handleError(response.getCode(), response.getMsg());
            if (pwdList != null) pwdList.clear();
            refreshPwdDisplay();
        }
    }

    @Override
    public void getNetFail() {
        super.getNetFail();
        // A failed request also resets the entry, so the user types all six digits again.
        if (pwdList != null) pwdList.clear();
        refreshPwdDisplay();
    }
}
