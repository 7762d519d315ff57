/*
 * Wraps the view tree inflated from layout subview_cons_k_topic so that callers reach each named
 * child view through a typed final field instead of repeated id lookups. A caller either inflates
 * the layout through one of the two inflate methods, both of which end in bind, or passes an
 * already inflated tree straight to bind. bind resolves every required id in a fixed order, stops
 * at the first one that is absent and throws, so an instance exists only when every field was
 * found. The view found under videoThumbnailContainer is wrapped in its own nested binding object
 * rather than kept as a plain view. Apart from these references the class holds no state, and
 * getRoot hands back the outer ConstraintLayout.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.AudioPlayerViewImpl;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.ImagesInTopicView;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.ReferencedTopicView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

/**
 * Implementing ViewBinding lets generic code accept this object and call getRoot without knowing
 * the concrete layout. The constructor is private, so the only way to get an instance is through
 * bind, directly or through inflate, which guarantees that every public field has passed the null
 * checks there.
 */
public final class SubviewConsKTopicBinding implements ViewBinding {
    /**
     * Holds the same object that bind receives, after the cast to ConstraintLayout. It is private
     * and reachable only through getRoot, unlike the child fields below, which are public.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.answerTextView. textView further down is a separate NoScrollTextView bound
     * from R.id.textView, so two distinct views share this custom type and must not be confused
     * when wiring text.
     */
    @NonNull
    public final NoScrollTextView answerTextView;

    @NonNull
    public final ForegroundSimpleDraweeView avatarView;

    @NonNull
    public final TextView checkinCountView;

    @NonNull
    public final IconButton checkinDetail;

    /**
     * Field names are the camel-case form of the layout ids, so close_container becomes
     * closeContainer and frame_cover becomes frameCover; search the layout by the snake-case id
     * when tracing or renaming one of these.
     */
    @NonNull
    public final FrameLayout closeContainer;

    @NonNull
    public final TextView closeTopicTextView;

    @NonNull
    public final ConstraintLayout columnDetail;

    @NonNull
    public final IconButton columnDetailBtn;

    @NonNull
    public final ImageButton commentBtn;

    /**
     * commentsRecyclerView and filesRecyclerView are declared as plain RecyclerView, while
     * imagesRecyclerView and mAnswerImagesRecyclerView are declared as ImagesInTopicView; go by
     * the declared type, not the name, when choosing which methods to call.
     */
    @NonNull
    public final RecyclerView commentsRecyclerView;

    @NonNull
    public final ImageView crownView;

    @NonNull
    public final TextView deleteView;

    @NonNull
    public final TextView expandQuestionTextView;

    @NonNull
    public final TextView expandTextView;

    @NonNull
    public final ConstraintLayout extrasButtonsLayout;

    @NonNull
    public final RecyclerView filesRecyclerView;

    @NonNull
    public final TextView foldQuestionTextView;

    @NonNull
    public final TextView foldTextView;

    @NonNull
    public final FrameLayout frameCover;

    @NonNull
    public final ShapeTextView groupActiveMember;

    @NonNull
    public final TextView groupOwnerMark;

    @NonNull
    public final TextView guestMark;

    /**
     * A Guideline is still a required id here: removing it from the layout makes bind throw, even
     * though no other code in this class touches it.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout homeworkContainer;

    @NonNull
    public final ConstraintLayout homeworkDetail;

    @NonNull
    public final IconButton homeworkDetailBtn;

    @NonNull
    public final ConstraintLayout homeworkList;

    @NonNull
    public final ImagesInTopicView imagesRecyclerView;

    @NonNull
    public final ImageView ivDigestedMark;

    @NonNull
    public final ImageView ivSolutionsTop;

    /**
     * likeBtn and shareBtn are LottieAnimationView instances, not Button subclasses, despite their
     * names; commentBtn and operationBtn are ImageButton.
     */
    @NonNull
    public final LottieAnimationView likeBtn;

    @NonNull
    public final TextView likeMembersView;

    /**
     * The name comes directly from the layout id R.id.linearLayout16, so renaming that id in the
     * layout renames this field and breaks every caller that uses it.
     */
    @NonNull
    public final LinearLayout linearLayout16;

    @NonNull
    public final LinearLayout llExpand;

    @NonNull
    public final LinearLayout llMasks;

