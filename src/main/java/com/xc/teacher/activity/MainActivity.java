/*
 * Hosts the home and mine tab fragments after login and runs the start-up loads. With login info
 * present, onCreate shows the home fragment and asks the term presenter for user info; otherwise
 * it logs out and starts login. showUserInfo stores the user as JSON and, one second later,
 * triggers the update check, settings load, term evaluation load and a home reload. A reported
 * newer version code leads through the storage permission step to an update dialog that can start
 * a background download. The static instance field points at the most recently created activity.
 */
package com.xc.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xc.teacher.R;
import com.xc.teacher.application.XCAppliaction;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.bean.AppUpData;
import com.xc.teacher.bean.SettingInfoBean;
import com.xc.teacher.bean.TermEval;
import com.xc.teacher.dialog.UpdateAppDialog;
import com.xc.teacher.fragment.HomeFragment;
import com.xc.teacher.fragment.MineFragment;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.personal.controller.AppUpdateManager;
import com.xc.teacher.presenter.AppUpdatePresenter;
import com.xc.teacher.presenter.SettingPresenter;
import com.xc.teacher.presenter.TermInfoPresenter;
import com.xc.teacher.utils.AppVersionUtils;
import com.xc.teacher.utils.LoginRedirectUtils;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.SchemeHandler;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.view.AppUpdateView;
import com.xc.teacher.view.SettingView;
import com.xc.teacher.view.TermEvalView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity implements SettingView, AppUpdateView, TermEvalView {

    /**
     * Created only with login info; onResume and onPause forward to it.
     */
    AppUpdateManager appUpdateManager;

    @BindView(R.id.home_tab)
    LinearLayout homeTabView;
    @BindView(R.id.mine_tab)
    LinearLayout mineTabView;
    /**
     * The fragment now shown; switchFragment hides it when another tab is chosen.
     */
    public Fragment currentFragment;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private TermInfoPresenter mainPresenter;
    private SettingPresenter settingPresenter;

    private AppUpdatePresenter appUpdatePresenter;

    /**
     * Set to each new MainActivity in onCreate and not cleared in this class.
     */
    public static MainActivity instance;
    /**
     * Holds "1" for the home tab and "5" for the mine tab; set at start and on tab clicks.
     */
    public String selectedTab;

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideTitleView(true);
        instance = this;

        // The fragments, presenters and appUpdateManager are created only in this branch.
        // Without login info they stay null and the user is sent to login.
        if (hasLoginInfo()) {
            appUpdatePresenter = new AppUpdatePresenter(this);
            appUpdateManager = new AppUpdateManager(this);
            homeFragment = new HomeFragment();
            mineFragment = new MineFragment();

            //默认显示主页
            currentFragment = homeFragment;
            // Passing null as the old fragment adds home without hiding anything.
            switchFragment(null, currentFragment, false, false);
            selectedTab = "1";
            updateTabSelection(true, false);
            showLoading();
            mainPresenter = new TermInfoPresenter(this);
            // Only the user info load starts here; the other loads wait for showUserInfo.
            mainPresenter.loadUserInfo();
            settingPresenter = new SettingPresenter(this);
        } else {
            LoginRedirectUtils.logout(this);
            LoginRedirectUtils.startLoginActivity(this, false);
        }
    }

    @OnClick({R.id.home_tab, R.id.mine_tab})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_tab:
                selectedTab = "1";
                // Home's auto flipping is turned on when its tab is chosen and off when the mine
                // tab is chosen.
                homeFragment.setAutoFlipping(true);
                updateTabSelection(true, false);
                homeTabView.setSelected(true);
                // currentFragment is updated after the switch, so the switch hides the previous
                // tab's fragment.
                switchFragment(currentFragment, homeFragment, false, false);
                currentFragment = homeFragment;
                break;
            case R.id.mine_tab:
                selectedTab = "5";
                homeFragment.setAutoFlipping(false);
                updateTabSelection(false, true);
                switchFragment(currentFragment, mineFragment, false, false);
                currentFragment = mineFragment;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves the task to the background, when this activity is its root, instead of
        // finishing it.
        moveTaskToBack(false);
    }


    /**
     * 切换fragment
     */
    public void switchFragment(Fragment oldFragment, Fragment newFragment, boolean addToBackStack, boolean forceReplace) {
        // With forceReplace the new fragment replaces the container's contents; otherwise
        // fragments stay added and are only hidden or shown, so their views survive tab switches.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (forceReplace) {
            ft.replace(R.id.activity_main_content, newFragment);
        } else {
            if (oldFragment != null) {
                ft.hide(oldFragment);
            }
            // A fragment is added on its first display and only shown after that.
            if (!newFragment.isAdded()) {
                ft.add(R.id.activity_main_content, newFragment);
            } else {
                ft.show(newFragment);
            }
        }
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the switch run even after state is saved, at the cost of
        // losing it if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void updateTabSelection(boolean homeSelected, boolean mineSelected) {
        homeTabView.setSelected(homeSelected);
        mineTabView.setSelected(mineSelected);
    }

    @Override
    public void showAppUpdate(AppUpData appUpData) {
        this.appUpData = appUpData;
        if (appUpData != null) {
            // A server version code of 12 against an installed 11 takes this branch; an equal or
            // lower code clears the stored URL instead.
            if (appUpData.getVersionCode() > AppVersionUtils.getVersionCode(XCAppliaction.instance)) {//需要更新
                if (!TextUtils.isEmpty(appUpData.getVersionUrl())) {
                    PrefsUtils.saveString("update_app_url", appUpData.getVersionUrl());
                }

                // Below M no runtime request is made and the dialog is shown at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestFileStoragePermission(this, false);
                } else {
                    onPermissionsGranted();
                }
            } else {
                PrefsUtils.saveString("update_app_url", "");
            }
        }
    }

    /**
     * Kept from the last showAppUpdate so onPermissionsGranted can show its dialog.
     */
    private AppUpData appUpData;

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        showUpdateDialog(appUpData);
    }

    private void showUpdateDialog(AppUpData appUpData) {
        boolean isConstraint = appUpData.isIsConstraint();

        String content = appUpData.getContent();
        // Empty content shows no dialog at all, even for a forced update.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Each line of content becomes one dialog item, so "a\nb" gives the items a and b.
        List<String> strlist = Arrays.asList(content.split("\n"));

        UpdateAppDialog updateAppDialog = new UpdateAppDialog(this);
        ArrayList<String> items = new ArrayList<>(strlist);
        updateAppDialog
                .setVersion(appUpData.getNewVersionCode())
                .setUpdateItems(items)
                .setForceUpdate(isConstraint)
                .setListener(new UpdateAppDialog.UpdateAppListener() {
                    @Override
                    public void onForceClose() {
                        // In a forced update, closing the dialog finishes this activity.
                        MainActivity.this.finish();
                    }

                    @Override
                    public void onStoragePermissionGranted() {
                        String url = appUpData.getVersionUrl();
                        // The download starts only when the update carries a URL, and
                        // appUpdateManager must exist.
                        if (!TextUtils.isEmpty(url)) {
                            ToastUtils.showToast(R.string.has_entered_background_download);
                            appUpdateManager.downloadApk(url,
                                    MainActivity.this.getResources().getString(R.string.app_name),
                                    "版本更新");
                        }
                    }
                })
                .show();
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // The user info is stored as JSON under "userInfo" before the follow-up loads run.
        String s = new Gson().toJson(userInfoBean);
        PrefsUtils.saveString("userInfo", s);
        UserInfoBean.clear();
        // The follow-up loads are posted one second later on this thread's looper.
        new Handler().postDelayed(() -> loadAfterUserInfo(), 1000);
        UserInfoBean.clear();
    }

    /**
     * Uses every presenter and homeFragment, which exist only when onCreate found login info.
     */
    private void loadAfterUserInfo() {
        appUpdatePresenter.checkUpdate(0);
        settingPresenter.loadSettingInfo();
        mainPresenter.loadTermEval();
        homeFragment.reloadData(false);
    }

    @Override
    public void showSettingInfo(Response<SettingInfoBean> settingInfoBean) {
        // The data goes into the settings singleton whatever the code, but is saved to preferences
        // only when the code is "0".
        SettingInfoBean.getInstance().putData(settingInfoBean.getData());
        String s = new Gson().toJson(settingInfoBean.getData());
        if ("0".equals(settingInfoBean.getCode())) PrefsUtils.saveString("setting", s);
    }

    @Override
    public void showTermEval(TermEval termEval) {
        // Stores the term evaluation id under "evaid".
        PrefsUtils.saveString("evaid", termEval.getId());
    }


    @Override
    public void onResume() {
        super.onResume();
        // appUpdateManager is null when there was no login info.
        if (appUpdateManager != null) appUpdateManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (appUpdateManager != null) appUpdateManager.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running activity are passed on to SchemeHandler.
        SchemeHandler.handleIntent(this, intent);
    }
}
