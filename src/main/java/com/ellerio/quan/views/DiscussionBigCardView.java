/*
 * Renders one large discussion card from an inflated layout: a cover image, the title, and up to
 * seven avatars of opinion owners. setDiscussion fills these views and keeps the discussion, so
 * getDiscussion can hand it to click handlers. A tap on the cover overlay or the title reports a
 * card click, and a tap on the shortcut image reports an action click. Both go through the
 * listener set with setOnActionListener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Discussion;

import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;
import java.util.List;

import com.ellerio.quan.utils.ViewUtils;

/**
 * 显示一个讨论卡界面，卡片上的内容包括：讨论名称、发表观点的用户头像以及动作按钮等。
 */
public class DiscussionBigCardView extends FrameLayout {
    /**
     * Seven slots in layout order, which setDiscussion fills from front to back.
     */
    private final List<ResizeableSimpleDraweeView> avatarViews = new ArrayList<>();

    /**
     * Stays null until setDiscussion is first called, so getDiscussion returns null before that.
     */
    private Discussion discussion;
    private ResizeableSimpleDraweeView coverImage;
    private TextView titleView;
    private CardActionListener actionListener;

    public DiscussionBigCardView(@NonNull Context context) {
        super(context);
        initialize(context, null);
    }

    public DiscussionBigCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public DiscussionBigCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.discussion_big_card, this);

        coverImage = this.findViewById(R.id.cover_image);
        titleView = this.findViewById(R.id.name);

        // Each avatar id must be a ResizeableSimpleDraweeView in the layout, or the cast fails.
        avatarViews.add((ResizeableSimpleDraweeView) this.findViewById(R.id.avatar_1));
        avatarViews.add((ResizeableSimpleDraweeView) this.findViewById(R.id.avatar_2));
        avatarViews.add((ResizeableSimpleDraweeView) this.findViewById(R.id.avatar_3));
        avatarViews.add((ResizeableSimpleDraweeView) this.findViewById(R.id.avatar_4));
        avatarViews.add((ResizeableSimpleDraweeView) this.findViewById(R.id.avatar_5));
        avatarViews.add((ResizeableSimpleDraweeView) this.findViewById(R.id.avatar_6));
        avatarViews.add((ResizeableSimpleDraweeView) this.findViewById(R.id.avatar_7));

        // One listener serves all three tappable views and tells them apart by id.
        OnClickListenerImpl onClickListener = new OnClickListenerImpl();
        this.findViewById(R.id.cover_image_overlay).setOnClickListener(onClickListener);
        this.findViewById(R.id.discussion_shortcut_image).setOnClickListener(onClickListener);
        this.findViewById(R.id.title).setOnClickListener(onClickListener);
    }

    public Discussion getDiscussion() {
        return discussion;
    }

    /**
     * Both the discussion and its opinion owner list must be non-null, because both are
     * dereferenced. Every field is replaced on each call, so a card that is bound again shows
     * nothing left over from its previous discussion.
     */
    public void setDiscussion(@NonNull Discussion discussion) {
        this.discussion = discussion;

        coverImage.setImageURI(discussion.getBackgroundUrl());
        coverImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        // FOCUS_CROP with the focus point (0.5, 1), given as fractions of the image size, keeps
        // the bottom center of the cover in view when the image is cropped to fit.
        coverImage.getHierarchy().setActualImageFocusPoint(new PointF(0.5F, 1));

        titleView.setText(discussion.getTitle());

        List<Discussion.OpinionOwner> owners = discussion.getOpinionOwners();
        // Owners beyond seven are not shown. For example, three owners fill slots 0 to 2 and hide
        // slots 3 to 6 with GONE.
        for (int i = 0; i < avatarViews.size(); i++) {
            ResizeableSimpleDraweeView avatarView = avatarViews.get(i);
            if (i < owners.size()) {
                avatarView.setImageURI(owners.get(i).getAvatarUrl());
                ViewUtils.setVisibilityIfChanged(avatarView, View.VISIBLE);
            } else {
                ViewUtils.setVisibilityIfChanged(avatarView, View.GONE);
            }
        }
    }

    public void setOnActionListener(CardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface CardActionListener {
        // 用于监听用户点击了讨论卡这个控件
        void onCardClicked(DiscussionBigCardView card);

        // 用于监听用户点击了讨论卡上的Icon
        void onCardActionClicked(DiscussionBigCardView card);
    }

    /**
     * Does nothing when no listener is set, and ignores clicks on views other than the three ids.
     */
    private class OnClickListenerImpl implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (actionListener == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.title:
                case R.id.cover_image_overlay:
                    actionListener.onCardClicked(DiscussionBigCardView.this);
                    break;

                case R.id.discussion_shortcut_image:
                    actionListener.onCardActionClicked(DiscussionBigCardView.this);
                    break;
            }
        }
    }
}
