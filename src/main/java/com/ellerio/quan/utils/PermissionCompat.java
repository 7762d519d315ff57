/*
 * Thin wrappers over AndroidX permission checks and requests, one permission at a time, plus a
 * lookup in the result arrays. A request reports back through the Activity's or Fragment's
 * onRequestPermissionsResult with the given requestCode.
 */
package com.ellerio.quan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * 运行时权限工具类，已废弃。
 */
@Deprecated
public class PermissionCompat {

    /**
     * 是否获得了某一项系统权限
     *
     * @return 是否已经获得了某一项系统权限
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求 Android 系统权限（Activity 用）
     */
    public static void requestPermission(@NonNull Activity activity, @NonNull String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 请求 Android 系统权限（Fragment 用）
     */
    public static void requestFragmentPermission(@NonNull Fragment fragment, @NonNull String permission, int requestCode) {
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * 在权限请求回调结果中找到特定的一项权限结果
     *
     * @return 是否已被授予
     */
    public static boolean isGrantedInResults(@NonNull String[] permissions, @NonNull int[] grantResults, @NonNull String expectedPermission) {
        // The first matching name decides, and an absent name gives false. Example: permissions
        // {CAMERA, RECORD_AUDIO} with results {GRANTED, DENIED}; asking for RECORD_AUDIO finds
        // index 1 and returns false.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (TextUtils.equals(permission, expectedPermission)) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

}
