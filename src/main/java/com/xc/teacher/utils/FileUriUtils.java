/*
 * Builds ACTION_VIEW intents that open a local file, or for text also a URL, with a fixed MIME
 * type. It also hands out file Uris for capture intents. The typed helpers differ only in MIME
 * type, and all of them end in getViewIntent.
 */
package com.xc.teacher.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 文件 Uri 与打开文件的 Intent。清单中没有 FileProvider，所以一律用 file:// Uri；
 * 清单的 targetSdkVersion 因此是 23，Android 7 及以上才不会抛 FileUriExposedException。
 */
public class FileUriUtils {

    /**
     * 相机输出等场景：给 intent 加上读写授权标记，返回文件的 Uri
     */
    public static Uri getUri(Intent intent, File file) {
        // Only flags are added here; the returned Uri is not attached to the intent, so the caller
        // passes it on.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return Uri.fromFile(file);
    }

    public static Intent getWordFileIntent(String path) {
        return getFileIntent(path, "application/msword");
    }

    public static Intent getExcelFileIntent(String path) {
        return getFileIntent(path, "application/vnd.ms-excel");
    }

    public static Intent getPptFileIntent(String path) {
        return getFileIntent(path, "application/vnd.ms-powerpoint");
    }

    public static Intent getPdfFileIntent(String path) {
        return getFileIntent(path, "application/pdf");
    }

    /**
     * @param paramBoolean true 时 param 是网址，false 时是本地文件路径
     */
    public static Intent getTextFileIntent(String param, boolean paramBoolean) {
        // With true the string is parsed unchanged, so it must carry its own scheme.
        Uri uri = paramBoolean ? Uri.parse(param) : Uri.fromFile(new File(param));
        return getViewIntent(uri, "text/plain");
    }

    private static Intent getFileIntent(String path, String mimeType) {
        return getViewIntent(Uri.fromFile(new File(path)), mimeType);
    }

    private static Intent getViewIntent(Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK allows the intent to be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, mimeType);
        return intent;
    }
}
