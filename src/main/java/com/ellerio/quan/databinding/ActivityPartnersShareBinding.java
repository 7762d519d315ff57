/*
 * Binds the activity_partners_share layout to twenty typed child views, including guidelines,
 * images, text views, a scroll container, a toolbar and a share bar. Both inflate paths build the
 * tree and hand its root to bind, which looks up each id in alphabetical order. bind throws a
 * NullPointerException naming the first missing view, and only a complete set reaches the private
 * constructor. The binding holds references only, so any view state lives in the views themselves.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.XmqToolbar;

/**
 * Fields are public and final, so callers read views directly but cannot replace them after bind.
 */
public final class ActivityPartnersShareBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to that class. A layout with another root
   * element fails at that cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomActions;

  /**
   * guideline3 and guideline4 are bound like any other view, so removing either from the layout
   * makes bind throw, even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout partnersLayout;

  /**
   * qrcodeLayout is a ConstraintLayout found among rootView's descendants and is distinct from
   * rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout qrcodeLayout;

  /**
   * sdvBackground and sdvBackgroundSmall are separate views with separate ids, so setting an image
   * on one leaves the other unchanged.
   */
  @NonNull
  public final SimpleDraweeView sdvBackground;

  @NonNull
  public final SimpleDraweeView sdvBackgroundSmall;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * view19 and view21.
   */
  @NonNull
  public final View spView;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvPartnerNumbers;

  /**
   * Typed as the concrete BottomShareLayoutView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final BottomShareLayoutView vShareLayout;

  @NonNull
  public final View view19;

  @NonNull
  public final View view21;

  private ActivityPartnersShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomActions, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull ImageView imageView4, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout partnersLayout, @NonNull ConstraintLayout qrcodeLayout,
      @NonNull SimpleDraweeView sdvBackground, @NonNull SimpleDraweeView sdvBackgroundSmall,
      @NonNull View spView, @NonNull ScrollView svContainer, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull XmqToolbar toolbar, @NonNull TextView tvCreatedTime,
      @NonNull TextView tvGroupName, @NonNull TextView tvPartnerNumbers,
      @NonNull BottomShareLayoutView vShareLayout, @NonNull View view19, @NonNull View view21) {
    this.rootView = rootView;
    this.bottomActions = bottomActions;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView4 = imageView4;
    this.ivQrCode = ivQrCode;
    this.partnersLayout = partnersLayout;
    this.qrcodeLayout = qrcodeLayout;
    this.sdvBackground = sdvBackground;
    this.sdvBackgroundSmall = sdvBackgroundSmall;
    this.spView = spView;
    this.svContainer = svContainer;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.tvCreatedTime = tvCreatedTime;
    this.tvGroupName = tvGroupName;
    this.tvPartnerNumbers = tvPartnerNumbers;
    this.vShareLayout = vShareLayout;
    this.view19 = view19;
    this.view21 = view21;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnersShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnersShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_partners_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnersShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_actions;
      // findChildViewById looks within rootView's children, so rootView's own id never satisfies a
      // lookup.
      FrameLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.partners_layout;
      LinearLayout partnersLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnersLayout == null) {
        break missingId;
      }

      id = R.id.qrcode_layout;
      ConstraintLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      SimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.sdv_background_small;
      SimpleDraweeView sdvBackgroundSmall = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackgroundSmall == null) {
        break missingId;
      }

      id = R.id.sp_view;
      View spView = ViewBindings.findChildViewById(rootView, id);
      if (spView == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_created_time;
      TextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_partner_numbers;
      TextView tvPartnerNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerNumbers == null) {
        break missingId;
      }

      id = R.id.v_share_layout;
      BottomShareLayoutView vShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (vShareLayout == null) {
        break missingId;
      }

      id = R.id.view19;
      View view19 = ViewBindings.findChildViewById(rootView, id);
      if (view19 == null) {
        break missingId;
      }

      id = R.id.view21;
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      // This root cast runs only after all twenty lookups succeed, so a wrong root type surfaces
      // as ClassCastException rather than as the missing-view message.
      return new ActivityPartnersShareBinding((ConstraintLayout) rootView, bottomActions,
          guideline3, guideline4, imageView4, ivQrCode, partnersLayout, qrcodeLayout,
          sdvBackground, sdvBackgroundSmall, spView, svContainer, textView11, textView12, toolbar,
          tvCreatedTime, tvGroupName, tvPartnerNumbers, vShareLayout, view19, view21);
    }
    // getResourceName yields the package:type/name form of id, which gives a readable entry in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
