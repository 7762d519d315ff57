/*
 * Binds the load-more item of the small-comment list, whose whole layout is a single TextView
 * root. The binding exposes only that root, and bind does nothing but a null check and a cast.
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

public final class ItemLoadMoreLittleCommentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemLoadMoreLittleCommentBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreLittleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreLittleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the TextView; attaching happens below
    // only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_load_more_little_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreLittleCommentBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a TextView makes this cast throw ClassCastException; there are no child
    // views to look up.
    return new ItemLoadMoreLittleCommentBinding((TextView) rootView);
  }
}
