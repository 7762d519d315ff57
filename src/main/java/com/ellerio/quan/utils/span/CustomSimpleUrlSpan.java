/*
 * A clickable text span that logs the clicked URL, hands it to the simple in-app browser screen
 * using the clicked view's context, and then reports the click to the analytics helper. Its look
 * comes from two fields: the underline flag and an optional color override.
 */
package com.ellerio.quan.utils.span;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.activities.SimpleBrowserActivity;
import com.ellerio.quan.utils.Logger2;

/**
 * Link span that always opens its URL in SimpleBrowserActivity. It is drawn without an underline
 * unless setUnderlined(true) is called.
 */
public class CustomSimpleUrlSpan extends URLSpan {
    protected boolean underlined;
    /**
     * Null keeps whatever color the paint already has, because updateDrawState only calls setColor
     * when this is non-null.
     */
    protected Integer color;

    public CustomSimpleUrlSpan(String url, @Nullable Integer color) {
        super(url);
        this.color = color;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        String url = getURL();
        Logger2.info("CustomSimpleUrlSpan", "click url: " + url);
        SimpleBrowserActivity.Companion.start(view.getContext(), url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's own link color and forced underline are never
        // applied; the underline follows this flag, which is false unless set.
        ds.setUnderlineText(underlined);
        if (color != null) ds.setColor(color);
    }
}
