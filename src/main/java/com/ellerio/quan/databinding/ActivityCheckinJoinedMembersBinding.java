/*
 * Binds the activity_checkin_joined_members layout under a LinearLayout root. It holds a bell
 * ImageView, a toolbar, and checkined and uncheckined TextViews, each with its own LinearLayout
 * and bottom divider. It also holds a send-remind TextView and LinearLayout, a count description
 * TextView and a pager. inflate builds the tree and passes it to bind, which resolves twelve
 * children in alphabetical id order. The first missing id ends the search with a
 * NullPointerException. Otherwise every field is set once through the private constructor.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerViewPager;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityCheckinJoinedMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvCheckined;

  @NonNull
  public final TextView tvSendRemind;

  @NonNull
  public final TextView tvTodayCheckinCountDesc;

  @NonNull
  public final TextView tvUncheckined;

  /**
   * vCheckined, vUncheckined and vSendRemind are separate fields from their TextViews and are
   * resolved independently through a descendant search. Nested or sibling placement both work, but
   * every id must be present.
   */
  @NonNull
  public final LinearLayout vCheckined;

  /**
   * Plain View type, as is vUncheckinedBottomDivider, so any view class with the matching id
   * passes bind.
   */
  @NonNull
  public final View vCheckinedBottomDivider;

  @NonNull
  public final LinearLayout vSendRemind;

  @NonNull
  public final LinearLayout vUncheckined;

  @NonNull
  public final View vUncheckinedBottomDivider;

  @NonNull
  public final PowerViewPager viewPager;

  /**
   * Private; only bind calls it, and only once all twelve lookups have returned non-null views.
   */
  private ActivityCheckinJoinedMembersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBell, @NonNull XmqToolbar tbBar, @NonNull TextView tvCheckined,
      @NonNull TextView tvSendRemind, @NonNull TextView tvTodayCheckinCountDesc,
      @NonNull TextView tvUncheckined, @NonNull LinearLayout vCheckined,
      @NonNull View vCheckinedBottomDivider, @NonNull LinearLayout vSendRemind,
      @NonNull LinearLayout vUncheckined, @NonNull View vUncheckinedBottomDivider,
      @NonNull PowerViewPager viewPager) {
    this.rootView = rootView;
    this.ivBell = ivBell;
    this.tbBar = tbBar;
    this.tvCheckined = tvCheckined;
    this.tvSendRemind = tvSendRemind;
    this.tvTodayCheckinCountDesc = tvTodayCheckinCountDesc;
    this.tvUncheckined = tvUncheckined;
    this.vCheckined = vCheckined;
    this.vCheckinedBottomDivider = vCheckinedBottomDivider;
    this.vSendRemind = vSendRemind;
    this.vUncheckined = vUncheckined;
    this.vUncheckinedBottomDivider = vUncheckinedBottomDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckinJoinedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckinJoinedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unattached inflate still uses parent for layout params. The manual addView that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_checkin_joined_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckinJoinedMembersBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_bell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      // The lookup is scoped to this rootView, so the tb_bar id appearing in other layouts does
      // not interfere.
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order. For example, if both tv_uncheckined and v_checkined
      // are absent, the exception names tv_uncheckined, because it comes first.
      id = R.id.tv_checkined;
      TextView tvCheckined = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckined == null) {
        break missingId;
      }

      id = R.id.tv_send_remind;
      TextView tvSendRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRemind == null) {
        break missingId;
      }

      id = R.id.tv_today_checkin_count_desc;
      TextView tvTodayCheckinCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCheckinCountDesc == null) {
        break missingId;
      }

      id = R.id.tv_uncheckined;
      TextView tvUncheckined = ViewBindings.findChildViewById(rootView, id);
      if (tvUncheckined == null) {
        break missingId;
      }

      id = R.id.v_checkined;
      LinearLayout vCheckined = ViewBindings.findChildViewById(rootView, id);
      if (vCheckined == null) {
        break missingId;
      }

      id = R.id.v_checkined_bottom_divider;
      View vCheckinedBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCheckinedBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_send_remind;
      LinearLayout vSendRemind = ViewBindings.findChildViewById(rootView, id);
      if (vSendRemind == null) {
        break missingId;
      }

      id = R.id.v_uncheckined;
      LinearLayout vUncheckined = ViewBindings.findChildViewById(rootView, id);
      if (vUncheckined == null) {
        break missingId;
      }

      id = R.id.v_uncheckined_bottom_divider;
      View vUncheckinedBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vUncheckinedBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      PowerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all lookups have passed.
      return new ActivityCheckinJoinedMembersBinding((LinearLayout) rootView, ivBell, tbBar,
          tvCheckined, tvSendRemind, tvTodayCheckinCountDesc, tvUncheckined, vCheckined,
          vCheckinedBottomDivider, vSendRemind, vUncheckined, vUncheckinedBottomDivider, viewPager);
    }
    // The message carries the resource name of the first missing id, not its integer value, which
    // makes the absent view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
