/*
 * Receives a permission request's outcome with the array that was requested.
 */
package com.xc.teacher.permission;

public interface PermissionCallback {
    void onGranted(String[] permissions);

    void onDenied(String[] permissions);
}