    @NonNull
    public final LinearLayout llQuestionExpand;

    @NonNull
    public final LinearLayout llQuestionerInfo;

    @NonNull
    public final ImagesInTopicView mAnswerImagesRecyclerView;

    @NonNull
    public final AudioPlayerViewImpl mAudioView;

    @NonNull
    public final TextView mEditTextView;

    @NonNull
    public final FrameLayout mLocalPart;

    /**
     * Declared as plain View, so bind accepts a view of any class under this id; spBottom is typed
     * the same way.
     */
    @NonNull
    public final View mQuestionDivider;

    @NonNull
    public final TextView mRetryTextView;

    @NonNull
    public final LinearLayout mSendingLinearLayout;

    @NonNull
    public final TextView moreCommentsView;

    @NonNull
    public final TextView moreQuestionTextView;

    @NonNull
    public final TextView moreTextView;

    @NonNull
    public final ImageButton operationBtn;

    @NonNull
    public final IconButton publishHomework;

    @NonNull
    public final TextView readingCountView;

    @NonNull
    public final ReferencedTopicView referencedTopicView;

    @NonNull
    public final TextView rewardsView;

    @NonNull
    public final LottieAnimationView shareBtn;

    @NonNull
    public final View spBottom;

    /**
     * spHold and spLeft are android.widget.Space views; bind still requires both ids to be present
     * in the layout.
     */
    @NonNull
    public final Space spHold;

    @NonNull
    public final Space spLeft;

    @NonNull
    public final LinearLayout specTagLayout;

    @NonNull
    public final TextView stickyMark;

    @NonNull
    public final NoScrollTextView textView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvLikesCount;

    @NonNull
    public final TextView tvQuestionerAskTimes;

    @NonNull
    public final TextView tvQuestionerJoinTime;

    @NonNull
    public final TextView tvSetDigest;

    @NonNull
    public final TextView tvSharePop;

    @NonNull
    public final TextView tvSolutions;

    @NonNull
    public final TextView tvSpecTag;

    @NonNull
    public final TextView userNameView;

    /**
     * Holds a nested SubviewVideoInTopicBinding rather than a View; callers that need the view
     * itself must go through that binding's getRoot.
     */
    @NonNull
    public final SubviewVideoInTopicBinding videoThumbnailContainer;

    @NonNull
    public final ConstraintLayout viewSolutions;

    @NonNull
    public final IconButton viewSolutionsBtn;

