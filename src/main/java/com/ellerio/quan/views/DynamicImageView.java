/*
 * One thumbnail cell: it inflates view_dynamic_image, loads a URL into the drawee view and
 * overlays a "+N" label for the images left over. The label starts hidden.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class DynamicImageView extends FrameLayout {
    private SimpleDraweeView imageView;
    private TextView remainCountText;

    public DynamicImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_dynamic_image, this);
        imageView = findViewById(R.id.simple_drawee_view);
        remainCountText = findViewById(R.id.remain_count_text);
        setRemainCount(0);
    }

    public void setImage(String imageUrl) {
        // The string is parsed into a Uri, and the drawee view loads the image from it.
        imageView.setImageURI(Uri.parse(imageUrl));
    }

    public void setRemainCount(int remainCount) {
        // The text is always updated, but it is VISIBLE only for positive counts; zero or negative
        // counts use GONE, so the label takes no space.
        remainCountText.setText("+" + remainCount);
        ViewUtils.setVisibilityIfChanged(remainCountText, remainCount > 0 ? VISIBLE : GONE);
    }
}
