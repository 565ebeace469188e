/*
 * Contract for showing a permission prompt and reacting when it is cancelled.
 */
package com.xc.teacher.permission;

public interface PermissionTip {

    void showTip();

    void onCancel();
}
