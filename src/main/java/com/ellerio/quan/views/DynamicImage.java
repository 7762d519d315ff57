/*
 * Shows one image loaded from a URI in a Fresco SimpleDraweeView, with a "+N" label over it whose
 * text and visibility the caller sets separately.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

import com.ellerio.quan.utils.ViewUtils;

/**
 * Single dynamic image.
 */
public class DynamicImage extends FrameLayout {
    private SimpleDraweeView image;
    private TextView remainCountView;

    public DynamicImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DynamicImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_dynamic_image, this);
        image = findViewById(R.id.image);
        remainCountView = findViewById(R.id.remain_count);
    }

    public void setImage(String url) {
        image.setImageURI(Uri.parse(url));
    }

    public void setRemainCount(int count) {
        // A count of 3 shows "+3". Setting the count does not make the label visible.
        remainCountView.setText("+" + count);
    }

    public void setRemainCountViewVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden label takes no space.
        ViewUtils.setVisibilityIfChanged(remainCountView, visible ? View.VISIBLE : View.GONE);
    }
}
