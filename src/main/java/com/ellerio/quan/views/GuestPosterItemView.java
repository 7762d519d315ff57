/*
 * Composite item view for a guest poster: each constructor inflates one fixed layout into this
 * FrameLayout and caches its avatar, name and description children. The three setters then push
 * values straight into those children, and the view keeps no data of its own.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellerio.quan.R;

public class GuestPosterItemView extends FrameLayout {
    private ResizeableSimpleDraweeView avatarView;
    private TextView nameView;
    private TextView descView;

    public GuestPosterItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public GuestPosterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GuestPosterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * attrs is accepted but never read; the layout must hold sdv_avatar, tv_name and tv_desc with
     * these types, or the casts fail or the setters later hit null.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.item_guest_poster, this);
        avatarView = (ResizeableSimpleDraweeView) findViewById(R.id.sdv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        descView = (TextView) findViewById(R.id.tv_desc);
    }

    public void setAvatar(String url) {
        avatarView.setImageURI(url);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }
}
