/*
 * Binds the views of the long_image_2_common layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the tree from that layout and passes
 * its root to bind. bind resolves each required child by id in a fixed order and stops at the
 * first one that is absent; if all are found, it hands every view to the private constructor. The
 * root must be a NestedScrollView and is exposed twice, through getRoot and the scroll field. The
 * video thumbnail child is not kept as a view but wrapped in its own
 * SubviewVideoInLongImageBinding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

/**
 * Instances come only from inflate or bind, because the constructor is private. Every field is
 * final and set once, so a binding keeps the views it found even if the tree changes later.
 */
public final class LongImage2CommonBinding implements ViewBinding {
    /**
     * This is the same object as scroll, because bind passes the cast root for both parameters.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout consQrCode;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout files;

    /**
     * A ConstraintLayout Group is looked up like any other child. Changing its visibility applies
     * to the views it references in the layout.
     */
    @NonNull
    public final Group groupHidePartsIds;

    @NonNull
    public final View hpHidePartsCover;

    @NonNull
    public final LinearLayout hpLlHidePartsDescription;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final LinearLayout images;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout llLikeComment;

    @NonNull
    public final ImageView qrCodeView;

    /**
     * This field is not looked up by id: it is the root itself cast to NestedScrollView, so it is
     * identical to what getRoot returns.
     */
    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final FrameLayout svContainer;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUserTopic;

    /**
     * Holds the binding that SubviewVideoInLongImageBinding.bind produced for the
     * video_thumbnail_container child, not the child view itself.
     */
    @NonNull
    public final SubviewVideoInLongImageBinding videoThumbnailContainer;