    /**
     * The parameter list and the call in bind must stay in exactly the same order. Many
     * neighbouring parameters share the type TextView, so swapping two of them still compiles and
     * would quietly point one field at the wrong view.
     */
    private SubviewConsKTopicBinding(@NonNull ConstraintLayout rootView,
            @NonNull NoScrollTextView answerTextView, @NonNull ForegroundSimpleDraweeView avatarView,
            @NonNull TextView checkinCountView, @NonNull IconButton checkinDetail,
            @NonNull FrameLayout closeContainer, @NonNull TextView closeTopicTextView,
            @NonNull ConstraintLayout columnDetail, @NonNull IconButton columnDetailBtn,
            @NonNull ImageButton commentBtn, @NonNull RecyclerView commentsRecyclerView,
            @NonNull ImageView crownView, @NonNull TextView deleteView,
            @NonNull TextView expandQuestionTextView, @NonNull TextView expandTextView,
            @NonNull ConstraintLayout extrasButtonsLayout, @NonNull RecyclerView filesRecyclerView,
            @NonNull TextView foldQuestionTextView, @NonNull TextView foldTextView,
            @NonNull FrameLayout frameCover, @NonNull ShapeTextView groupActiveMember,
            @NonNull TextView groupOwnerMark, @NonNull TextView guestMark,
            @NonNull Guideline guideline, @NonNull LinearLayout homeworkContainer,
            @NonNull ConstraintLayout homeworkDetail, @NonNull IconButton homeworkDetailBtn,
            @NonNull ConstraintLayout homeworkList, @NonNull ImagesInTopicView imagesRecyclerView,
            @NonNull ImageView ivDigestedMark, @NonNull ImageView ivSolutionsTop,
            @NonNull LottieAnimationView likeBtn, @NonNull TextView likeMembersView,
            @NonNull LinearLayout linearLayout16, @NonNull LinearLayout llExpand,
            @NonNull LinearLayout llMasks, @NonNull LinearLayout llQuestionExpand,
            @NonNull LinearLayout llQuestionerInfo,
            @NonNull ImagesInTopicView mAnswerImagesRecyclerView,
            @NonNull AudioPlayerViewImpl mAudioView, @NonNull TextView mEditTextView,
            @NonNull FrameLayout mLocalPart, @NonNull View mQuestionDivider,
            @NonNull TextView mRetryTextView, @NonNull LinearLayout mSendingLinearLayout,
            @NonNull TextView moreCommentsView, @NonNull TextView moreQuestionTextView,
            @NonNull TextView moreTextView, @NonNull ImageButton operationBtn,
            @NonNull IconButton publishHomework, @NonNull TextView readingCountView,
            @NonNull ReferencedTopicView referencedTopicView, @NonNull TextView rewardsView,
            @NonNull LottieAnimationView shareBtn, @NonNull View spBottom, @NonNull Space spHold,
            @NonNull Space spLeft, @NonNull LinearLayout specTagLayout,
            @NonNull TextView stickyMark, @NonNull NoScrollTextView textView,
            @NonNull TextView timeView, @NonNull TextView tvCommentCount,
            @NonNull TextView tvLikesCount, @NonNull TextView tvQuestionerAskTimes,
            @NonNull TextView tvQuestionerJoinTime, @NonNull TextView tvSetDigest,
            @NonNull TextView tvSharePop, @NonNull TextView tvSolutions,
            @NonNull TextView tvSpecTag, @NonNull TextView userNameView,
            @NonNull SubviewVideoInTopicBinding videoThumbnailContainer,
            @NonNull ConstraintLayout viewSolutions, @NonNull IconButton viewSolutionsBtn) {
        // Plain reference assignment with no checks; all null handling happens in bind before this
        // constructor is reached.
        this.rootView = rootView;
        this.answerTextView = answerTextView;
        this.avatarView = avatarView;
        this.checkinCountView = checkinCountView;
        this.checkinDetail = checkinDetail;
        this.closeContainer = closeContainer;
        this.closeTopicTextView = closeTopicTextView;
        this.columnDetail = columnDetail;
        this.columnDetailBtn = columnDetailBtn;
        this.commentBtn = commentBtn;
        this.commentsRecyclerView = commentsRecyclerView;
        this.crownView = crownView;
        this.deleteView = deleteView;
        this.expandQuestionTextView = expandQuestionTextView;
        this.expandTextView = expandTextView;
        this.extrasButtonsLayout = extrasButtonsLayout;
        this.filesRecyclerView = filesRecyclerView;
        this.foldQuestionTextView = foldQuestionTextView;
        this.foldTextView = foldTextView;
        this.frameCover = frameCover;
        this.groupActiveMember = groupActiveMember;
        this.groupOwnerMark = groupOwnerMark;
        this.guestMark = guestMark;
        this.guideline = guideline;
        this.homeworkContainer = homeworkContainer;
        this.homeworkDetail = homeworkDetail;
        this.homeworkDetailBtn = homeworkDetailBtn;
        this.homeworkList = homeworkList;
        this.imagesRecyclerView = imagesRecyclerView;
        this.ivDigestedMark = ivDigestedMark;
        this.ivSolutionsTop = ivSolutionsTop;
        this.likeBtn = likeBtn;
        this.likeMembersView = likeMembersView;
        this.linearLayout16 = linearLayout16;
        this.llExpand = llExpand;
        this.llMasks = llMasks;
        this.llQuestionExpand = llQuestionExpand;
        this.llQuestionerInfo = llQuestionerInfo;
        this.mAnswerImagesRecyclerView = mAnswerImagesRecyclerView;
        this.mAudioView = mAudioView;
        this.mEditTextView = mEditTextView;
        this.mLocalPart = mLocalPart;
        this.mQuestionDivider = mQuestionDivider;
        this.mRetryTextView = mRetryTextView;
        this.mSendingLinearLayout = mSendingLinearLayout;
        this.moreCommentsView = moreCommentsView;
        this.moreQuestionTextView = moreQuestionTextView;
        this.moreTextView = moreTextView;
        this.operationBtn = operationBtn;
        this.publishHomework = publishHomework;
        this.readingCountView = readingCountView;
        this.referencedTopicView = referencedTopicView;
        this.rewardsView = rewardsView;
        this.shareBtn = shareBtn;
        this.spBottom = spBottom;
        this.spHold = spHold;
        this.spLeft = spLeft;
        this.specTagLayout = specTagLayout;
        this.stickyMark = stickyMark;
        this.textView = textView;
        this.timeView = timeView;
        this.tvCommentCount = tvCommentCount;
        this.tvLikesCount = tvLikesCount;
        this.tvQuestionerAskTimes = tvQuestionerAskTimes;
        this.tvQuestionerJoinTime = tvQuestionerJoinTime;
        this.tvSetDigest = tvSetDigest;
        this.tvSharePop = tvSharePop;
        this.tvSolutions = tvSolutions;
        this.tvSpecTag = tvSpecTag;
        this.userNameView = userNameView;
        this.videoThumbnailContainer = videoThumbnailContainer;
        this.viewSolutions = viewSolutions;
        this.viewSolutionsBtn = viewSolutionsBtn;
    }

