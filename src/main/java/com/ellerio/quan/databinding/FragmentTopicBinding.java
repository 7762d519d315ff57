/*
 * Binds the fragment_topic layout to 34 typed view references plus its FrameLayout root, so
 * callers reach each view through a final field instead of repeated lookups. Either inflate
 * overload inflates the layout and passes the root to bind, or a caller passes an already inflated
 * root to bind directly. bind looks up every required id in a fixed order, stops at the first one
 * that is absent and throws, and otherwise hands all references to the private constructor. The
 * constructor only stores them, and getRoot returns the root unchanged, so an instance holds no
 * state beyond these references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.TopicDetailView;
import com.ellerio.quan.views.WatermarkView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

/**
 * Instances exist only through bind, because the constructor is private, and so every instance has
 * passed bind's check of all 34 ids.
 */
public final class FragmentTopicBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as FrameLayout because bind casts the view it receives to
   * that class; getRoot exposes it through the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final, assigned once in the constructor, and non-null because bind
   * throws before construction if any lookup returns null, so callers can use them without null
   * checks.
   */
  @NonNull
  public final IconButton btnAdmire;

  @NonNull
  public final ImageView btnMore;

  /**
   * Held as a ConstraintLayout; if the layout declares this id on another view class, the generic
   * lookup in bind fails with a ClassCastException at assignment, not with bind's missing-view
   * exception.
   */
  @NonNull
  public final ConstraintLayout commentCountContainer;

  @NonNull
  public final IconButton ibViewTask;

  @NonNull
  public final IconButton ibWriteSolution;

  /**
   * Bound under the id linearLayout19 and typed LinearLayout; bind treats it as required like
   * every other field.
   */
  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final LinearLayout llTaskViews;

  @NonNull
  public final TextView mCommentLayoutTitleTextView;

  @NonNull
  public final TextView mCommentTextView;

  @NonNull
  public final LinearLayout mCommentsContainer;

  @NonNull
  public final XmqRecyclerView mCommentsRecyclerView;

  @NonNull
  public final TextView mDistributionMoneyTextView;

  /**
   * Declared as ConstraintLayout, not LinearLayout, so code that casts it or calls LinearLayout
   * methods on it must go by this type, not the field name.
   */
  @NonNull
  public final ConstraintLayout mRewardLinearLayout;

  @NonNull
  public final TextView mRewardNumTextView;

  @NonNull
  public final FlexboxLayout mRewardsContainer;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final IconButton mSubscribeBtn;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl mSwipeRefreshLayout;

  @NonNull
  public final IconButton mTopLikeBtn;

  @NonNull
  public final TopicDetailView mTopicView;

  @NonNull
  public final TextView mTvShareTo;

  @NonNull
  public final WatermarkView mWaterMarkView;

  /**
   * The five share fields are all LottieAnimationView and are checked in bind in the order long
   * image, mini program, moment, wechat, weibo.
   */
  @NonNull
  public final LottieAnimationView shareByLongImage;

  @NonNull
  public final LottieAnimationView shareByMiniProgram;

  @NonNull
  public final LottieAnimationView shareByMoment;

  @NonNull
  public final LottieAnimationView shareByWechat;

  @NonNull
  public final LottieAnimationView shareByWeibo;

  @NonNull
  public final TextView tvLikeMembers;

  @NonNull
  public final TextView tvShareMiniProgramPopup;

  @NonNull
  public final TextView tvSharePop;

  @NonNull
  public final TextView tvTaskClose;

  @NonNull
  public final TextView tvWriteComment;

  @NonNull
  public final ConstraintLayout vActionLayout;

  /**
   * Takes the root followed by the 34 views in the same order bind checks them; it does no checks
   * of its own and relies on bind to pass only non-null views.
   */
  private FragmentTopicBinding(@NonNull FrameLayout rootView, @NonNull IconButton btnAdmire,
      @NonNull ImageView btnMore, @NonNull ConstraintLayout commentCountContainer,
      @NonNull IconButton ibViewTask, @NonNull IconButton ibWriteSolution,
      @NonNull LinearLayout linearLayout19, @NonNull LinearLayout llBottomAction,
      @NonNull LinearLayout llTaskViews, @NonNull TextView mCommentLayoutTitleTextView,
      @NonNull TextView mCommentTextView, @NonNull LinearLayout mCommentsContainer,
      @NonNull XmqRecyclerView mCommentsRecyclerView, @NonNull TextView mDistributionMoneyTextView,
      @NonNull ConstraintLayout mRewardLinearLayout, @NonNull TextView mRewardNumTextView,
      @NonNull FlexboxLayout mRewardsContainer, @NonNull NestedScrollView mScrollView,
      @NonNull IconButton mSubscribeBtn,
      @NonNull XmqSwipeRefreshLayoutImpl mSwipeRefreshLayout, @NonNull IconButton mTopLikeBtn,
      @NonNull TopicDetailView mTopicView, @NonNull TextView mTvShareTo,
      @NonNull WatermarkView mWaterMarkView, @NonNull LottieAnimationView shareByLongImage,
      @NonNull LottieAnimationView shareByMiniProgram, @NonNull LottieAnimationView shareByMoment,
      @NonNull LottieAnimationView shareByWechat, @NonNull LottieAnimationView shareByWeibo,
      @NonNull TextView tvLikeMembers, @NonNull TextView tvShareMiniProgramPopup,
      @NonNull TextView tvSharePop, @NonNull TextView tvTaskClose, @NonNull TextView tvWriteComment,
      @NonNull ConstraintLayout vActionLayout) {
    // Each assignment copies a reference, so the fields point at the live views in the inflated
    // hierarchy, not at copies.
    this.rootView = rootView;
    this.btnAdmire = btnAdmire;
    this.btnMore = btnMore;
    this.commentCountContainer = commentCountContainer;
    this.ibViewTask = ibViewTask;
    this.ibWriteSolution = ibWriteSolution;
    this.linearLayout19 = linearLayout19;
    this.llBottomAction = llBottomAction;
    this.llTaskViews = llTaskViews;
    this.mCommentLayoutTitleTextView = mCommentLayoutTitleTextView;
    this.mCommentTextView = mCommentTextView;
    this.mCommentsContainer = mCommentsContainer;
    this.mCommentsRecyclerView = mCommentsRecyclerView;
    this.mDistributionMoneyTextView = mDistributionMoneyTextView;
    this.mRewardLinearLayout = mRewardLinearLayout;
    this.mRewardNumTextView = mRewardNumTextView;
    this.mRewardsContainer = mRewardsContainer;
    this.mScrollView = mScrollView;
    this.mSubscribeBtn = mSubscribeBtn;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.mTopLikeBtn = mTopLikeBtn;
    this.mTopicView = mTopicView;
    this.mTvShareTo = mTvShareTo;
    this.mWaterMarkView = mWaterMarkView;
    this.shareByLongImage = shareByLongImage;
    this.shareByMiniProgram = shareByMiniProgram;
    this.shareByMoment = shareByMoment;
    this.shareByWechat = shareByWechat;
    this.shareByWeibo = shareByWeibo;
    this.tvLikeMembers = tvLikeMembers;
    this.tvShareMiniProgramPopup = tvShareMiniProgramPopup;
    this.tvSharePop = tvSharePop;
    this.tvTaskClose = tvTaskClose;
    this.tvWriteComment = tvWriteComment;
    this.vActionLayout = vActionLayout;
  }

  /**
   * Returns the same FrameLayout that bind received, so it is the view that inflate created or the
   * one a caller passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while
    // attachToRoot false makes inflate return the layout's own root instead of parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_topic, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it; the
    // root is added before bind runs, so it stays added even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 34 required views under rootView and returns a binding holding them, or throws a
   * NullPointerException naming the first id that is absent. rootView must be a FrameLayout, since
   * the final step casts it.
   */
  @NonNull
  public static FragmentTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still holds the id
    // that failed; if, say, both btn_more and tv_like_members are absent, only btn_more is
    // reported because it is checked first.
    missingId: {
      id = R.id.btn_admire;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, so none of these ids may belong to the root view.
      IconButton btnAdmire = ViewBindings.findChildViewById(rootView, id);
      if (btnAdmire == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.comment_count_container;
      ConstraintLayout commentCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentCountContainer == null) {
        break missingId;
      }

      id = R.id.ibViewTask;
      IconButton ibViewTask = ViewBindings.findChildViewById(rootView, id);
      if (ibViewTask == null) {
        break missingId;
      }

      id = R.id.ibWriteSolution;
      IconButton ibWriteSolution = ViewBindings.findChildViewById(rootView, id);
      if (ibWriteSolution == null) {
        break missingId;
      }

      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_action;
      LinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.llTaskViews;
      LinearLayout llTaskViews = ViewBindings.findChildViewById(rootView, id);
      if (llTaskViews == null) {
        break missingId;
      }

      id = R.id.mCommentLayoutTitleTextView;
      TextView mCommentLayoutTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mCommentLayoutTitleTextView == null) {
        break missingId;
      }

      id = R.id.mCommentTextView;
      TextView mCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (mCommentTextView == null) {
        break missingId;
      }

      id = R.id.mCommentsContainer;
      LinearLayout mCommentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mCommentsContainer == null) {
        break missingId;
      }

      id = R.id.mCommentsRecyclerView;
      XmqRecyclerView mCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mCommentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.mDistributionMoneyTextView;
      TextView mDistributionMoneyTextView = ViewBindings.findChildViewById(rootView, id);
      if (mDistributionMoneyTextView == null) {
        break missingId;
      }

      id = R.id.mRewardLinearLayout;
      ConstraintLayout mRewardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRewardLinearLayout == null) {
        break missingId;
      }

      id = R.id.mRewardNumTextView;
      TextView mRewardNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (mRewardNumTextView == null) {
        break missingId;
      }

      id = R.id.mRewardsContainer;
      FlexboxLayout mRewardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mRewardsContainer == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      // Same pattern as every lookup here: a null result ends the search at once, so later ids are
      // never looked up after one is missing.
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.mSubscribeBtn;
      IconButton mSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      XmqSwipeRefreshLayoutImpl mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mTopLikeBtn;
      IconButton mTopLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mTopLikeBtn == null) {
        break missingId;
      }

      id = R.id.mTopicView;
      TopicDetailView mTopicView = ViewBindings.findChildViewById(rootView, id);
      if (mTopicView == null) {
        break missingId;
      }

      id = R.id.mTvShareTo;
      TextView mTvShareTo = ViewBindings.findChildViewById(rootView, id);
      if (mTvShareTo == null) {
        break missingId;
      }

      id = R.id.mWaterMarkView;
      WatermarkView mWaterMarkView = ViewBindings.findChildViewById(rootView, id);
      if (mWaterMarkView == null) {
        break missingId;
      }

      id = R.id.share_by_long_image;
      LottieAnimationView shareByLongImage = ViewBindings.findChildViewById(rootView, id);
      if (shareByLongImage == null) {
        break missingId;
      }

      id = R.id.share_by_mini_program;
      LottieAnimationView shareByMiniProgram = ViewBindings.findChildViewById(rootView, id);
      if (shareByMiniProgram == null) {
        break missingId;
      }

      id = R.id.share_by_moment;
      LottieAnimationView shareByMoment = ViewBindings.findChildViewById(rootView, id);
      if (shareByMoment == null) {
        break missingId;
      }

      id = R.id.share_by_wechat;
      LottieAnimationView shareByWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareByWechat == null) {
        break missingId;
      }

      id = R.id.share_by_weibo;
      LottieAnimationView shareByWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareByWeibo == null) {
        break missingId;
      }

      id = R.id.tv_like_members;
      TextView tvLikeMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeMembers == null) {
        break missingId;
      }

      id = R.id.tv_share_mini_program_popup;
      TextView tvShareMiniProgramPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMiniProgramPopup == null) {
        break missingId;
      }

      id = R.id.tv_share_pop;
      TextView tvSharePop = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePop == null) {
        break missingId;
      }

      id = R.id.tvTaskClose;
      TextView tvTaskClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskClose == null) {
        break missingId;
      }

      id = R.id.tvWriteComment;
      TextView tvWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteComment == null) {
        break missingId;
      }

      // Last of the 34 checks; passing it means every required view was found and construction can
      // proceed.
      id = R.id.vActionLayout;
      ConstraintLayout vActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (vActionLayout == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast to FrameLayout throws a ClassCastException
      // if the layout's root is of another class.
      return new FragmentTopicBinding((FrameLayout) rootView, btnAdmire, btnMore,
          commentCountContainer, ibViewTask, ibWriteSolution, linearLayout19, llBottomAction,
          llTaskViews, mCommentLayoutTitleTextView, mCommentTextView, mCommentsContainer,
          mCommentsRecyclerView, mDistributionMoneyTextView, mRewardLinearLayout, mRewardNumTextView,
          mRewardsContainer, mScrollView, mSubscribeBtn, mSwipeRefreshLayout, mTopLikeBtn,
          mTopicView, mTvShareTo, mWaterMarkView, shareByLongImage, shareByMiniProgram, shareByMoment,
          shareByWechat, shareByWeibo, tvLikeMembers, tvShareMiniProgramPopup, tvSharePop, tvTaskClose,
          tvWriteComment, vActionLayout);
    }
    // Resources.getResourceName turns the numeric id into its name in the package:type/entry form,
    // so the message names the view, for example ending in id/btn_more, rather than giving a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null or a partly filled binding, keeps every non-null
    // field guaranteed for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
