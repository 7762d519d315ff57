/*
 * Binds the views of the long_image_2_qa layout to typed fields, covering a question and its
 * answer, the people on each side, the counters and a QR code area. inflate builds the tree from
 * that layout and hands its root to bind. bind resolves each required child by id in a fixed
 * order, aborts on the first one absent, and otherwise passes all of them to the private
 * constructor. Every child is kept as a plain view, and none is wrapped in a nested binding. The
 * root must be a NestedScrollView and is reachable both through getRoot and through the scroll
 * field.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

/**
 * Only inflate and bind can create instances, because the constructor is private. Each field is
 * final and assigned once, so the binding keeps referring to the views found at bind time.
 */
public final class LongImage2QaBinding implements ViewBinding {
    /**
     * This is the same instance as scroll: bind casts the root once and passes it for both
     * constructor parameters.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout answerImagesView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ConstraintLayout consQrCode;

    @NonNull
    public final ConstraintLayout constAnswer;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final View divider;

    /**
     * This is a ConstraintLayout Group, resolved like the other children. Setting its visibility
     * affects every view it references in the layout.
     */
    @NonNull
    public final Group groupHidePartsIds;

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
    public final LinearLayout llLikeComment;

    @NonNull
    public final ImageView qrCodeView;

    /**
     * Not found by id: it is the bound root cast to NestedScrollView, so it always equals
     * getRoot's result.
     */
    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final FrameLayout svContainer;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvAnswerTime;

    @NonNull
    public final TextView tvAnswererContentName;

    @NonNull
    public final TextView tvAnswererDescription;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvQuestionUsername;

    @NonNull
    public final TextView tvVoice;

    /**
     * Avatars use SimpleDraweeView rather than a plain ImageView. The lookup's generic return type
     * takes whatever view type the field declares, so a view of another type under this id fails
     * with ClassCastException, not the missing-id error.
     */
    @NonNull
    public final SimpleDraweeView userAvatarLeft;

    @NonNull
    public final SimpleDraweeView userAvatarRight;

    @NonNull
    public final LinearLayout userLeftContainer;

    @NonNull
    public final TextView userNameLeft;

    @NonNull
    public final TextView userNameRight;

    @NonNull
    public final LinearLayout userRightContainer;

