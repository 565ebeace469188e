/*
 * Manages image files under the app's xc folder. It creates and lists cache folders, saves bitmaps
 * as JPEG under generated, ordered names, decodes files scaled to a size limit or rotated by an
 * EXIF angle, and deletes or sizes files. Every dir argument passes through getOrCreateDir, so
 * listing or saving into a missing folder creates it. The generated names come from one shared
 * counter guarded by a lock.
 */
package com.xc.teacher.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 图片压缩、缓存目录与文件工具。dir 参数（如 "/compressImage"）都相对于 PathUtils.getStorageDir() + "/xc"。
 */
public class ImageUtils {
    /**
     * 压缩时长边的上限（像素）
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Last timestamp handed out by nextName; it is read and written only inside that synchronized
     * method.
     */
    private static long lastNameStamp;

    /**
     * 返回 xc + dir 目录，不存在时创建
     */
    public static File getOrCreateDir(String dir) {
        // dir is appended as text, so it must start with a slash: "/cropImg" gives
        // <storage>/xc/cropImg.
        File file = new File(PathUtils.getStorageDir() + "/xc" + dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 目录下文件的路径，按文件名排序；没有文件时为空列表
     */
    public static List<String> listFilePaths(String dir) {
        List<String> paths = new ArrayList<>();
        File[] files = getOrCreateDir(dir).listFiles();
        // listFiles returns null when the path is not a readable directory, and that case also
        // yields the empty list.
        if (files == null) {
            return paths;
        }
        // File ordering compares path text, so timestamp names of equal length sort numerically.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * 目录下文件的基本名（不含扩展名），可与 getFileBaseName 的结果比较
     */
    public static List<String> listFileNames(String dir) {
        List<String> names = new ArrayList<>();
        for (String path : listFilePaths(dir)) {
            names.add(getFileBaseName(path));
        }
        return names;
    }

    /**
     * path 中是否含有 dir 这段文字，即该文件是否已在该缓存目录里
     */
    public static boolean containsText(String dir, String path) {
        // This is a plain substring test: "/cropImg" matches any path that contains that text
        // anywhere.
        return path != null && path.contains(dir);
    }

    /**
     * 去掉目录和扩展名的文件名，如 /a/b/IMG_1.jpg → IMG_1
     */
    public static String getFileBaseName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name such as .nomedia whole, and only the last dot counts:
        // a.tar.gz gives a.tar.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 以 JPEG（质量 80）保存到 xc + dir；name 为空时用递增的时间戳命名，保证同一毫秒内也不重名且按保存顺序排序。
     * bitmap 为 null 时不保存。
     */
    public static void saveBitmap(String dir, String name, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            // A supplied name is used as given, including its extension.
            name = nextName() + ".jpg";
        }
        File file = new File(getOrCreateDir(dir), name);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // A file already present under that name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static synchronized long nextName() {
        // Never returns the same value twice. Two calls in millisecond 1000 yield 1000 and 1001,
        // and a clock that steps back still gets lastNameStamp + 1.
        lastNameStamp = Math.max(System.currentTimeMillis(), lastNameStamp + 1);
        return lastNameStamp;
    }

    /**
     * 按 2 的幂缩小解码，使长边不超过 MAX_SIDE；解码失败时为 null
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubling keeps the factor a power of two. A 4000-pixel long side goes 1 → 2 (2000) → 4
        // (1000) and stops at 4. If the bounds could not be read, the sizes are -1 and the factor
        // stays 1.
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // The same Options object is reused, so the bounds-only flag has to be turned off before
        // the real decode.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 解码并按 rotation 度顺时针旋转；rotation 为 0 时原样返回
     */
    public static Bitmap decodeFile(String path, int rotation) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // A 90 or 270 degree turn swaps width and height in the result.
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * EXIF 中记录的旋转角度（0/90/180/270），读不到时为 0
     */
    public static int getExifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored orientations and unknown values fall back to 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file gives 0; a file without an orientation tag also gives 0, through
            // the ORIENTATION_NORMAL default.
            return 0;
        }
    }

    /**
     * 删除文件；是目录时连同其内容和目录本身一起删除
     */
    public static void deleteRecursively(File file) {
        // listFiles is null for a plain file, which ends the recursion. Children go first because
        // a directory must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * 字节数转为 B / KB / MB 文字，如 1536 → "1.50KB"
     */
    public static String formatSize(long size) {
        // Boundaries: 1023 gives "1023B", 1024 gives "1.00KB" and 1048576 gives "1.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.US keeps the decimal separator a dot whatever the device language.
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024f * 1024f));
    }
}
