/*
 * One shared instance asks only for the permissions still missing and keeps each waiting callback
 * under its own request code. A request answers at once when nothing is missing. It also fails at
 * once, with the missing list, when the context is not an Activity, because the request itself
 * needs an Activity. Otherwise the callback waits until onRequestPermissionsResult is called with
 * the same code.
 */
package com.rwz.basemode.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the missing ones and answers the callback when the activity
 * hands the result on (BaseActivity.onRequestPermissionsResult).
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    private static final int FIRST_CODE = 100;
    private final SparseArray<OnPermissionCallback> pending = new SparseArray<>();
    private int nextCode = FIRST_CODE;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(Context context, OnPermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!checkPermission(context, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            // Success reports every permission asked for, including those granted earlier.
            callback.onSuccess(permissions);
        } else if (!(context instanceof Activity)) {
            callback.onFail(missing.toArray(new String[0]));
        } else {
            int code = nextCode;
            // Codes run 100, 101 and so on up to 1100, then wrap back to 100.
            nextCode = nextCode >= FIRST_CODE + 1000 ? FIRST_CODE : nextCode + 1;
            pending.put(code, callback);
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), code);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionCallback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removed before answering, so a repeated result for the same code finds no callback and
        // is ignored.
        pending.remove(requestCode);
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as refused.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        if (refused.isEmpty()) {
            callback.onSuccess(permissions);
        } else {
            callback.onFail(refused.toArray(new String[0]));
        }
    }
}
