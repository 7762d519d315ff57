/*
 * Wraps the dynamic file layout, a ConstraintLayout with an ImageView ivIcon and two TextViews,
 * tvFileName and tvRemainCount, exposed as fields. Both inflate overloads end in bind, which finds
 * the three children in that order and throws naming the first absent ID. Otherwise it casts the
 * root and builds the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewDynamicFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvRemainCount;

  /**
   * Private, so every instance comes from bind with all three views already checked non-null.
   */
  private SubviewDynamicFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvFileName, @NonNull TextView tvRemainCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFileName = tvFileName;
    this.tvRemainCount = tvRemainCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDynamicFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; the explicit addView attaches the root
   * when asked, and it fails on a null parent.
   */
  @NonNull
  public static SubviewDynamicFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_dynamic_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if tv_file_name is missing, ivIcon was found, id was reassigned to tv_file_name's
   * ID, and the break skips the tv_remain_count lookup.
   */
  @NonNull
  public static SubviewDynamicFileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups pass.
      return new SubviewDynamicFileBinding((ConstraintLayout) rootView, ivIcon, tvFileName,
          tvRemainCount);
    }
    // The message reads e.g. "Missing required view with ID: com.ellerio.quan:id/tv_remain_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
