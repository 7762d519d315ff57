/*
 * Binds the item_more_task_in_topic_list layout to typed fields for an inner ConstraintLayout, an
 * ImageView and a title TextView. inflate builds the tree and passes the root to bind, which looks
 * each view up in a fixed order and throws on the first one absent. The root and container are
 * both ConstraintLayouts but are separate objects: getRoot returns the top of the layout, while
 * container is found by ID beneath it.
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

public final class ItemMoreTaskInTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is found by ID beneath the root, not the root itself, so layout changes made to it do not
   * affect the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final TextView tvTitle;

  private ItemMoreTaskInTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivGoto, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivGoto = ivGoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreTaskInTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreTaskInTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The separate addView keeps bind working on this
    // layout's root, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_more_task_in_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreTaskInTopicListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If container and iv_goto are found but tvTitle is not, the
    // break leaves id equal to R.id.tvTitle and the message names that ID.
    int id;
    missingId: {
      // It must equal the ID used in the inflated layout, or binding fails here.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      // This ID is spelled tvTitle, unlike the underscore form of iv_goto, so the layout must use
      // exactly this spelling.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemMoreTaskInTopicListBinding((ConstraintLayout) rootView, container, ivGoto,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
