/*
 * Result of a permission request: either success or the permissions refused.
 */
package com.rwz.basemode.permission;

public interface OnPermissionCallback {
    void onSuccess(String... permissions);

    /** permissions: those refused */
    void onFail(String... permissions);
}
