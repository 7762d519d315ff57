/*
 * Binds the item_hashtag_button layout, whose root is itself a TextView with no child views to
 * resolve.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

import java.util.Objects;

public final class ItemHashtagButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHashtagButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHashtagButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashtagButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hashtag_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashtagButtonBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast is attempted.
    Objects.requireNonNull(rootView, "rootView");

    // The whole layout is this single view, so the cast is the only check. A root of another type
    // throws ClassCastException.
    return new ItemHashtagButtonBinding((TextView) rootView);
  }
}
