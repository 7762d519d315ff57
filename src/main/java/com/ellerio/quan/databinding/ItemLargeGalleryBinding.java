/*
 * Binds the large-gallery item: it inflates item_large_gallery, or wraps a view already made from
 * it, and exposes the RelativeLayout root with a TextView and a LargeImageView under it. The
 * inflate overloads funnel into bind, which fails with a named NullPointerException if either
 * child is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.image.LargeImageView;

/**
 * Fields are final and set once by the private constructor, which only bind calls after both
 * lookups succeed.
 */
public final class ItemLargeGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOriginalImage;

  @NonNull
  public final LargeImageView largeImageView;

  private ItemLargeGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOriginalImage, @NonNull LargeImageView largeImageView) {
    this.rootView = rootView;
    this.btnOriginalImage = btnOriginalImage;
    this.largeImageView = largeImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLargeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLargeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_large_gallery, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLargeGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_original_image;
      // btn_original_image is looked up before large_image_view, so when both are missing the
      // message names btn_original_image.
      TextView btnOriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (btnOriginalImage == null) {
        break missingId;
      }

      id = R.id.large_image_view;
      LargeImageView largeImageView = ViewBindings.findChildViewById(rootView, id);
      if (largeImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemLargeGalleryBinding((RelativeLayout) rootView, btnOriginalImage,
          largeImageView);
    }
    // id still holds the id whose lookup returned null, because it is assigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
