/*
 * Checks and requests runtime permissions against the application context. queryPermission answers
 * at once when every permission is held. Otherwise it takes the caller's optional Snackbar, asks
 * the system through PermissionUtils, dismisses the Snackbar and reports one granted or denied
 * outcome.
 */
package com.bravalia.common.permissions;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.bravalia.common.base.BaseApplication;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import android.content.pm.PackageManager;

/**
 * 运行时权限的查询与申请
 */
public class PermissionsManager {

    /**
     * 是否已授予全部权限
     */
    public static boolean checkPermission(String... permissions) {
        // An empty argument list skips the loop and counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(BaseApplication.getContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已全部授予时直接回调onGranted；否则显示权限说明并向系统申请，结束后收起说明
     */
    public static void queryPermission(Callback callback, String... permissions) {
        // On this fast path onShowDesc is never called, so no explanation appears when nothing
        // needs asking.
        if (checkPermission(permissions)) {
            callback.onGranted();
            return;
        }
        // The Snackbar is taken before the request so both outcomes can dismiss it; the default
        // onShowDesc returns null, which the null checks allow.
        Snackbar desc = callback.onShowDesc();
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> granted) {
                if (desc != null) desc.dismiss();
                callback.onGranted();
            }

            @Override
            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                if (desc != null) desc.dismiss();
                // Both denied lists are dropped, so callers cannot tell a permanent refusal from a
                // one-time one.
                callback.onDenied();
            }
        }).request();
    }

    /**
     * 文件读写权限
     */
    public static void queryFilePermission(Callback callback) {
        queryPermission(callback, PermissionGroup.FILE_PERMISSIONS);
    }

    public interface Callback {
        void onGranted();

        void onDenied();

        /**
         * 申请期间显示的权限说明，返回null不显示
         */
        default Snackbar onShowDesc() {
            return null;
        }
    }
}
