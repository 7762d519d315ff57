/*
 * Holds the views of the activity_preview_group2 layout, whose root is a MultiStateView. It also
 * holds a topic list, a banner image, the toolbar, price, sub-price, expiry and coupon texts, a
 * join text view and a payment-info row. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each child by id, builds the holder when all are present, and otherwise
 * throws with the name of the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityPreviewGroup2Binding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  /**
   * Refers to the same object as rootView; bind casts the root once for each of the two.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final SimpleDraweeView sdvBanner;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubPrice;

  @NonNull
  public final TextView vJoin;

  @NonNull
  public final LinearLayout vPaymentInfo;

  /**
   * Private, so bind is the only place instances are created, after all nine children have been
   * checked for null.
   */
  private ActivityPreviewGroup2Binding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvTopics,
      @NonNull SimpleDraweeView sdvBanner, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvCouponInfo, @NonNull TextView tvExpires, @NonNull TextView tvPrice,
      @NonNull TextView tvSubPrice, @NonNull TextView vJoin, @NonNull LinearLayout vPaymentInfo) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvTopics = rvTopics;
    this.sdvBanner = sdvBanner;
    this.tbBar = tbBar;
    this.tvCouponInfo = tvCouponInfo;
    this.tvExpires = tvExpires;
    this.tvPrice = tvPrice;
    this.tvSubPrice = tvSubPrice;
    this.vJoin = vJoin;
    this.vPaymentInfo = vPaymentInfo;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewGroup2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the MultiStateView root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewGroup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added by
    // addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_preview_group2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewGroup2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a MultiStateView throws
      // ClassCastException here instead of a missing-view error.
      MultiStateView multiStateView = (MultiStateView) rootView;

      // Lookups run in this order: rv_topics, sdv_banner, tb_bar, tv_coupon_info, tv_expires,
      // tv_price, tv_sub_price, v_join, v_payment_info. If, say, tv_price is absent, the first
      // five lookups succeed and the error names tv_price.
      id = R.id.rv_topics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = R.id.sdv_banner;
      SimpleDraweeView sdvBanner = ViewBindings.findChildViewById(rootView, id);
      if (sdvBanner == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_coupon_info;
      TextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_expires;
      TextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_price;
      TextView tvSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPrice == null) {
        break missingId;
      }

      id = R.id.v_join;
      // v_join is looked up as a TextView even though its name has a view prefix; the holder's
      // field has the same type.
      TextView vJoin = ViewBindings.findChildViewById(rootView, id);
      if (vJoin == null) {
        break missingId;
      }

      id = R.id.v_payment_info;
      LinearLayout vPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (vPaymentInfo == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and multiStateView always refer to
      // the same view.
      return new ActivityPreviewGroup2Binding((MultiStateView) rootView, multiStateView, rvTopics,
          sdvBanner, tbBar, tvCouponInfo, tvExpires, tvPrice, tvSubPrice, vJoin, vPaymentInfo);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
