/*
 * Binds the item_comment_in_topic layout, which has no root of its own: its views are inflated
 * directly into the caller's parent, and that parent then serves as the binding's root. bind then
 * requires tv_more and tv_text to be present under that root, returning the two text views or
 * throwing for the first absent id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

import java.util.Objects;

public final class ItemCommentInTopicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvText;

  private ItemCommentInTopicBinding(@NonNull View rootView, @NonNull TextView tvMore,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentInTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the inflated views have nowhere else to go; a null parent
    // fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Passing a parent without an attach flag adds the inflated views to that parent, so the
    // call's return value is not needed.
    inflater.inflate(R.layout.item_comment_in_topic, parent);
    // The parent is bound rather than a new view, so getRoot later returns the caller's container,
    // not an inflated element.
    return bind(parent);
  }

  @NonNull
  public static ItemCommentInTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // No cast is made, because the root is kept as a plain View, so any parent type is accepted.
      return new ItemCommentInTopicBinding(rootView, tvMore, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
