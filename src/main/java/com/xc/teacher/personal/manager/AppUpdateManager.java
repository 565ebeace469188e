/*
 * Downloads and installs an app update. download enqueues a request and remembers its id, and the
 * receiver added by register skips completions of other downloads. On the matching completion it
 * sets the download flag back to true and, if a file was produced, opens it with the installer.
 * Callers read the flag through canDownload and set it through setDownloadEnabled.
 */
package com.xc.teacher.personal.manager;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

/**
 * Downloads the new APK through the system DownloadManager into the public Downloads folder and
 * opens the installer when it finishes. The completion is heard only between register() and
 * unregister() (the activity's onResume/onPause); it also re-enables downloading.
 */
public class AppUpdateManager {
    /**
     * Set on the download request and on the install Intent so the system treats the file as a
     * package.
     */
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Activity activity;
    private final DownloadManager downloadManager;
    private boolean downloadEnabled = true;
    /**
     * Each new download overwrites this id, so only the most recent one triggers the installer.
     */
    private long downloadId = -1;

    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each completion broadcast names its download id, and any broadcast for another
            // download is skipped.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != downloadId) {
                return;
            }
            // Set before the result is checked, so a failed download also allows a new attempt.
            downloadEnabled = true;
            // null when the download failed
            Uri apkUri = downloadManager.getUriForDownloadedFile(id);
            if (apkUri != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apkUri, APK_MIME);
                // NEW_TASK lets the installer start from this call, and the read grant lets it
                // open the content URI handed out by DownloadManager.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(install);
            }
        }
    };

    public AppUpdateManager(Activity activity) {
        this.activity = activity;
        this.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void setDownloadEnabled(boolean enabled) {
        this.downloadEnabled = enabled;
    }

    public boolean canDownload() {
        return downloadEnabled;
    }

    /**
     * 加入系统下载队列，通知栏显示 title/desc
     */
    public void download(String url, String title, String desc) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(desc);
        request.setMimeType(APK_MIME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name comes from the URL; for example, a URL ending in app.apk is saved as
        // app.apk in Downloads.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, null, APK_MIME));
        // enqueue returns at once. The download runs in the system and ends in the broadcast that
        // completeReceiver handles.
        downloadId = downloadManager.enqueue(request);
    }

    public void register() {
        // Must be paired with unregister; registering again without unregistering leaves the
        // receiver registered twice.
        activity.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void unregister() {
        // Calling this without a prior register throws IllegalArgumentException.
        activity.unregisterReceiver(completeReceiver);
    }
}
