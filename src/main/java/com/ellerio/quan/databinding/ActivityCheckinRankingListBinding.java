/*
 * Collects the views of R.layout.activity_checkin_ranking_list, whose root is a RelativeLayout,
 * into typed final fields. inflate builds the view tree and calls bind. bind looks up seven child
 * ids in order and throws on the first absent one. One child is an included layout: bind wraps it
 * in a SubviewCheckinRankingListItemBinding, so its inner views are reached through that nested
 * object rather than directly.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ellerio.quan.R;

public final class ActivityCheckinRankingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A nested binding, not a View: reach the included layout's root and its children through this
   * object's own fields.
   */
  @NonNull
  public final SubviewCheckinRankingListItemBinding viewSelfRanking;

  private ActivityCheckinRankingListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivBack, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull ViewPager viewPager,
      @NonNull SubviewCheckinRankingListItemBinding viewSelfRanking) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewSelfRanking = viewSelfRanking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckinRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckinRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so its LayoutParams come from parent.
    // Attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_checkin_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckinRankingListBinding bind(@NonNull View rootView) {
    // id holds the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_self_ranking;
      View viewSelfRanking = ViewBindings.findChildViewById(rootView, id);
      if (viewSelfRanking == null) {
        break missingId;
      }
      // Only the presence of view_self_ranking is checked above. Any exception raised inside this
      // nested bind call comes from that call itself and does not pass through this method's
      // missingId path.
      SubviewCheckinRankingListItemBinding binding_viewSelfRanking = SubviewCheckinRankingListItemBinding.bind(viewSelfRanking);

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException, and only after all seven lookups have succeeded.
      return new ActivityCheckinRankingListBinding((RelativeLayout) rootView, appBarLayout, ivBack,
          tabLayout, toolbar, tvTitle, viewPager, binding_viewSelfRanking);
    }
    // id names the first absent view in lookup order. For example, if both view_pager and
    // view_self_ranking are missing, the message names view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
