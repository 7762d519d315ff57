/*
 * Binds item_task_in_topic_list, a ConstraintLayout root with a nested ConstraintLayout named
 * container and two TextViews. The inflate overloads create the views from the layout and pass the
 * root to bind. bind checks each child by ID in order and throws a NullPointerException naming the
 * first one missing.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ItemTaskInTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a descendant by R.id.container, so it is a distinct view inside the root, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvGotoTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemTaskInTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvGotoTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvGotoTitle = tvGotoTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskInTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskInTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. Passing null, as the
    // one-argument overload does, leaves them unresolved and attaches nothing.
    View root = inflater.inflate(R.layout.item_task_in_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskInTopicListBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_goto_title;
      TextView tvGotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoTitle == null) {
        break missingId;
      }

      // This lookup is reached only if container and tv_goto_title were both found, so a failure
      // here reports tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each field is assigned once, so the binding stays tied to these exact view instances.
      return new ItemTaskInTopicListBinding((ConstraintLayout) rootView, container, tvGotoTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
