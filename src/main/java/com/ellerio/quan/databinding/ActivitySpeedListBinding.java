/*
 * Holds typed references to the views of the activity_speed_list layout so callers reach them
 * without their own ID lookups. Either inflate overload creates the view tree and passes its root
 * to bind, which finds ten child views by ID and hands them with the root to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. Every field is final
 * and set once, so a binding keeps the views present at bind time. A missing child makes bind
 * throw rather than return a partial binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivitySpeedListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llSpeedContainer;

  @NonNull
  public final TextView tv075;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv125;

  @NonNull
  public final TextView tv150;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vBackground;

  private ActivitySpeedListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llSpeedContainer, @NonNull TextView tv075, @NonNull TextView tv10,
      @NonNull TextView tv125, @NonNull TextView tv150, @NonNull TextView tv20,
      @NonNull TextView tvClose, @NonNull TextView tvHeader, @NonNull View vBackground) {
    this.rootView = rootView;
    this.divider = divider;
    this.llSpeedContainer = llSpeedContainer;
    this.tv075 = tv075;
    this.tv10 = tv10;
    this.tv125 = tv125;
    this.tv150 = tv150;
    this.tv20 = tv20;
    this.tvClose = tvClose;
    this.tvHeader = tvHeader;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent LayoutParams are created for the root and it stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent instead of the layout root; the root is added by hand below so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_speed_list, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found and
    // the error below can name it.
    int id;
    // Lookups run in field order and stop at the first null, so only that first missing view is
    // reported; for example, if tv_125 is absent, divider through tv_10 are found, id holds
    // R.id.tv_125, and the break skips the remaining lookups.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_speed_container;
      LinearLayout llSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedContainer == null) {
        break missingId;
      }

      id = R.id.tv_075;
      TextView tv075 = ViewBindings.findChildViewById(rootView, id);
      if (tv075 == null) {
        break missingId;
      }

      id = R.id.tv_10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_125;
      TextView tv125 = ViewBindings.findChildViewById(rootView, id);
      if (tv125 == null) {
        break missingId;
      }

      id = R.id.tv_150;
      TextView tv150 = ViewBindings.findChildViewById(rootView, id);
      if (tv150 == null) {
        break missingId;
      }

      id = R.id.tv_20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast of rootView happens here,
      // after the lookups.
      return new ActivitySpeedListBinding((ConstraintLayout) rootView, divider, llSpeedContainer,
          tv075, tv10, tv125, tv150, tv20, tvClose, tvHeader, vBackground);
    }
    // getResourceName yields the package-qualified form, such as a name ending in id/tv_125, which
    // becomes the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
