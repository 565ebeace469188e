/*
 * Reports whether shared storage is mounted and how many whole megabytes are free on it.
 */
package com.xc.teacher.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 外部存储状态
 */
public class StorageUtils {

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * PathUtils.getStorageDir() 所在分区的可用空间，单位 MB
     */
    public static long getAvailableSpace() {
        StatFs statFs = new StatFs(PathUtils.getStorageDir());
        // The product is computed in long and then truncated: 1,000,000 blocks of 4096 bytes give
        // 3906 MB.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / (1024 * 1024);
    }
}
