/*
 * Resolves where the app stores files and turns Uris into file paths. getStorageDir is the root
 * that every xc folder hangs from. The crop and signature folders are made through
 * ImageUtils.getOrCreateDir, so asking for them creates them. Camera output files are only named
 * here; the camera writes them.
 */
package com.xc.teacher.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.xc.teacher.application.XCAppliaction;

import java.io.File;

/**
 * 本地存储路径。应用文件都放在 getStorageDir() + "/xc" 下（见 ImageUtils.getOrCreateDir）。
 */
public class PathUtils {

    /**
     * 应用的外部文件目录，取不到时用外部存储根目录；不含 "/xc"
     */
    public static String getStorageDir() {
        // XCAppliaction.instance must already be set. The external files dir is null when shared
        // storage is unavailable.
        File dir = XCAppliaction.instance.getExternalFilesDir(null);
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        return dir.getPath();
    }

    /**
     * 头像裁剪输出目录 xc/cropImg，与 ImageUtils 的 "/cropImg" 为同一目录
     */
    public static File getCropImageDir() {
        return ImageUtils.getOrCreateDir("/cropImg");
    }

    /**
     * 签名图片目录 xc/signature
     */
    public static File getSignatureDir() {
        return ImageUtils.getOrCreateDir("/signature");
    }

    /**
     * file:// 直接取路径，content:// 查询 DATA 列；取不到时为 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // Only the first row is read; an empty cursor leaves path null, and the cursor is
            // closed either way.
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static boolean isExistingFile(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * 拍照输出文件，位于应用的 Pictures 目录（只生成路径，文件由相机写入）
     */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The millisecond timestamp keeps successive captures from sharing a name.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
