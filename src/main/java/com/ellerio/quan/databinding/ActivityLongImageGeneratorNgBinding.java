/*
 * Binds the long-image generator layout to typed fields: four exitCover views, image and text
 * controls, action rows, a BottomShareLayoutView, an XmqToolbar and a ViewPager under a
 * ConstraintLayout root. The inflate overloads build the layout and pass its root to bind. bind
 * searches for eighteen required children in declaration order and only then calls the private
 * constructor, so each public field of a returned binding is non-null. screen differs from the
 * other fields: it is not looked up but is the root itself, so screen and getRoot() return the
 * same object.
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
import androidx.viewpager.widget.ViewPager;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityLongImageGeneratorNgBinding implements ViewBinding {
  /**
   * This is the view bind was given. It is also exposed publicly as screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four exitCover fields are typed only as View, so bind accepts any widget carrying these
   * ids with no narrower cast.
   */
  @NonNull
  public final View exitCoverBottom;

  @NonNull
  public final View exitCoverLeft;

  @NonNull
  public final View exitCoverRight;

  @NonNull
  public final View exitCoverTop;

  @NonNull
  public final ImageView ivHideParts;

  @NonNull
  public final ImageView ivLongImageLast;

  @NonNull
  public final ImageView ivLongImageNext;

  @NonNull
  public final ImageView ivSaveToPhoto;

  @NonNull
  public final LinearLayout llActionHideParts;

  @NonNull
  public final LinearLayout llActionSaveToPhoto;

  @NonNull
  public final LinearLayout llLongImagePosition;

  @NonNull
  public final LinearLayout llMoreAction;

  /**
   * This is the same object as rootView, not a separate child, and no id lookup guards it.
   */
  @NonNull
  public final ConstraintLayout screen;

  /**
   * The result of findChildViewById is cast to this custom type on assignment. A view with this id
   * but of another class makes bind throw ClassCastException rather than break out.
   */
  @NonNull
  public final BottomShareLayoutView shareLayout;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLongArticleTip;

  @NonNull
  public final TextView tvTouchBack;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so only bind can create a binding, after every lookup has passed.
   * It stores the references, and rootView is passed twice, once for the root and once as screen.
   */
  private ActivityLongImageGeneratorNgBinding(@NonNull ConstraintLayout rootView,
      @NonNull View exitCoverBottom, @NonNull View exitCoverLeft, @NonNull View exitCoverRight,
      @NonNull View exitCoverTop, @NonNull ImageView ivHideParts, @NonNull ImageView ivLongImageLast,
      @NonNull ImageView ivLongImageNext, @NonNull ImageView ivSaveToPhoto,
      @NonNull LinearLayout llActionHideParts, @NonNull LinearLayout llActionSaveToPhoto,
      @NonNull LinearLayout llLongImagePosition, @NonNull LinearLayout llMoreAction,
      @NonNull ConstraintLayout screen, @NonNull BottomShareLayoutView shareLayout,
      @NonNull XmqToolbar toolbar, @NonNull TextView tvCancel, @NonNull TextView tvLongArticleTip,
      @NonNull TextView tvTouchBack, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.exitCoverBottom = exitCoverBottom;
    this.exitCoverLeft = exitCoverLeft;
    this.exitCoverRight = exitCoverRight;
    this.exitCoverTop = exitCoverTop;
    this.ivHideParts = ivHideParts;
    this.ivLongImageLast = ivLongImageLast;
    this.ivLongImageNext = ivLongImageNext;
    this.ivSaveToPhoto = ivSaveToPhoto;
    this.llActionHideParts = llActionHideParts;
    this.llActionSaveToPhoto = llActionSaveToPhoto;
    this.llLongImagePosition = llLongImagePosition;
    this.llMoreAction = llMoreAction;
    this.screen = screen;
    this.shareLayout = shareLayout;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvLongArticleTip = tvLongArticleTip;
    this.tvTouchBack = tvTouchBack;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the public screen field.
    return rootView;
  }

  @NonNull
  public static ActivityLongImageGeneratorNgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityLongImageGeneratorNgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own ConstraintLayout root
    // rather than the parent. bind needs that root to find children and to cast. parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_long_image_generator_ng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in declaration order and builds the binding only if every required id is
   * present.
   */
  @NonNull
  public static ActivityLongImageGeneratorNgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.exitCoverBottom;
      View exitCoverBottom = ViewBindings.findChildViewById(rootView, id);
      if (exitCoverBottom == null) {
        break missingId;
      }

      id = R.id.exitCoverLeft;
      View exitCoverLeft = ViewBindings.findChildViewById(rootView, id);
      if (exitCoverLeft == null) {
        break missingId;
      }

      id = R.id.exitCoverRight;
      View exitCoverRight = ViewBindings.findChildViewById(rootView, id);
      if (exitCoverRight == null) {
        break missingId;
      }

      // Example: a layout lacking exitCoverTop finds the first three covers, then id holds
      // R.id.exitCoverTop when this lookup returns null. The break skips the remaining fourteen
      // searches, and the exception reports exitCoverTop.
      id = R.id.exitCoverTop;
      View exitCoverTop = ViewBindings.findChildViewById(rootView, id);
      if (exitCoverTop == null) {
        break missingId;
      }

      id = R.id.iv_hide_parts;
      ImageView ivHideParts = ViewBindings.findChildViewById(rootView, id);
      if (ivHideParts == null) {
        break missingId;
      }

      id = R.id.iv_long_image_last;
      ImageView ivLongImageLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLongImageLast == null) {
        break missingId;
      }

      id = R.id.iv_long_image_next;
      ImageView ivLongImageNext = ViewBindings.findChildViewById(rootView, id);
      if (ivLongImageNext == null) {
        break missingId;
      }

      id = R.id.iv_save_to_photo;
      ImageView ivSaveToPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveToPhoto == null) {
        break missingId;
      }

      id = R.id.ll_action_hide_parts;
      LinearLayout llActionHideParts = ViewBindings.findChildViewById(rootView, id);
      if (llActionHideParts == null) {
        break missingId;
      }

      id = R.id.ll_action_save_to_photo;
      LinearLayout llActionSaveToPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llActionSaveToPhoto == null) {
        break missingId;
      }

      id = R.id.ll_long_image_position;
      LinearLayout llLongImagePosition = ViewBindings.findChildViewById(rootView, id);
      if (llLongImagePosition == null) {
        break missingId;
      }

      id = R.id.ll_more_action;
      LinearLayout llMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (llMoreAction == null) {
        break missingId;
      }

      // The cast happens before the remaining six searches. A root that is not a ConstraintLayout
      // throws ClassCastException here, even if later ids are also missing.
      ConstraintLayout screen = (ConstraintLayout) rootView;

      id = R.id.shareLayout;
      BottomShareLayoutView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // The id toolbar is a plain resource id. It is found only if a descendant of this root
      // carries it.
      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_long_article_tip;
      TextView tvLongArticleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLongArticleTip == null) {
        break missingId;
      }

      id = R.id.tv_touch_back;
      TextView tvTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchBack == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed, so every argument is non-null.
      return new ActivityLongImageGeneratorNgBinding((ConstraintLayout) rootView, exitCoverBottom,
          exitCoverLeft, exitCoverRight, exitCoverTop, ivHideParts, ivLongImageLast,
          ivLongImageNext, ivSaveToPhoto, llActionHideParts, llActionSaveToPhoto,
          llLongImagePosition, llMoreAction, screen, shareLayout, toolbar, tvCancel, tvLongArticleTip,
          tvTouchBack, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the missing id named, rather than later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
