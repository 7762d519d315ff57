/*
 * Draws one discussion card with a title and a row of up to six avatars from an inflated layout.
 * setOpinionOwners passes each owner's avatar URL to setAvatar slot by slot, then shows or hides
 * the whole avatar row. Initialization clears the title and the avatars, so an unbound card shows
 * nothing.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Discussion;

import java.util.Collections;
import java.util.List;

import com.ellerio.quan.utils.ViewUtils;

/**
 * 显示一个讨论卡界面，卡片上的内容包括：讨论名称以及发表观点的用户头像等。
 */
public class DiscussionCardView extends FrameLayout {
    private ResizeableSimpleDraweeView avatarView1;
    private ResizeableSimpleDraweeView avatarView2;
    private ResizeableSimpleDraweeView avatarView3;
    private ResizeableSimpleDraweeView avatarView4;
    private ResizeableSimpleDraweeView avatarView5;
    private ResizeableSimpleDraweeView avatarView6;

    private View avatarContainer;
    private TextView titleView;

    public DiscussionCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public DiscussionCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.discussion_card, this);

        titleView = this.findViewById(R.id.name);

        avatarView1 = this.findViewById(R.id.avatar_1);
        avatarView2 = this.findViewById(R.id.avatar_2);
        avatarView3 = this.findViewById(R.id.avatar_3);
        avatarView4 = this.findViewById(R.id.avatar_4);
        avatarView5 = this.findViewById(R.id.avatar_5);
        avatarView6 = this.findViewById(R.id.avatar_6);

        avatarContainer = this.findViewById(R.id.layout_avatars);

        // These calls run after all the lookups above, because both setters use those fields.
        this.setTitle("");
        this.setOpinionOwners(null);
    }

    /**
     * An empty or null URL hides the slot. Slot 0 becomes INVISIBLE and still takes up its space,
     * while slots 1 to 5 become GONE and give up theirs. Any other index sets the visibility of
     * the whole avatar row from the URL instead.
     */
    private void setAvatar(int index, String url) {
        switch (index) {
            case 0:
                avatarView1.setImageURI(url);
                ViewUtils.setVisibilityIfChanged(avatarView1, TextUtils.isEmpty(url) ? View.INVISIBLE : View.VISIBLE);
                break;

            case 1:
                avatarView2.setImageURI(url);
                ViewUtils.setVisibilityIfChanged(avatarView2, TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
                break;

            case 2:
                avatarView3.setImageURI(url);
                ViewUtils.setVisibilityIfChanged(avatarView3, TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
                break;

            case 3:
                avatarView4.setImageURI(url);
                ViewUtils.setVisibilityIfChanged(avatarView4, TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
                break;

            case 4:
                avatarView5.setImageURI(url);
                ViewUtils.setVisibilityIfChanged(avatarView5, TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
                break;

            case 5:
                avatarView6.setImageURI(url);
                ViewUtils.setVisibilityIfChanged(avatarView6, TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
                break;

            default:
                ViewUtils.setVisibilityIfChanged(avatarContainer, TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A null list is treated as no owners. Example: two owners, the second with an empty avatar
     * URL, show slot 0 and hide slots 1 to 5, while the row stays visible because the list is not
     * empty.
     */
    public void setOpinionOwners(List<Discussion.OpinionOwner> owners) {
        if (owners == null) {
            owners = Collections.emptyList();
        }

        // Loops over the six avatar slots; the container is shown whenever the list has owners.
        for (int i = 0; i < 6; i++) {
            // Owners past the sixth are left out. Slots with no owner receive null, which hides
            // them.
            setAvatar(i, i < owners.size() ? owners.get(i).getAvatarUrl() : null);
        }
        // The row's visibility depends on the list size, not on how many URLs were non-empty.
        ViewUtils.setVisibilityIfChanged(avatarContainer, owners.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
