/*
 * Shows the logo that ChannelUtils returns for the current channel, or hides itself when there is
 * none; the constructors only pass through to ImageView.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ellerio.quan.utils.ChannelUtils;
import com.ellerio.quan.utils.ViewUtils;

public class ChannelLogoView extends ImageView {
    public ChannelLogoView(Context context) {
        super(context);
    }

    public ChannelLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChannelLogoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setupLogo(Context context) {
        Integer logoResId = ChannelUtils.getLogoResId(context);
        // A null id means this channel has no logo. INVISIBLE rather than GONE keeps the logo's
        // space in the layout, so surrounding views do not shift.
        if (logoResId == null) {
            ViewUtils.setVisibilityIfChanged(this, View.INVISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(this, View.VISIBLE);
            setImageResource(logoResId);
        }
    }
}
