/*
 * Adds a status bar fix for Meizu devices to a ShareTopicPopupActivity base. On those devices, it
 * turns off fits-system-windows on the root view and offsets the toolbar by the status bar height.
 * The device check runs once and is cached in a static field shared by all subclasses.
 */
package com.ellerio.quan.activities;

import android.os.Build;
import android.view.View;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.DeviceInfo;
import com.ellerio.quan.utils.ViewUtils;

public abstract class CollapsingActivity extends ShareTopicPopupActivity {
    /**
     * Null until the first call, then holds the cached result of the manufacturer and brand check
     * for the process.
     */
    private static Boolean meizuFlag = null;

    // meizu特别处理
    protected void applyMeizuStatusBarFix() {
        if (meizuFlag == null) {
            String manufacturer = Build.MANUFACTURER;
            // A missing value becomes an empty string, so the comparison below cannot throw.
            String lowerManufacturer = manufacturer != null ? manufacturer.toLowerCase() : "";
            String brand = Build.BRAND;
            String lowerBrand = brand != null ? brand.toLowerCase() : "";
            if ("meizu".equals(lowerManufacturer) || "meizu".equals(lowerBrand)) {
                meizuFlag = true;
            } else {
                meizuFlag = false;
            }
        }
        if (!meizuFlag) {
            return;
        }

        ViewUtils.disableFitsSystemWindows(getRootView());
        int statusBarHeight = DeviceInfo.getStatusBarHeight(this);
        View cToolbar = findViewById(R.id.toolbar);
        ViewUtils.setMargin(cToolbar, statusBarHeight, 1);
    }
}
