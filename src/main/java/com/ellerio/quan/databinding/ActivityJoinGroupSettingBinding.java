/*
 * Binds the join-group setting layout, a FrameLayout root holding three FrameLayout children, to
 * typed fields. inflate creates the tree from the layout resource and forwards it to bind. bind
 * looks up frame_main, frame_payment and frame_peroid in that order and builds the binding only
 * when all three exist; otherwise it throws NullPointerException with the name of the first
 * missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityJoinGroupSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final FrameLayout framePayment;

  @NonNull
  public final FrameLayout framePeroid;

  /**
   * The constructor is private, so bind is the only way to make a binding, which keeps every field
   * non-null.
   */
  private ActivityJoinGroupSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMain, @NonNull FrameLayout framePayment,
      @NonNull FrameLayout framePeroid) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.framePayment = framePayment;
    this.framePeroid = framePeroid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater still uses parent to build layout params, and attaching
    // happens afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_join_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinGroupSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.frame_main;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.frame_payment;
      FrameLayout framePayment = ViewBindings.findChildViewById(rootView, id);
      if (framePayment == null) {
        break missingId;
      }

      id = R.id.frame_peroid;
      FrameLayout framePeroid = ViewBindings.findChildViewById(rootView, id);
      if (framePeroid == null) {
        break missingId;
      }

      // The root and all three children are FrameLayouts; a root of another type fails this cast.
      return new ActivityJoinGroupSettingBinding((FrameLayout) rootView, frameMain, framePayment,
          framePeroid);
    }
    // The message names the view in full, e.g. "com.ellerio.quan:id/frame_payment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