    /**
     * The return type is narrowed from the View declared by ViewBinding to ConstraintLayout, so
     * callers get the concrete layout type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root every time; nothing in this class replaces or detaches it.
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the returned root has no parent; the caller must add
     * getRoot to a container itself before it shows on screen.
     */
    @NonNull
    public static SubviewConsKTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it. A
     * null parent with attachToParent false behaves like the one-argument overload.
     */
    @NonNull
    public static SubviewConsKTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the inflated root itself
        // and uses parent only to build matching layout params. Passing attachToParent straight to
        // the inflater would make it return parent instead, and bind would then search the wrong
        // tree and cast the parent.
        View root = inflater.inflate(R.layout.subview_cons_k_topic, parent, false);
        if (attachToParent) {
            // Added as the last child of parent, carrying the layout params the inflater generated
            // from parent in the previous step.
            parent.addView(root);
        }
        // Binding happens after the optional attach, so if a required id is missing the root stays
        // attached to parent when the exception escapes.
        return bind(root);
    }

    /**
     * The rootView argument must be a ConstraintLayout, because the cast at the end throws
     * ClassCastException otherwise, and it must contain every id checked below. The order of the
     * lookups decides which missing id gets reported.
     */
    @NonNull
    public static SubviewConsKTopicBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the id whose
        // lookup just returned null; the error message below is built from it.
        int id;
        // A labeled block used as a single exit for failure: each break jumps past the closing
        // brace. The only normal exit is the return at the end of the block, so reaching the code
        // after it always means one lookup came back null.
        missingId: {
            id = R.id.answerTextView;
            // findChildViewById searches the children of rootView and their descendants. Its
            // generic return type means the assignment casts the result, so a view of some other
            // class under this id throws ClassCastException here rather than the missing-view
            // error.
            NoScrollTextView answerTextView = ViewBindings.findChildViewById(rootView, id);
            if (answerTextView == null) {
                break missingId;
            }

            id = R.id.avatarView;
            ForegroundSimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // Lookups follow the alphabetical order of the fields, and only the first null one is
            // reported. For example, if both commentBtn and tvSharePop were absent, the first
            // eight lookups would pass, id would stay R.id.commentBtn and the block would break;
            // tvSharePop would surface only after commentBtn was restored.
            id = R.id.checkinCountView;
            TextView checkinCountView = ViewBindings.findChildViewById(rootView, id);
            if (checkinCountView == null) {
                break missingId;
            }

            id = R.id.checkinDetail;
            IconButton checkinDetail = ViewBindings.findChildViewById(rootView, id);
            if (checkinDetail == null) {
                break missingId;
            }

            // The id is close_container, in snake case, while the local variable and field are
            // closeContainer; the same mapping applies to frame_cover, homework_container and the
            // other ids containing underscores.
            id = R.id.close_container;
            FrameLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeContainer == null) {
                break missingId;
            }

            id = R.id.closeTopicTextView;
            TextView closeTopicTextView = ViewBindings.findChildViewById(rootView, id);
            if (closeTopicTextView == null) {
                break missingId;
            }

            id = R.id.columnDetail;
            ConstraintLayout columnDetail = ViewBindings.findChildViewById(rootView, id);
            if (columnDetail == null) {
                break missingId;
            }

            id = R.id.columnDetailBtn;
            IconButton columnDetailBtn = ViewBindings.findChildViewById(rootView, id);
            if (columnDetailBtn == null) {
                break missingId;
            }

            id = R.id.commentBtn;
            ImageButton commentBtn = ViewBindings.findChildViewById(rootView, id);
            if (commentBtn == null) {
                break missingId;
            }

            id = R.id.commentsRecyclerView;
            RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (commentsRecyclerView == null) {
                break missingId;
            }

            id = R.id.crownView;
            ImageView crownView = ViewBindings.findChildViewById(rootView, id);
            if (crownView == null) {
                break missingId;
            }

            id = R.id.deleteView;
            TextView deleteView = ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) {
                break missingId;
            }

            id = R.id.expandQuestionTextView;
            TextView expandQuestionTextView = ViewBindings.findChildViewById(rootView, id);
            if (expandQuestionTextView == null) {
                break missingId;
            }

            id = R.id.expandTextView;
            TextView expandTextView = ViewBindings.findChildViewById(rootView, id);
            if (expandTextView == null) {
                break missingId;
            }

            id = R.id.extrasButtonsLayout;
            ConstraintLayout extrasButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (extrasButtonsLayout == null) {
                break missingId;
            }

            id = R.id.filesRecyclerView;
            RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (filesRecyclerView == null) {
                break missingId;
            }

            id = R.id.foldQuestionTextView;
            TextView foldQuestionTextView = ViewBindings.findChildViewById(rootView, id);
            if (foldQuestionTextView == null) {
                break missingId;
            }

            id = R.id.foldTextView;
            TextView foldTextView = ViewBindings.findChildViewById(rootView, id);
            if (foldTextView == null) {
                break missingId;
            }

            id = R.id.frame_cover;
            FrameLayout frameCover = ViewBindings.findChildViewById(rootView, id);
            if (frameCover == null) {
                break missingId;
            }

            id = R.id.groupActiveMember;
            ShapeTextView groupActiveMember = ViewBindings.findChildViewById(rootView, id);
            if (groupActiveMember == null) {
                break missingId;
            }

            id = R.id.groupOwnerMark;
            TextView groupOwnerMark = ViewBindings.findChildViewById(rootView, id);
            if (groupOwnerMark == null) {
                break missingId;
            }

            id = R.id.guestMark;
            TextView guestMark = ViewBindings.findChildViewById(rootView, id);
            if (guestMark == null) {
                break missingId;
            }

            id = R.id.guideline;
            // A missing Guideline is treated exactly like any other missing view, with the same
            // break and the same exception.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.homework_container;
            LinearLayout homeworkContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeworkContainer == null) {
                break missingId;
            }

            id = R.id.homeworkDetail;
            ConstraintLayout homeworkDetail = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail == null) {
                break missingId;
            }

            id = R.id.homeworkDetailBtn;
            IconButton homeworkDetailBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailBtn == null) {
                break missingId;
            }

            id = R.id.homeworkList;
            ConstraintLayout homeworkList = ViewBindings.findChildViewById(rootView, id);
            if (homeworkList == null) {
                break missingId;
            }

            id = R.id.imagesRecyclerView;
            ImagesInTopicView imagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (imagesRecyclerView == null) {
                break missingId;
            }

            id = R.id.iv_digested_mark;
            ImageView ivDigestedMark = ViewBindings.findChildViewById(rootView, id);
            if (ivDigestedMark == null) {
                break missingId;
            }

            id = R.id.iv_solutions_top;
            ImageView ivSolutionsTop = ViewBindings.findChildViewById(rootView, id);
            if (ivSolutionsTop == null) {
                break missingId;
            }

            id = R.id.likeBtn;
            LottieAnimationView likeBtn = ViewBindings.findChildViewById(rootView, id);
            if (likeBtn == null) {
                break missingId;
            }

            id = R.id.likeMembersView;
            TextView likeMembersView = ViewBindings.findChildViewById(rootView, id);
            if (likeMembersView == null) {
                break missingId;
            }

            id = R.id.linearLayout16;
            LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout16 == null) {
                break missingId;
            }

            id = R.id.llExpand;
            LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
            if (llExpand == null) {
                break missingId;
            }

            id = R.id.llMasks;
            LinearLayout llMasks = ViewBindings.findChildViewById(rootView, id);
            if (llMasks == null) {
                break missingId;
            }

            id = R.id.llQuestionExpand;
            LinearLayout llQuestionExpand = ViewBindings.findChildViewById(rootView, id);
            if (llQuestionExpand == null) {
                break missingId;
            }

            id = R.id.ll_questioner_info;
            LinearLayout llQuestionerInfo = ViewBindings.findChildViewById(rootView, id);
            if (llQuestionerInfo == null) {
                break missingId;
            }

            // The snake-case id m_answer_images_recycler_view maps to the field
            // mAnswerImagesRecyclerView; the ids starting with m_ that follow use the same
            // pattern.
            id = R.id.m_answer_images_recycler_view;
            ImagesInTopicView mAnswerImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mAnswerImagesRecyclerView == null) {
                break missingId;
            }

            id = R.id.m_audio_view;
            AudioPlayerViewImpl mAudioView = ViewBindings.findChildViewById(rootView, id);
            if (mAudioView == null) {
                break missingId;
            }

            id = R.id.m_edit_text_view;
            TextView mEditTextView = ViewBindings.findChildViewById(rootView, id);
            if (mEditTextView == null) {
                break missingId;
            }

            id = R.id.m_local_part;
            FrameLayout mLocalPart = ViewBindings.findChildViewById(rootView, id);
            if (mLocalPart == null) {
                break missingId;
            }

            id = R.id.m_question_divider;
            // The local variable is typed as View, so the implied cast cannot fail for any view
            // class; only absence of the id stops binding here.
            View mQuestionDivider = ViewBindings.findChildViewById(rootView, id);
            if (mQuestionDivider == null) {
                break missingId;
            }

            id = R.id.m_retry_text_view;
            TextView mRetryTextView = ViewBindings.findChildViewById(rootView, id);
            if (mRetryTextView == null) {
                break missingId;
            }

            id = R.id.m_sending_linear_layout;
            LinearLayout mSendingLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (mSendingLinearLayout == null) {
                break missingId;
            }

            id = R.id.moreCommentsView;
            TextView moreCommentsView = ViewBindings.findChildViewById(rootView, id);
            if (moreCommentsView == null) {
                break missingId;
            }

            id = R.id.moreQuestionTextView;
            TextView moreQuestionTextView = ViewBindings.findChildViewById(rootView, id);
            if (moreQuestionTextView == null) {
                break missingId;
            }

            id = R.id.moreTextView;
            TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
            if (moreTextView == null) {
                break missingId;
            }

            id = R.id.operationBtn;
            ImageButton operationBtn = ViewBindings.findChildViewById(rootView, id);
            if (operationBtn == null) {
                break missingId;
            }

            id = R.id.publishHomework;
            IconButton publishHomework = ViewBindings.findChildViewById(rootView, id);
            if (publishHomework == null) {
                break missingId;
            }

            id = R.id.readingCountView;
            TextView readingCountView = ViewBindings.findChildViewById(rootView, id);
            if (readingCountView == null) {
                break missingId;
            }

            id = R.id.referencedTopicView;
            ReferencedTopicView referencedTopicView = ViewBindings.findChildViewById(rootView, id);
            if (referencedTopicView == null) {
                break missingId;
            }

            id = R.id.rewardsView;
            TextView rewardsView = ViewBindings.findChildViewById(rootView, id);
            if (rewardsView == null) {
                break missingId;
            }

            id = R.id.shareBtn;
            LottieAnimationView shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.sp_bottom;
            // Typed as View like mQuestionDivider, while sp_hold and sp_left just below are
            // required to be Space, and any other class under those ids throws ClassCastException.
            View spBottom = ViewBindings.findChildViewById(rootView, id);
            if (spBottom == null) {
                break missingId;
            }

            id = R.id.sp_hold;
            Space spHold = ViewBindings.findChildViewById(rootView, id);
            if (spHold == null) {
                break missingId;
            }

            id = R.id.sp_left;
            Space spLeft = ViewBindings.findChildViewById(rootView, id);
            if (spLeft == null) {
                break missingId;
            }

            id = R.id.spec_tag_layout;
            LinearLayout specTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (specTagLayout == null) {
                break missingId;
            }

            id = R.id.stickyMark;
            TextView stickyMark = ViewBindings.findChildViewById(rootView, id);
            if (stickyMark == null) {
                break missingId;
            }

            id = R.id.textView;
            NoScrollTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_likes_count;
            TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikesCount == null) {
                break missingId;
            }

            id = R.id.tv_questioner_ask_times;
            TextView tvQuestionerAskTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionerAskTimes == null) {
                break missingId;
            }

            id = R.id.tv_questioner_join_time;
            TextView tvQuestionerJoinTime = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionerJoinTime == null) {
                break missingId;
            }

            id = R.id.tv_set_digest;
            TextView tvSetDigest = ViewBindings.findChildViewById(rootView, id);
            if (tvSetDigest == null) {
                break missingId;
            }

            id = R.id.tv_share_pop;
            TextView tvSharePop = ViewBindings.findChildViewById(rootView, id);
            if (tvSharePop == null) {
                break missingId;
            }

            id = R.id.tv_solutions;
            TextView tvSolutions = ViewBindings.findChildViewById(rootView, id);
            if (tvSolutions == null) {
                break missingId;
            }

            id = R.id.tv_spec_tag;
            TextView tvSpecTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecTag == null) {
                break missingId;
            }

            id = R.id.userNameView;
            TextView userNameView = ViewBindings.findChildViewById(rootView, id);
            if (userNameView == null) {
                break missingId;
            }

            id = R.id.videoThumbnailContainer;
            // Looked up as a plain View because what is kept is not this view but the binding
            // built from it on the next line.
            View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoThumbnailContainer == null) {
                break missingId;
            }
            // The nested bind runs in the middle of the sequence, before viewSolutions and
            // viewSolutionsBtn are checked. Any exception it throws propagates unchanged out of
            // this method, so those two later ids go unchecked in that case.
            SubviewVideoInTopicBinding binding_videoThumbnailContainer = SubviewVideoInTopicBinding.bind(videoThumbnailContainer);

            id = R.id.viewSolutions;
            ConstraintLayout viewSolutions = ViewBindings.findChildViewById(rootView, id);
            if (viewSolutions == null) {
                break missingId;
            }

            id = R.id.viewSolutionsBtn;
            IconButton viewSolutionsBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewSolutionsBtn == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout. The nested binding object, not the
            // raw videoThumbnailContainer view, fills the videoThumbnailContainer slot, and the
            // argument order mirrors the constructor parameters one for one.
            return new SubviewConsKTopicBinding((ConstraintLayout) rootView, answerTextView,
                    avatarView, checkinCountView, checkinDetail, closeContainer, closeTopicTextView,
                    columnDetail, columnDetailBtn, commentBtn, commentsRecyclerView, crownView,
                    deleteView, expandQuestionTextView, expandTextView, extrasButtonsLayout,
                    filesRecyclerView, foldQuestionTextView, foldTextView, frameCover, groupActiveMember,
                    groupOwnerMark, guestMark, guideline, homeworkContainer, homeworkDetail, homeworkDetailBtn,
                    homeworkList, imagesRecyclerView, ivDigestedMark, ivSolutionsTop, likeBtn,
                    likeMembersView, linearLayout16, llExpand, llMasks, llQuestionExpand, llQuestionerInfo,
                    mAnswerImagesRecyclerView, mAudioView, mEditTextView, mLocalPart, mQuestionDivider,
                    mRetryTextView, mSendingLinearLayout, moreCommentsView, moreQuestionTextView,
                    moreTextView, operationBtn, publishHomework, readingCountView, referencedTopicView,
                    rewardsView, shareBtn, spBottom, spHold, spLeft, specTagLayout, stickyMark,
                    textView, timeView, tvCommentCount, tvLikesCount, tvQuestionerAskTimes,
                    tvQuestionerJoinTime, tvSetDigest, tvSharePop, tvSolutions, tvSpecTag,
                    userNameView, binding_videoThumbnailContainer, viewSolutions, viewSolutionsBtn);
        }
        // Reached only through a break. getResourceName turns the int id into a readable name of
        // the form package:type/entry, so a missing commentBtn is reported with a name ending in
        // id/commentBtn rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as a NullPointerException, so code that catches only layout or
        // cast exceptions does not handle it; the message always starts with the fixed prefix
        // followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
