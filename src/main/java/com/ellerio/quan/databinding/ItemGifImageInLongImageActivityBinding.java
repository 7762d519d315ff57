/*
 * Binds item_gif_image_in_long_image_activity, whose root is a single SimpleDraweeView, giving
 * callers that image view already typed. inflate creates the view and defers to bind, which checks
 * for null and casts the root without any child lookup.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

/**
 * View Binding object for item_gif_image_in_long_image_activity.xml
 */
public final class ItemGifImageInLongImageActivityBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private ItemGifImageInLongImageActivityBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGifImageInLongImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGifImageInLongImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflater layout params to use, and false leaves attaching to the
    // step below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_gif_image_in_long_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGifImageInLongImageActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a SimpleDraweeView.
    return new ItemGifImageInLongImageActivityBinding((SimpleDraweeView) rootView);
  }
}