    /**
     * Only assigns references. bind has already rejected every null, so each parameter is
     * guaranteed non-null here.
     */
    private LongImage2QaBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout answerImagesView, @NonNull ImageView arrow,
            @NonNull ConstraintLayout consQrCode, @NonNull ConstraintLayout constAnswer,
            @NonNull ConstraintLayout constraintLayout, @NonNull View divider,
            @NonNull Group groupHidePartsIds, @NonNull LinearLayout hpLlHidePartsDescription,
            @NonNull ImageView imageView5, @NonNull LinearLayout images,
            @NonNull ImageView ivComment, @NonNull ImageView ivLike,
            @NonNull LinearLayout llLikeComment, @NonNull ImageView qrCodeView,
            @NonNull NestedScrollView scroll, @NonNull FrameLayout svContainer,
            @NonNull TextView tvAnswer, @NonNull TextView tvAnswerTime,
            @NonNull TextView tvAnswererContentName, @NonNull TextView tvAnswererDescription,
            @NonNull TextView tvCommentCount, @NonNull TextView tvGroupName,
            @NonNull TextView tvLikeCount, @NonNull TextView tvQuestion,
            @NonNull TextView tvQuestionUsername, @NonNull TextView tvVoice,
            @NonNull SimpleDraweeView userAvatarLeft, @NonNull SimpleDraweeView userAvatarRight,
            @NonNull LinearLayout userLeftContainer, @NonNull TextView userNameLeft,
            @NonNull TextView userNameRight, @NonNull LinearLayout userRightContainer) {
        this.rootView = rootView;
        this.answerImagesView = answerImagesView;
        this.arrow = arrow;
        this.consQrCode = consQrCode;
        this.constAnswer = constAnswer;
        this.constraintLayout = constraintLayout;
        this.divider = divider;
        this.groupHidePartsIds = groupHidePartsIds;
        this.hpLlHidePartsDescription = hpLlHidePartsDescription;
        this.imageView5 = imageView5;
        this.images = images;
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.llLikeComment = llLikeComment;
        this.qrCodeView = qrCodeView;
        this.scroll = scroll;
        this.svContainer = svContainer;
        this.tvAnswer = tvAnswer;
        this.tvAnswerTime = tvAnswerTime;
        this.tvAnswererContentName = tvAnswererContentName;
        this.tvAnswererDescription = tvAnswererDescription;
        this.tvCommentCount = tvCommentCount;
        this.tvGroupName = tvGroupName;
        this.tvLikeCount = tvLikeCount;
        this.tvQuestion = tvQuestion;
        this.tvQuestionUsername = tvQuestionUsername;
        this.tvVoice = tvVoice;
        this.userAvatarLeft = userAvatarLeft;
        this.userAvatarRight = userAvatarRight;
        this.userLeftContainer = userLeftContainer;
        this.userNameLeft = userNameLeft;
        this.userNameRight = userNameRight;
        this.userRightContainer = userRightContainer;
    }

    /**
     * Returns the NestedScrollView that bind received, the same object held in scroll.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and does not attach, so the root gets no layout params from a
     * container until the caller adds getRoot somewhere.
     */
    @NonNull
    public static LongImage2QaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used only to derive layout params for the root. Passing attachToParent
     * true with a null parent fails when addView is called.
     */
    @NonNull
    public static LongImage2QaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout root rather than parent,
        // which is the tree bind must search; the attach step is done separately below.
        View root = inflater.inflate(R.layout.long_image_2_qa, parent, false);
        // The root is attached before binding, so if bind then throws for a missing id, the view
        // has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the NestedScrollView root of this layout. The lookups run in a fixed order and the
     * first absent id ends the method with a NullPointerException, so the error names one view
     * even if several are missing.
     */
    @NonNull
    public static LongImage2QaBinding bind(@NonNull View rootView) {
        // Updated just before each lookup, so after a break it still holds the id of the view that
        // was not found.
        int id;
        // All lookups sit inside this labelled block: a null breaks out to the error code after
        // it, and full success returns from within, so the code after the block only runs on
        // failure.
        missingId: {
            id = R.id.answer_images_view;
            // findChildViewById searches only below the root, not the root itself, and returns
            // null when no view has this id; the null check decides whether to continue.
            LinearLayout answerImagesView = ViewBindings.findChildViewById(rootView, R.id.answer_images_view);
            if (answerImagesView == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.cons_qr_code;
            ConstraintLayout consQrCode = ViewBindings.findChildViewById(rootView, R.id.cons_qr_code);
            if (consQrCode == null) {
                break missingId;
            }

            id = R.id.const_answer;
            ConstraintLayout constAnswer = ViewBindings.findChildViewById(rootView, R.id.const_answer);
            if (constAnswer == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.group_hide_parts_ids;
            Group groupHidePartsIds = ViewBindings.findChildViewById(rootView, R.id.group_hide_parts_ids);
            if (groupHidePartsIds == null) {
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

            // The root is cast, not looked up, because the searches above cover descendants only.
            // Placed after qr_code_view, a root of the wrong type throws ClassCastException only
            // once the lookups before it have passed.
            NestedScrollView scroll = (NestedScrollView) rootView;

            id = R.id.sv_container;
            FrameLayout svContainer = ViewBindings.findChildViewById(rootView, R.id.sv_container);
            if (svContainer == null) {
                break missingId;
            }

            // Worked case: if both tv_answer and tv_voice are absent, this lookup fails first, id
            // stays at R.id.tv_answer, and tv_voice is never checked.
            id = R.id.tv_answer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, R.id.tv_answer);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_answer_time;
            TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, R.id.tv_answer_time);
            if (tvAnswerTime == null) {
                break missingId;
            }

            id = R.id.tv_answerer_content_name;
            TextView tvAnswererContentName = ViewBindings.findChildViewById(rootView, R.id.tv_answerer_content_name);
            if (tvAnswererContentName == null) {
                break missingId;
            }

            id = R.id.tv_answerer_description;
            TextView tvAnswererDescription = ViewBindings.findChildViewById(rootView, R.id.tv_answerer_description);
            if (tvAnswererDescription == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, R.id.tv_comment_count);
            if (tvCommentCount == null) {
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

            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, R.id.tv_question);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_question_username;
            TextView tvQuestionUsername = ViewBindings.findChildViewById(rootView, R.id.tv_question_username);
            if (tvQuestionUsername == null) {
                break missingId;
            }

            id = R.id.tv_voice;
            TextView tvVoice = ViewBindings.findChildViewById(rootView, R.id.tv_voice);
            if (tvVoice == null) {
                break missingId;
            }

            // The left and right avatar, name and container views are looked up independently, and
            // all six are required, so a layout missing any one side's view fails the whole bind.
            id = R.id.user_avatar_left;
            SimpleDraweeView userAvatarLeft = ViewBindings.findChildViewById(rootView, R.id.user_avatar_left);
            if (userAvatarLeft == null) {
                break missingId;
            }

            id = R.id.user_avatar_right;
            SimpleDraweeView userAvatarRight = ViewBindings.findChildViewById(rootView, R.id.user_avatar_right);
            if (userAvatarRight == null) {
                break missingId;
            }

            id = R.id.user_left_container;
            LinearLayout userLeftContainer = ViewBindings.findChildViewById(rootView, R.id.user_left_container);
            if (userLeftContainer == null) {
                break missingId;
            }

            id = R.id.user_name_left;
            TextView userNameLeft = ViewBindings.findChildViewById(rootView, R.id.user_name_left);
            if (userNameLeft == null) {
                break missingId;
            }

            id = R.id.user_name_right;
            TextView userNameRight = ViewBindings.findChildViewById(rootView, R.id.user_name_right);
            if (userNameRight == null) {
                break missingId;
            }

            id = R.id.user_right_container;
            // This is the last lookup; once it succeeds, every required view has been found and
            // the constructor can run.
            LinearLayout userRightContainer = ViewBindings.findChildViewById(rootView, R.id.user_right_container);
            if (userRightContainer == null) {
                break missingId;
            }

            // Reached only after every check has passed, so no argument is null. scroll is passed
            // twice, as the root and as the scroll field.
            return new LongImage2QaBinding(scroll, answerImagesView, arrow, consQrCode, constAnswer,
                    constraintLayout, divider, groupHidePartsIds, hpLlHidePartsDescription, imageView5,
                    images, ivComment, ivLike, llLikeComment, qrCodeView, scroll, svContainer,
                    tvAnswer, tvAnswerTime, tvAnswererContentName, tvAnswererDescription,
                    tvCommentCount, tvGroupName, tvLikeCount, tvQuestion, tvQuestionUsername, tvVoice,
                    userAvatarLeft, userAvatarRight, userLeftContainer, userNameLeft, userNameRight,
                    userRightContainer);
        }
        // getResourceName converts the int held in id into a readable package:type/entry name. For
        // example, a missing user_name_right yields a name ending in id/user_name_right.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name, so the exception
        // identifies the first absent view by its layout id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
