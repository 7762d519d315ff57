/*
 * Binds the fragment_group_service_mode layout, whose root is a LinearLayout, to nine typed child
 * references: two RelativeLayout containers, two ImageViews, four TextViews and an XmqToolbar.
 * inflate creates the tree and passes its root to bind. bind looks the ids up in a fixed order and
 * builds the holder only when every one is found, and otherwise throws naming the first absent id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class FragmentGroupServiceModeBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a LinearLayout so callers get that type without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flModeDeadline;

  @NonNull
  public final RelativeLayout flModePeroid;

  @NonNull
  public final ImageView ivModeDeadline;

  @NonNull
  public final ImageView ivModePeroid;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDeadlineDes1;

  @NonNull
  public final TextView tvPeroid;

  @NonNull
  public final TextView tvPeroidDes1;

  @NonNull
  public final XmqToolbar vToolbar;

  private FragmentGroupServiceModeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flModeDeadline, @NonNull RelativeLayout flModePeroid,
      @NonNull ImageView ivModeDeadline, @NonNull ImageView ivModePeroid,
      @NonNull TextView tvDeadline, @NonNull TextView tvDeadlineDes1, @NonNull TextView tvPeroid,
      @NonNull TextView tvPeroidDes1, @NonNull XmqToolbar vToolbar) {
    this.rootView = rootView;
    this.flModeDeadline = flModeDeadline;
    this.flModePeroid = flModePeroid;
    this.ivModeDeadline = ivModeDeadline;
    this.ivModePeroid = ivModePeroid;
    this.tvDeadline = tvDeadline;
    this.tvDeadlineDes1 = tvDeadlineDes1;
    this.tvPeroid = tvPeroid;
    this.tvPeroidDes1 = tvPeroidDes1;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupServiceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupServiceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root, not the parent, is what bind receives.
    // If attachToParent is true, the root is added afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_group_service_mode, parent, false);
    // Attachment happens before bind, so a missing view still leaves the new tree inside parent
    // when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupServiceModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup breaks here on null. If fl_mode_peroid and v_toolbar are both missing, only
    // fl_mode_peroid is reported, because it comes earlier in the sequence.
    missingId: {
      id = R.id.fl_mode_deadline;
      RelativeLayout flModeDeadline = ViewBindings.findChildViewById(rootView, id);
      if (flModeDeadline == null) {
        break missingId;
      }

      id = R.id.fl_mode_peroid;
      RelativeLayout flModePeroid = ViewBindings.findChildViewById(rootView, id);
      if (flModePeroid == null) {
        break missingId;
      }

      id = R.id.iv_mode_deadline;
      ImageView ivModeDeadline = ViewBindings.findChildViewById(rootView, id);
      if (ivModeDeadline == null) {
        break missingId;
      }

      id = R.id.iv_mode_peroid;
      ImageView ivModePeroid = ViewBindings.findChildViewById(rootView, id);
      if (ivModePeroid == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_deadline_des1;
      TextView tvDeadlineDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineDes1 == null) {
        break missingId;
      }

      id = R.id.tv_peroid;
      TextView tvPeroid = ViewBindings.findChildViewById(rootView, id);
      if (tvPeroid == null) {
        break missingId;
      }

      id = R.id.tv_peroid_des1;
      TextView tvPeroidDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeroidDes1 == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      // The view under v_toolbar must be an XmqToolbar. Another class fails at this assignment
      // with ClassCastException.
      XmqToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast requires the root to be a LinearLayout,
      // and otherwise throws ClassCastException.
      return new FragmentGroupServiceModeBinding((LinearLayout) rootView, flModeDeadline,
          flModePeroid, ivModeDeadline, ivModePeroid, tvDeadline, tvDeadlineDes1, tvPeroid,
          tvPeroidDes1, vToolbar);
    }
    // The message gives the failed id in package:type/entry form, for example ending in
    // id/tv_deadline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
