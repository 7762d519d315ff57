/*
 * Binds the item_recommended_group layout, whose root is a ForegroundLinearLayout containing one
 * image view and four text views. inflate creates the view, attaches it to a parent only when
 * asked, and passes it to bind, which resolves the five children in a fixed order. The resulting
 * binding is immutable and has no null fields; any absent child makes bind throw instead of
 * returning.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

/**
 * Only bind creates instances, as the constructor is private.
 */
public final class ItemRecommendedGroupBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final PowerSimpleDraweeView sdvBg;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvPayment;

  /**
   * Stores the references as given; non-null arguments are guaranteed by bind, the only caller.
   */
  private ItemRecommendedGroupBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull PowerSimpleDraweeView sdvBg, @NonNull TextView tvGroupDesc,
      @NonNull TextView tvGroupName, @NonNull TextView tvMemberCount, @NonNull TextView tvPayment) {
    this.rootView = rootView;
    this.sdvBg = sdvBg;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupName = tvGroupName;
    this.tvMemberCount = tvMemberCount;
    this.tvPayment = tvPayment;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout root, which bind casts to
    // ForegroundLinearLayout.
    View root = inflater.inflate(R.layout.item_recommended_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that came back null.
    missingId: {
      id = R.id.sdv_bg;
      PowerSimpleDraweeView sdvBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvBg == null) {
        break missingId;
      }

      id = R.id.tv_group_desc;
      TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a
      // ForegroundLinearLayout.
      return new ItemRecommendedGroupBinding((ForegroundLinearLayout) rootView, sdvBg, tvGroupDesc,
          tvGroupName, tvMemberCount, tvPayment);
    }
    // Example: if sdv_bg, tv_group_desc and tv_group_name are found but tv_member_count is absent,
    // tv_payment is never searched and the message names tv_member_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
