/*
 * Extends the AppCompat alert dialog builder so a window background drawable resource can be given
 * before create(), which applies it to the built dialog's window; everything else is the base
 * builder's behavior.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * 支持通过资源设置窗口背景的AlertDialog.Builder
 */
public class ResourceAlertDialogBuilder extends AlertDialog.Builder {

    /**
     * Null means no background was chosen, so create() keeps the dialog's default window
     * background.
     */
    private Integer backgroundResId = null;

    public ResourceAlertDialogBuilder(@NonNull Context context) {
        super(context);
    }

    public ResourceAlertDialogBuilder setBackgroundResId(int resId) {
        backgroundResId = resId;
        return this;
    }

    @Override
    public AlertDialog create() {
        AlertDialog dialog = super.create();

        if (backgroundResId != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(backgroundResId);
            }
        }

        return dialog;
    }

}
