/*
 * Binds the item_image_directory layout: a RelativeLayout root with a SquareDraweeView and two
 * TextViews. inflate builds the tree and passes it to bind. bind resolves sdv_image,
 * tv_directory_name and tv_image_count in that order and reports the first one absent.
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
import com.ellerio.quan.views.SquareDraweeView;

public final class ItemImageDirectoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView sdvImage;

  @NonNull
  public final TextView tvDirectoryName;

  @NonNull
  public final TextView tvImageCount;

  private ItemImageDirectoryBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView sdvImage, @NonNull TextView tvDirectoryName,
      @NonNull TextView tvImageCount) {
    this.rootView = rootView;
    this.sdvImage = sdvImage;
    this.tvDirectoryName = tvDirectoryName;
    this.tvImageCount = tvImageCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. attachToParent is handled by addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_image_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each search is what lets the shared error path report the view that
    // failed, not the last one tried.
    missingId: {
      id = R.id.sdv_image;
      SquareDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tv_directory_name;
      TextView tvDirectoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectoryName == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, otherwise ClassCastException.
      return new ItemImageDirectoryBinding((RelativeLayout) rootView, sdvImage, tvDirectoryName,
          tvImageCount);
    }
    // Only reached after a break, so id names the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
