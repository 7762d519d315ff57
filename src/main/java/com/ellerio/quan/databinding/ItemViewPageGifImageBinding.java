/*
 * Wraps the item_view_page_gif_image layout, a RelativeLayout root containing one ImageWebView
 * with id gif_image_view. Both inflate overloads pass the inflated root to bind. Bind returns the
 * binding when that child exists and otherwise throws a NullPointerException with its resource
 * name.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.image.ImageWebView;

public final class ItemViewPageGifImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageWebView gifImageView;

  private ItemViewPageGifImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageWebView gifImageView) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPageGifImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPageGifImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this layout's root; attachToParent set to true with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_view_page_gif_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPageGifImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gif_image_view;
      // A view with this id that is not an ImageWebView makes this assignment throw
      // ClassCastException.
      ImageWebView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass.
      return new ItemViewPageGifImageBinding((RelativeLayout) rootView, gifImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
