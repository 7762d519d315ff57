/*
 * Inflates the user-details cover layout into this frame. Its setters write straight to the
 * avatar, name, list title and edit-name button, and it keeps no data beyond the child view
 * references.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class UserDetailsCoverView extends FrameLayout {
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView listTitleView;
    private ImageButton editNameButton;

    public UserDetailsCoverView(Context context) {
        super(context);
        this.initViews(context, null);
    }

    public UserDetailsCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs);
    }

    public UserDetailsCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context, attrs);
    }

    /**
     * Every constructor calls this, so the child references are set before any setter can run.
     * attrs is not read.
     */
    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.subview_user_details_cover, this);
        avatarView = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        listTitleView = (TextView) findViewById(R.id.tv_list_title);
        editNameButton = (ImageButton) findViewById(R.id.ib_edit_name);
    }

    /**
     * 更新显示的名称。
     */
    public void setName(String name) {
        // Text goes to the view as given. A null value shows empty text.
        nameView.setText(name);
    }

    /**
     * 更新头像显示。
     */
    public void setAvatar(Uri avatarUri) {
        // SimpleDraweeView fetches and shows the image for the URI itself.
        avatarView.setImageURI(avatarUri);
    }

    /**
     * 更新列表的标题。
     */
    public void setListTitle(String title) {
        listTitleView.setText(title);
    }

    /**
     * 设置编辑名称的按钮是否可见。
     */
    public void setEditNameButtonVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden button also gives up its space.
        ViewUtils.setVisibilityIfChanged(editNameButton, visible ? VISIBLE : GONE);
    }

    /**
     * 设置编辑名称按钮的点击事件。
     */
    public void setOnEditNameClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener, and passing null removes the callback.
        editNameButton.setOnClickListener(listener);
    }
}
