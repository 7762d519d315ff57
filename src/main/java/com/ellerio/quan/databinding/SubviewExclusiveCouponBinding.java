/*
 * Binds the exclusive-coupon subview, a ConstraintLayout holding background images, coupon texts,
 * two group images and an hour, minute and second countdown. The inflate overloads inflate
 * R.layout.subview_exclusive_coupon and delegate to bind. bind resolves all twenty child ids in a
 * fixed order and builds the binding through one private constructor. A single missing id aborts
 * the whole bind with a NullPointerException, so a binding, once returned, has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubviewExclusiveCouponBinding implements ViewBinding {
  /**
   * Kept private; callers reach the coupon's outer ConstraintLayout only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exclusiveBgBottom;

  @NonNull
  public final ImageView exclusiveBgTop;

  @NonNull
  public final TextView exclusiveCashback;

  @NonNull
  public final ShapeTextView exclusiveCompleteBtn;

  @NonNull
  public final ImageView exclusiveConnect;

  /**
   * ShapeView and ShapeTextView come from the com.hjq.shape library, which draws shape backgrounds
   * from layout attributes; the binding only holds the references.
   */
  @NonNull
  public final ShapeView exclusiveCouponBgLeft;

  @NonNull
  public final ImageView exclusiveCouponBgLine;

  @NonNull
  public final TextView exclusiveCouponCharacter;

  @NonNull
  public final TextView exclusiveCouponCount;

  @NonNull
  public final TextView exclusiveCouponNumber;

  @NonNull
  public final ShapeView exclusiveCouponRight;

  @NonNull
  public final TextView exclusiveCouponTitle;

  @NonNull
  public final TextView exclusiveGroupName;

  /**
   * The left image is a plain Fresco SimpleDraweeView while the right one is the app's
   * ForegroundSimpleDraweeView. Swapping the view class in the layout without changing the field
   * type breaks bind for that id.
   */
  @NonNull
  public final SimpleDraweeView exclusiveLeftGroupBg;

  @NonNull
  public final ForegroundSimpleDraweeView exclusiveRightGroupBg;

  @NonNull
  public final TextView exclusiveTime;

  @NonNull
  public final ShapeTextView exclusiveTimeDownHour;

  /**
   * Holds a LinearLayout reference, unlike the three countdown fields around it, which are
   * ShapeTextViews.
   */
  @NonNull
  public final LinearLayout exclusiveTimeDownLayout;

  @NonNull
  public final ShapeTextView exclusiveTimeDownMinute;

  @NonNull
  public final ShapeTextView exclusiveTimeDownSecond;

  /**
   * Eleven parameters share the types TextView or ShapeTextView, so passing two of them in the
   * wrong order still compiles but wires the wrong view to a field. Keep this order matched to the
   * call at the end of bind.
   */
  private SubviewExclusiveCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exclusiveBgBottom, @NonNull ImageView exclusiveBgTop,
      @NonNull TextView exclusiveCashback, @NonNull ShapeTextView exclusiveCompleteBtn,
      @NonNull ImageView exclusiveConnect, @NonNull ShapeView exclusiveCouponBgLeft,
      @NonNull ImageView exclusiveCouponBgLine, @NonNull TextView exclusiveCouponCharacter,
      @NonNull TextView exclusiveCouponCount, @NonNull TextView exclusiveCouponNumber,
      @NonNull ShapeView exclusiveCouponRight, @NonNull TextView exclusiveCouponTitle,
      @NonNull TextView exclusiveGroupName, @NonNull SimpleDraweeView exclusiveLeftGroupBg,
      @NonNull ForegroundSimpleDraweeView exclusiveRightGroupBg, @NonNull TextView exclusiveTime,
      @NonNull ShapeTextView exclusiveTimeDownHour, @NonNull LinearLayout exclusiveTimeDownLayout,
      @NonNull ShapeTextView exclusiveTimeDownMinute,
      @NonNull ShapeTextView exclusiveTimeDownSecond) {
    this.rootView = rootView;
    this.exclusiveBgBottom = exclusiveBgBottom;
    this.exclusiveBgTop = exclusiveBgTop;
    this.exclusiveCashback = exclusiveCashback;
    this.exclusiveCompleteBtn = exclusiveCompleteBtn;
    this.exclusiveConnect = exclusiveConnect;
    this.exclusiveCouponBgLeft = exclusiveCouponBgLeft;
    this.exclusiveCouponBgLine = exclusiveCouponBgLine;
    this.exclusiveCouponCharacter = exclusiveCouponCharacter;
    this.exclusiveCouponCount = exclusiveCouponCount;
    this.exclusiveCouponNumber = exclusiveCouponNumber;
    this.exclusiveCouponRight = exclusiveCouponRight;
    this.exclusiveCouponTitle = exclusiveCouponTitle;
    this.exclusiveGroupName = exclusiveGroupName;
    this.exclusiveLeftGroupBg = exclusiveLeftGroupBg;
    this.exclusiveRightGroupBg = exclusiveRightGroupBg;
    this.exclusiveTime = exclusiveTime;
    this.exclusiveTimeDownHour = exclusiveTimeDownHour;
    this.exclusiveTimeDownLayout = exclusiveTimeDownLayout;
    this.exclusiveTimeDownMinute = exclusiveTimeDownMinute;
    this.exclusiveTimeDownSecond = exclusiveTimeDownSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewExclusiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewExclusiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached afterwards by addView, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_exclusive_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewExclusiveCouponBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup assigns id before searching, so when the block breaks, id holds the id that
    // failed. Lookups run in the order of the id names, and a layout lacking several views reports
    // only the first of them.
    missingId: {
      id = R.id.exclusive_bg_bottom;
      // findChildViewById is generic and casts to the declared type at the assignment. A view with
      // the right id but an unrelated class throws ClassCastException here rather than reaching
      // the missing-id message.
      ImageView exclusiveBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveBgBottom == null) {
        break missingId;
      }

      id = R.id.exclusive_bg_top;
      ImageView exclusiveBgTop = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveBgTop == null) {
        break missingId;
      }

      id = R.id.exclusive_cashback;
      TextView exclusiveCashback = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCashback == null) {
        break missingId;
      }

      id = R.id.exclusive_complete_btn;
      ShapeTextView exclusiveCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCompleteBtn == null) {
        break missingId;
      }

      id = R.id.exclusive_connect;
      ImageView exclusiveConnect = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveConnect == null) {
        break missingId;
      }

      id = R.id.exclusive_coupon_bg_left;
      ShapeView exclusiveCouponBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCouponBgLeft == null) {
        break missingId;
      }

      id = R.id.exclusive_coupon_bg_line;
      ImageView exclusiveCouponBgLine = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCouponBgLine == null) {
        break missingId;
      }

      id = R.id.exclusive_coupon_character;
      TextView exclusiveCouponCharacter = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCouponCharacter == null) {
        break missingId;
      }

      id = R.id.exclusive_coupon_count;
      TextView exclusiveCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCouponCount == null) {
        break missingId;
      }

      id = R.id.exclusive_coupon_number;
      TextView exclusiveCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCouponNumber == null) {
        break missingId;
      }

      id = R.id.exclusive_coupon_right;
      ShapeView exclusiveCouponRight = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCouponRight == null) {
        break missingId;
      }

      id = R.id.exclusive_coupon_title;
      TextView exclusiveCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCouponTitle == null) {
        break missingId;
      }

      id = R.id.exclusive_group_name;
      TextView exclusiveGroupName = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveGroupName == null) {
        break missingId;
      }

      id = R.id.exclusive_left_group_bg;
      SimpleDraweeView exclusiveLeftGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLeftGroupBg == null) {
        break missingId;
      }

      id = R.id.exclusive_right_group_bg;
      // Declared as ForegroundSimpleDraweeView, so the layout must use that class for
      // exclusive_right_group_bg, or a subclass of it, for this assignment to succeed.
      ForegroundSimpleDraweeView exclusiveRightGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRightGroupBg == null) {
        break missingId;
      }

      id = R.id.exclusive_time;
      TextView exclusiveTime = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveTime == null) {
        break missingId;
      }

      id = R.id.exclusive_time_down_hour;
      ShapeTextView exclusiveTimeDownHour = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveTimeDownHour == null) {
        break missingId;
      }

      id = R.id.exclusive_time_down_layout;
      LinearLayout exclusiveTimeDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveTimeDownLayout == null) {
        break missingId;
      }

      id = R.id.exclusive_time_down_minute;
      ShapeTextView exclusiveTimeDownMinute = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveTimeDownMinute == null) {
        break missingId;
      }

      id = R.id.exclusive_time_down_second;
      ShapeTextView exclusiveTimeDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveTimeDownSecond == null) {
        break missingId;
      }

      // Arguments follow the same order as the constructor's parameters, root first and then the
      // twenty children in id order.
      return new SubviewExclusiveCouponBinding((ConstraintLayout) rootView, exclusiveBgBottom,
          exclusiveBgTop, exclusiveCashback, exclusiveCompleteBtn, exclusiveConnect,
          exclusiveCouponBgLeft, exclusiveCouponBgLine, exclusiveCouponCharacter, exclusiveCouponCount,
          exclusiveCouponNumber, exclusiveCouponRight, exclusiveCouponTitle, exclusiveGroupName,
          exclusiveLeftGroupBg, exclusiveRightGroupBg, exclusiveTime, exclusiveTimeDownHour,
          exclusiveTimeDownLayout, exclusiveTimeDownMinute, exclusiveTimeDownSecond);
    }
    // Resolves the numeric id to its package:type/name resource name, such as
    // com.ellerio.quan:id/exclusive_time, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
