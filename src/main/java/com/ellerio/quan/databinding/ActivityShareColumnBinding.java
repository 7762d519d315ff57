/*
 * Binds the activity_share_column layout to ten typed, non-null view fields under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks each id up in a fixed
 * order and builds the binding only if every view is present; on the first missing view it throws
 * with that view's resource name. Because the constructor is private, no partly filled instance
 * can exist.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;

public final class ActivityShareColumnBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomShareLayoutView bslShare;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * A ConstraintLayout found by id beneath the root. It is a separate view from rootView, even
   * though both share this type.
   */
  @NonNull
  public final ConstraintLayout shareColumnContentLayout;

  @NonNull
  public final TextView shareColumnGroupName;

  @NonNull
  public final TextView shareColumnNumber;

  @NonNull
  public final RecyclerView shareColumnRecycler;

  @NonNull
  public final TextView shareColumnTopicNumber;

  @NonNull
  public final NestedScrollView svCheckin;

  @NonNull
  public final View vBottomTouchBack;

  @NonNull
  public final View vTopTouchBack;

  /**
   * Only bind calls this constructor, and only after all ten lookups succeeded, which is why every
   * field can be marked non-null.
   */
  private ActivityShareColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomShareLayoutView bslShare, @NonNull ImageView ivQrCode,
      @NonNull ConstraintLayout shareColumnContentLayout, @NonNull TextView shareColumnGroupName,
      @NonNull TextView shareColumnNumber, @NonNull RecyclerView shareColumnRecycler,
      @NonNull TextView shareColumnTopicNumber, @NonNull NestedScrollView svCheckin,
      @NonNull View vBottomTouchBack, @NonNull View vTopTouchBack) {
    this.rootView = rootView;
    this.bslShare = bslShare;
    this.ivQrCode = ivQrCode;
    this.shareColumnContentLayout = shareColumnContentLayout;
    this.shareColumnGroupName = shareColumnGroupName;
    this.shareColumnNumber = shareColumnNumber;
    this.shareColumnRecycler = shareColumnRecycler;
    this.shareColumnTopicNumber = shareColumnTopicNumber;
    this.svCheckin = svCheckin;
    this.vBottomTouchBack = vBottomTouchBack;
    this.vTopTouchBack = vTopTouchBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and its XML layout attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout's root instead of parent. parent, when
    // given, still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_share_column, parent, false);
    // Attaching by hand means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareColumnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed check breaks out of this block with id still set to the failing id, so
    // construction is skipped and the throw below runs.
    missingId: {
      // The first missing id in this order is the one reported. For example, if iv_qr_code and
      // sv_checkin are both absent, the message names iv_qr_code.
      id = R.id.bsl_share;
      BottomShareLayoutView bslShare = ViewBindings.findChildViewById(rootView, id);
      if (bslShare == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.share_column_content_layout;
      // The lookup casts to the declared type. A view with this id but not a ConstraintLayout
      // fails with ClassCastException here instead of being reported as missing.
      ConstraintLayout shareColumnContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareColumnContentLayout == null) {
        break missingId;
      }

      id = R.id.share_column_group_name;
      TextView shareColumnGroupName = ViewBindings.findChildViewById(rootView, id);
      if (shareColumnGroupName == null) {
        break missingId;
      }

      id = R.id.share_column_number;
      TextView shareColumnNumber = ViewBindings.findChildViewById(rootView, id);
      if (shareColumnNumber == null) {
        break missingId;
      }

      id = R.id.share_column_recycler;
      RecyclerView shareColumnRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shareColumnRecycler == null) {
        break missingId;
      }

      id = R.id.share_column_topic_number;
      TextView shareColumnTopicNumber = ViewBindings.findChildViewById(rootView, id);
      if (shareColumnTopicNumber == null) {
        break missingId;
      }

      id = R.id.sv_checkin;
      NestedScrollView svCheckin = ViewBindings.findChildViewById(rootView, id);
      if (svCheckin == null) {
        break missingId;
      }

      id = R.id.v_bottom_touch_back;
      View vBottomTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vBottomTouchBack == null) {
        break missingId;
      }

      id = R.id.v_top_touch_back;
      View vTopTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vTopTouchBack == null) {
        break missingId;
      }

      // Reached only once all ten views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityShareColumnBinding((ConstraintLayout) rootView, bslShare, ivQrCode,
          shareColumnContentLayout, shareColumnGroupName, shareColumnNumber, shareColumnRecycler,
          shareColumnTopicNumber, svCheckin, vBottomTouchBack, vTopTouchBack);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
