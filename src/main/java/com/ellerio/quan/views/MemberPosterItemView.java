/*
 * Deprecated single-member cell for the admission announcement poster. It inflates a layout with
 * an avatar, a name and a description, caches those three views once in initView, and passes
 * values straight through its setters.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;

/**
 * 会员入选公告大图中的单个成员头像和昵称信息
 */
@Deprecated
public class MemberPosterItemView extends FrameLayout {

    private ResizeableSimpleDraweeView avatarView;

    private TextView nameView;
    private TextView descView;

    public MemberPosterItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public MemberPosterItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Both constructors run this before any setter, so the cached views are set by the time
        // setAvatar, setName or setDesc is called.
        inflate(context, R.layout.health_admission_poster_item_layout, this);

        avatarView = findViewById(R.id.avatar_imageview);
        nameView = findViewById(R.id.name_textview);
        descView = findViewById(R.id.desc_textview);
    }

    public void setAvatar(String url) {
        // Hands the URL string to the image view's setImageURI, which loads and shows the avatar.
        avatarView.setImageURI(url);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }
}
