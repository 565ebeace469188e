/*
 * Splash screen that counts down about two seconds on screen, or less if the countdown text is
 * tapped, then opens the next screen and finishes. The next screen is chosen from two preference
 * flags and hasLoginInfo. The guide page opens unless isFirstOpenApp_1.0.1 is true. When it is
 * true, the main screen opens only with login info and isAutomatic set; otherwise the login screen
 * opens. If this activity is not the root of its task, it finishes at once.
 */
package com.xc.teacher.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.login.activity.LoginActivity;
import com.xc.teacher.utils.PrefsUtils;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {
    Context activityContext;
    @BindView(R.id.reciprocal)
    TextView tvReciprocal;

    private boolean firstOpen=false;//新版本第一次启动
    private int countDownSeconds = 2;//倒计时秒数

    private SplashCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before the timer is made, so onDestroy's null check covers this path.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Window features must be requested before setContentView, which would otherwise throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);
        activityContext = this;

        this.firstOpen = PrefsUtils.getBoolean("isFirstOpenApp_1.0.1", false);
        startCountDown();
    }

    private void startCountDown(){
        hideTitleView(true);
        // With 2 seconds, this runs for 2050 ms and ticks every 1000 ms.
        countDownTimer = new SplashCountDownTimer((countDownSeconds * 1000) + 50, 1000);
        countDownTimer.start();
    }

    @Override
    @OnClick({R.id.reciprocal})
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.reciprocal){
            if(countDownTimer != null){
                // Skips the wait: onFinish navigates and then cancels the timer so it cannot fire
                // again.
                countDownTimer.onFinish();
            }
        }
    }

    private void navigateNext(){
        boolean isAutomatic = PrefsUtils.getBoolean("isAutomatic", false);
        if (firstOpen) {
            if (hasLoginInfo()) {
                if (isAutomatic) {
                    startActivity(MainActivity.newIntent(activityContext));
                } else {
                    startActivity(LoginActivity.newIntent(activityContext));
                }
            } else {
                startActivity(LoginActivity.newIntent(activityContext));
            }
        } else {
            startActivity(GuidePageActivity.newIntent(activityContext));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null){
            // Stops the timer so it cannot navigate after the activity is gone.
            countDownTimer.cancel();
        }
    }

    //倒计时
    class SplashCountDownTimer extends CountDownTimer {

        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            navigateNext();
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left minus one, floored at 0. At about 2050 ms left this shows
            // 1; at about 1050 ms it shows 0.
            int pre = (int) ((millisUntilFinished / 1000) - 1);
            if (pre <= 0) {
                pre = 0;
            }

            tvReciprocal.setText(pre + "");
        }
    }
}
