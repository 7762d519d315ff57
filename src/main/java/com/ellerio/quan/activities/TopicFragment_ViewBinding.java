/*
 * Connects a TopicFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's fields. It also attaches debounced click listeners
 * that forward clicks to the fragment's handler methods. Views that carry a listener are kept in
 * this binder's own fields as well, so unbind can detach those listeners later. The constructor
 * needs the layout to exist already. unbind clears every fragment field the constructor set and
 * removes every listener it added.
 */
package com.ellerio.quan.activities;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.EasyRecyclerView;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.TopicDetailView;
import com.ellerio.quan.views.WatermarkView;

public class TopicFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. The anonymous listeners capture the
   * constructor parameter, not this field, so they keep working until their listeners are removed.
   */
  private com.ellerio.quan.activities.TopicFragment target;

  /**
   * These view fields exist only so unbind can remove the click listeners. Views without a
   * listener are stored on the fragment instead.
   */
  private View viewTopLike;

  private View viewSubscribe;

  private View viewDistributionMoney;

  private View viewComment;

  private View viewShareByMoment;

  private View viewShareByWeibo;

  private View viewShareByWechat;

  private View viewShareByLongImage;

  private View viewAdmire;

  private View viewMore;

  public TopicFragment_ViewBinding(final com.ellerio.quan.activities.TopicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text only names the field in that error message.
    target.mTopicView = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTopicView'", TopicDetailView.class);
    target.mCommentsContainer = Utils.findRequiredViewAsType(source, R.id.ll_comments_container, "field 'mCommentsContainer'", LinearLayout.class);
    target.mCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mCommentsRecyclerView'", EasyRecyclerView.class);
    target.mRewardNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_admire_num, "field 'mRewardNumTextView'", TextView.class);
    target.mRewardsContainer = Utils.findRequiredViewAsType(source, R.id.gl_admires, "field 'mRewardsContainer'", FlexboxLayout.class);
    target.mRewardLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_admire, "field 'mRewardLinearLayout'", LinearLayout.class);
    target.mCommentLayoutTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_comment_layout_title, "field 'mCommentLayoutTitleTextView'", TextView.class);
    // A view that is both a field and a click source is found once as a plain View and then cast.
    // The field and the listener therefore share one instance, and the cast throws if it is not an
    // IconButton.
    view = Utils.findRequiredView(source, R.id.btn_top_like, "field 'mTopLikeBtn' and method 'bottomActionCLick'");
    target.mTopLikeBtn = Utils.castView(view, R.id.btn_top_like, "field 'mTopLikeBtn'", IconButton.class);
    viewTopLike = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has re-enabled clicks after an earlier debounced one. A fast double tap therefore calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        // The same handler serves the like, subscribe, comment and more buttons. The clicked view
        // passed in is what tells them apart.
        target.bottomActionCLick(p_view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'mSubscribeBtn' and method 'bottomActionCLick'");
    target.mSubscribeBtn = Utils.castView(view, R.id.btn_subscribe, "field 'mSubscribeBtn'", IconButton.class);
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.bottomActionCLick(p_view);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_distribution_money_amount, "field 'mDistributionMoneyTextView' and method 'clickDistribution'");
    target.mDistributionMoneyTextView = Utils.castView(view, R.id.tv_distribution_money_amount, "field 'mDistributionMoneyTextView'", TextView.class);
    viewDistributionMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        // clickDistribution takes no argument, so the clicked view is not forwarded.
        target.clickDistribution();
      }
    });
    target.mTvShareTo = Utils.findRequiredViewAsType(source, R.id.tvShareTo, "field 'mTvShareTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mCommentTextView' and method 'bottomActionCLick'");
    target.mCommentTextView = Utils.castView(view, R.id.btn_comment, "field 'mCommentTextView'", TextView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.bottomActionCLick(p_view);
      }
    });
    target.mWaterMarkView = Utils.findRequiredViewAsType(source, R.id.waterMarkView, "field 'mWaterMarkView'", WatermarkView.class);
    // The admire button is never stored on the fragment. Only this binder keeps it, for unbind.
    viewAdmire = Utils.findRequiredView(source, R.id.btn_admire, "method 'onClickAdmire'");
    viewAdmire.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onClickAdmire();
      }
    });
    // All four share targets route to shareActionCLick with the clicked view, so one handler can
    // pick the channel by view.
    viewShareByWechat = Utils.findRequiredView(source, R.id.shareByWechat, "method 'shareActionCLick'");
    viewShareByWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.shareActionCLick(p_view);
      }
    });
    viewShareByMoment = Utils.findRequiredView(source, R.id.shareByMoment, "method 'shareActionCLick'");
    viewShareByMoment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.shareActionCLick(p_view);
      }
    });
    viewShareByWeibo = Utils.findRequiredView(source, R.id.shareByWeibo, "method 'shareActionCLick'");
    viewShareByWeibo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.shareActionCLick(p_view);
      }
    });
    viewShareByLongImage = Utils.findRequiredView(source, R.id.shareByLongImage, "method 'shareActionCLick'");
    viewShareByLongImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.shareActionCLick(p_view);
      }
    });
    // The more button reuses bottomActionCLick too.
    viewMore = Utils.findRequiredView(source, R.id.btnMore, "method 'bottomActionCLick'");
    viewMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.bottomActionCLick(p_view);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so this binder no longer
    // holds the fragment once unbind starts.
    com.ellerio.quan.activities.TopicFragment target = this.target;
    this.target = null;

    // Clearing these fields stops the fragment from keeping the old view hierarchy reachable after
    // its views are gone.
    target.mTopicView = null;
    target.mCommentsContainer = null;
    target.mCommentsRecyclerView = null;
    target.mRewardNumTextView = null;
    target.mRewardsContainer = null;
    target.mRewardLinearLayout = null;
    target.mCommentLayoutTitleTextView = null;
    target.mTopLikeBtn = null;
    target.mSubscribeBtn = null;
    target.mSwipeRefreshLayout = null;
    target.mScrollView = null;
    target.mDistributionMoneyTextView = null;
    target.mTvShareTo = null;
    target.mCommentTextView = null;
    target.mWaterMarkView = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds the
    // fragment and would keep it reachable from any view that outlives this binding.
    viewTopLike.setOnClickListener(null);
    viewTopLike = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewDistributionMoney.setOnClickListener(null);
    viewDistributionMoney = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewAdmire.setOnClickListener(null);
    viewAdmire = null;
    viewShareByWechat.setOnClickListener(null);
    viewShareByWechat = null;
    viewShareByMoment.setOnClickListener(null);
    viewShareByMoment = null;
    viewShareByWeibo.setOnClickListener(null);
    viewShareByWeibo = null;
    viewShareByLongImage.setOnClickListener(null);
    viewShareByLongImage = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
