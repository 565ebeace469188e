/*
 * Rebuilds an ARGB int with a new alpha byte.
 */
package com.xc.teacher.utils;

/**
 * 颜色工具
 */
public class ColorUtils {

    /**
     * 用 alpha（0~1，超出按边界算）替换 color 的透明度
     */
    public static int getAlphaColor(float alpha, int color) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255)));
        // Example: alpha 0.5 gives a = 127 (0x7F), so 0xFF123456 becomes 0x7F123456.
        return (a << 24) | (color & 0x00ffffff);
    }
}
