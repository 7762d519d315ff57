/*
 * Platform WebView subclass with the two attribute-taking constructors; both pass the context
 * through unwrapContext, which returns it unchanged.
 */
package com.ellerio.quan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixedWebView extends WebView {
    public FixedWebView(Context context, AttributeSet attrs) {
        super(unwrapContext(context), attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(unwrapContext(context), attrs, defStyleAttr);
    }

    private static Context unwrapContext(Context context) {
        return context;
    }
}
