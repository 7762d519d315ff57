/*
 * Binds the item_image_in_long_image_activity layout, whose only view is a
 * SubsamplingScaleImageView root. bind has no children to find and just validates and casts the
 * root.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ellerio.quan.R;

import java.util.Objects;

public final class ItemImageInLongImageActivityBinding implements ViewBinding {
  @NonNull
  private final SubsamplingScaleImageView rootView;

  private ItemImageInLongImageActivityBinding(@NonNull SubsamplingScaleImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubsamplingScaleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageInLongImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageInLongImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_in_long_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageInLongImageActivityBinding bind(@NonNull View rootView) {
    // A null root throws here with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException when the root is not a SubsamplingScaleImageView.
    return new ItemImageInLongImageActivityBinding((SubsamplingScaleImageView) rootView);
  }
}