    /**
     * Only stores references. All null checks happen in bind before this runs, which is why every
     * parameter can be non-null.
     */
    private LongImage2CommonBinding(@NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout consQrCode, @NonNull View divider, @NonNull View divider2,
            @NonNull LinearLayout files, @NonNull Group groupHidePartsIds,
            @NonNull View hpHidePartsCover, @NonNull LinearLayout hpLlHidePartsDescription,
            @NonNull ImageView imageView5, @NonNull LinearLayout images,
            @NonNull ImageView ivComment, @NonNull ImageView ivLike,
            @NonNull LinearLayout linearLayout6, @NonNull LinearLayout llLikeComment,
            @NonNull ImageView qrCodeView, @NonNull NestedScrollView scroll,
            @NonNull FrameLayout svContainer, @NonNull TextView tvCommentCount,
            @NonNull TextView tvContent, @NonNull TextView tvGroupName,
            @NonNull TextView tvLikeCount, @NonNull TextView tvTime,
            @NonNull TextView tvUserTopic,
            @NonNull SubviewVideoInLongImageBinding videoThumbnailContainer) {
        this.rootView = rootView;
        this.consQrCode = consQrCode;
        this.divider = divider;
        this.divider2 = divider2;
        this.files = files;
        this.groupHidePartsIds = groupHidePartsIds;
        this.hpHidePartsCover = hpHidePartsCover;
        this.hpLlHidePartsDescription = hpLlHidePartsDescription;
        this.imageView5 = imageView5;
        this.images = images;
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.linearLayout6 = linearLayout6;
        this.llLikeComment = llLikeComment;
        this.qrCodeView = qrCodeView;
        this.scroll = scroll;
        this.svContainer = svContainer;
        this.tvCommentCount = tvCommentCount;
        this.tvContent = tvContent;
        this.tvGroupName = tvGroupName;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
        this.tvUserTopic = tvUserTopic;
        this.videoThumbnailContainer = videoThumbnailContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no layout params from a container and is
     * attached nowhere; the caller must add getRoot to a container.
     */
    @NonNull
    public static LongImage2CommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout params for the inflated root. When attachToParent is true,
     * parent must be non-null, because it is dereferenced to add the root.
     */
    @NonNull
    public static LongImage2CommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // bind needs that root as the tree to search; attaching is done by hand below.
        View root = inflater.inflate(R.layout.long_image_2_common, parent, false);
        // The root is added as the last child of parent before binding, so if an id is missing the
        // exception comes after the view is already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be this layout's NestedScrollView. The first absent id ends the search with a
     * NullPointerException that names it, and later ids are not checked.
     */
    @NonNull
    public static LongImage2CommonBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // The labelled block gives all lookups a single exit. Each null check breaks out to the
        // error code below, while success returns from inside, so the code after the block runs
        // only on failure.
        missingId: {
            id = R.id.cons_qr_code;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view carries the id; each check below tests for that null.
            ConstraintLayout consQrCode = ViewBindings.findChildViewById(rootView, R.id.cons_qr_code);
            if (consQrCode == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider_2);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.files;
            LinearLayout files = ViewBindings.findChildViewById(rootView, R.id.files);
            if (files == null) {
                break missingId;
            }

            id = R.id.group_hide_parts_ids;
            Group groupHidePartsIds = ViewBindings.findChildViewById(rootView, R.id.group_hide_parts_ids);
            if (groupHidePartsIds == null) {
                break missingId;
            }

            id = R.id.hp_hide_parts_cover;
            View hpHidePartsCover = ViewBindings.findChildViewById(rootView, R.id.hp_hide_parts_cover);
            if (hpHidePartsCover == null) {
                break missingId;
            }

            id = R.id.hp_ll_hide_parts_description;
            LinearLayout hpLlHidePartsDescription = ViewBindings.findChildViewById(rootView, R.id.hp_ll_hide_parts_description);
            if (hpLlHidePartsDescription == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, R.id.imageView5);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.images;
            LinearLayout images = ViewBindings.findChildViewById(rootView, R.id.images);
            if (images == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            ImageView ivComment = ViewBindings.findChildViewById(rootView, R.id.iv_comment);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, R.id.iv_like);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, R.id.linearLayout6);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.ll_like_comment;
            LinearLayout llLikeComment = ViewBindings.findChildViewById(rootView, R.id.ll_like_comment);
            if (llLikeComment == null) {
                break missingId;
            }

            id = R.id.qr_code_view;
            ImageView qrCodeView = ViewBindings.findChildViewById(rootView, R.id.qr_code_view);
            if (qrCodeView == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because the lookups only cover
            // descendants. This sits between qr_code_view and sv_container, so a root of another
            // type throws ClassCastException only after the earlier lookups pass.
            NestedScrollView scroll = (NestedScrollView) rootView;

            id = R.id.sv_container;
            FrameLayout svContainer = ViewBindings.findChildViewById(rootView, R.id.sv_container);
            if (svContainer == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, R.id.tv_comment_count);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, R.id.tv_group_name);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, R.id.tv_like_count);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_user_topic;
            TextView tvUserTopic = ViewBindings.findChildViewById(rootView, R.id.tv_user_topic);
            if (tvUserTopic == null) {
                break missingId;
            }

            id = R.id.video_thumbnail_container;
            // Found as a plain View because it is wrapped separately below; a null here reports
            // video_thumbnail_container as the missing view.
            View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, R.id.video_thumbnail_container);
            if (videoThumbnailContainer == null) {
                break missingId;
            }
            // Nothing here catches a failure inside the nested bind, so it propagates out of this
            // method unchanged.
            SubviewVideoInLongImageBinding videoThumbnailContainerBinding = SubviewVideoInLongImageBinding.bind(videoThumbnailContainer);

            return new LongImage2CommonBinding(scroll, consQrCode, divider, divider2, files,
                    groupHidePartsIds, hpHidePartsCover, hpLlHidePartsDescription, imageView5, images,
                    ivComment, ivLike, linearLayout6, llLikeComment, qrCodeView, scroll, svContainer,
                    tvCommentCount, tvContent, tvGroupName, tvLikeCount, tvTime, tvUserTopic,
                    videoThumbnailContainerBinding);
        }
        // getResourceName turns the recorded int into a name of the form package:type/entry. For
        // example, a missing tv_content gives a name ending in id/tv_content, so the message shows
        // the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
