/*
 * Shows one selectable group cover: an image from a CoverBackground plus a check mark toggled by
 * setChecked. Child views are looked up on first use and then cached in fields, so the two setters
 * can be called in any order after inflation.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.data.CoverBackground;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.ViewUtils;

public class GroupCoverItemView extends FrameLayout {
    private SimpleDraweeView coverView;
    private View checkView;

    public GroupCoverItemView(Context context) {
        // Delegates to the two-argument constructor, which inflates the layout.
        this(context, null);
    }

    public GroupCoverItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_group_cover_item, this);
    }

    public void setChecked(boolean checked) {
        if (checkView == null) {
            checkView = findViewById(R.id.iv_check_status);
        }
        ViewUtils.setVisibilityIfChanged(checkView, checked ? VISIBLE : GONE);
    }

    public void setCover(CoverBackground background) {
        if (coverView == null) {
            coverView = (SimpleDraweeView) findViewById(R.id.iv_cover);
            // The default image hierarchy is applied once, on the first setCover call, not on each
            // later cover change.
            ImageLoader.applyDefaultHierarchy(coverView);
        }
        // background must be non-null, since its uri is read directly.
        coverView.setImageURI(background.getUri());
    }

    public GroupCoverItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
