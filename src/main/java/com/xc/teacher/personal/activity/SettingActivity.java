/*
 * Shows the settings screen: app version, image cache size, and rows to clear the cache, open
 * help, log out or download an update. onCreate reads the stored update URL and shows the version
 * icon only when it starts with "http". showAppUpdate can replace that URL, and
 * onPermissionsGranted hands it to AppUpdateManager. Clearing empties Glide's memory cache at once
 * and its disk cache on a worker thread, then rereads the folder size three seconds later.
 */
package com.xc.teacher.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.xc.teacher.R;
import com.xc.teacher.dialog.RemindDialog;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.bean.AppUpData;
import com.xc.teacher.bean.SettingInfoBean;
import com.xc.teacher.personal.manager.AppUpdateManager;
import com.xc.teacher.personal.presenter.LogoutPresenter;
import com.xc.teacher.personal.view.PersonalInfoView;
import com.xc.teacher.personal.view.SignatureEditView;
import com.xc.teacher.presenter.DownloadPresenter;
import com.xc.teacher.utils.AppVersionUtils;
import com.xc.teacher.utils.LoginRedirectUtils;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.view.AppUpdateView;
import com.xc.teacher.view.DownloadView;
import com.xc.teacher.web.WebActivityBuilder;

import java.io.File;
import java.math.BigDecimal;

/**
 *  设置页面
 */
public class SettingActivity extends BaseActivity implements DownloadView, AppUpdateView, PersonalInfoView, SignatureEditView {

    @BindView(R.id.setting_cache_number)
    TextView cacheNumber;
    @BindView(R.id.setting_version_icon)
    ImageView versionIcon;
    @BindView(R.id.setting_version_new)
    TextView versionNew;
    private LogoutPresenter logoutPresenter;
    private AppUpdateManager appUpdateManager;
    private DownloadPresenter progressHelper;


    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.setting);
        //获得版本号
        String versionName = AppVersionUtils.getVersionName(this);
        versionNew.setText(versionName);
        //获取内存
        cacheNumber.setText(getCacheSize(this) + "");

        appUpdateManager = new AppUpdateManager(this);
        // Downloads start enabled; onPermissionsGranted turns this off just before it starts one.
        appUpdateManager.setDownloadEnabled(true);
        //获取版本升级
        updateUrl = PrefsUtils.getString("update_app_url");
        progressHelper = new DownloadPresenter(this,
                3);
        logoutPresenter = new LogoutPresenter(this);

        // The icon is hidden when the URL is missing or does not start with "http", the same test
        // onPermissionsGranted uses before downloading.
        if (TextUtils.isEmpty(updateUrl) || (!TextUtils.isEmpty(updateUrl) && !updateUrl.startsWith("http"))) {
            versionIcon.setVisibility(View.GONE);
        } else {
            versionIcon.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.setting_clear_cache, R.id.setting_help, R.id.setting_logout, R.id.setting_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_clear_cache:
                // The dialog's listener receives the clicked dialog view, and only its sure_btn
                // goes on to clear.
                new RemindDialog(SettingActivity.this, view1 -> onConfirmClearCache(view1))
                        .setContent(R.string.confirm_clear_cache)
                        .show();
                break;
            case R.id.setting_help:
                // Help opens only when SettingInfoBean has a teacher PDF; otherwise the tap does
                // nothing.
                if (null != SettingInfoBean.getInstance().getTeacherPdf()) {
                    WebActivityBuilder.create(this).setTitle(SettingInfoBean.getInstance().getTeacherPdf().getTitle()).setUrl(SettingInfoBean.getInstance().getTeacherPdf().getPdf()).start();
                }
                break;
            case R.id.setting_logout:
                showLoading();
                logoutPresenter.logout();
                break;
            case R.id.setting_version:
                requestFileStoragePermission(this, false);
                break;
        }
    }

    private void onConfirmClearCache(View view) {
        if (view.getId() == R.id.sure_btn) {
            //清理缓存
            showLoading();
            clearGlideMemory();
            // The size is reread 3000 ms later so the disk clear started on a background thread in
            // clearGlideMemory has time to run; nothing waits on that thread itself.
            new Handler().postDelayed(() -> refreshCacheSize(), 3000);
        }
    }

    /**
     * Ends the loading started by onConfirmClearCache and shows the recounted size.
     */
    private void refreshCacheSize() {
        hideLoading();
        cacheNumber.setText(getCacheSize(this) + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager is registered only while the screen is in the foreground; onPause
        // unregisters it.
        if (appUpdateManager != null) {
            appUpdateManager.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (appUpdateManager != null) {
            appUpdateManager.unregister();
        }
    }

    private String updateUrl;
    private boolean isNewVersion;


    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        if (!TextUtils.isEmpty(updateUrl) && updateUrl.startsWith("http")) {
            // When canDownload is false, no new download starts and only a toast is shown.
            if (appUpdateManager.canDownload()) {
                //下载新版本
                appUpdateManager.setDownloadEnabled(false);
                appUpdateManager.download(updateUrl, getResources().getString(R.string.app_name), "版本更新");
            } else {
                ToastUtils.showToast("正在下载中...");
            }
        } else {
            // With no http URL there is nothing to fetch, so the user is told the version is
            // current.
            ToastUtils.showToast(R.string.already_new_version);
        }

    }

    /**
     * 清除图片缓存
     */
    private void clearGlideMemory() {
        //清理磁盘缓存 需要在子线程中执行
        Glide.get(this).clearMemory();
        // Glide's disk cache clear must run off the main thread, so it runs on a new thread while
        // the memory clear above stays on the calling thread.
        new Thread(() -> clearGlideDiskCache()).start();
    }

    private void clearGlideDiskCache() {
        //清理缓存
        Glide.get(this).clearDiskCache();
    }

    /**
     * 获取文件夹大小
     */
    public String getCacheSize(Context context) {
        try {
            // Measures only the image_manager_disk_cache folder inside the app cache directory.
            // Any exception is printed and the method returns an empty string.
            return formatSize(calculateDirSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 递归计算目录大小
     */
    private long calculateDirSize(File f) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a path that is not a readable directory. The resulting
            // exception is caught and the size summed so far is returned, which is 0 for a missing
            // folder.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + calculateDirSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String formatSize(double size) {
        // Each step divides by 1024, and the first unit under 1 ends the chain. For example,
        // 1,572,864 bytes is 1536 KB, then 1.5 MB, printed "1.50MB" after rounding half up to two
        // decimals. Sizes under 1024 bytes print as whole bytes, such as "512B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    @Override
    public void showAppUpdate(AppUpData appUpData) {
        // A newer version replaces the stored URL and shows the icon. Otherwise the icon is hidden
        // and updateUrl is left as it was.
        isNewVersion = appUpData.isIsNew();
        if (appUpData.isIsNew()) {
            updateUrl = appUpData.getVersionUrl();
            versionIcon.setVisibility(View.VISIBLE);
        } else {
            versionIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadFinished() {
        hideLoading();
    }

    @Override
    public void onLogoutDone() {
        // The loading shown on the logout tap is hidden before LoginRedirectUtils logs out and
        // restarts at the login screen.
        hideLoading();
        LoginRedirectUtils.logout(this);
        LoginRedirectUtils.restartToLogin(false);
    }
}
