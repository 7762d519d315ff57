package com.ellerio.quan.utils;

import androidx.annotation.Nullable;

/**
 * Same spaced toasts as {@link ToastUtils2}, under the name part of the callers use.
 */
public class ToastUtil extends ToastUtils2 {

    public static void toastShort(@Nullable String message) {
        postShort(message);
    }
}
