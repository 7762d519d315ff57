/*
 * Binds item_task_and_checkin, whose ConstraintLayout root contains two nested ConstraintLayouts,
 * checkin and task, and two ImageViews, imageView13 and imageView14. bind resolves these four
 * descendants in turn and returns a binding only when all of them exist. The first one missing
 * ends the lookup and is reported by resource name.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ItemTaskAndCheckinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a descendant of the root found by ID, not the root itself, so it is a separate object
   * from getRoot().
   */
  @NonNull
  public final ConstraintLayout checkin;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ConstraintLayout task;

  private ItemTaskAndCheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkin, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ConstraintLayout task) {
    this.rootView = rootView;
    this.checkin = checkin;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.task = task;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskAndCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskAndCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_and_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskAndCheckinBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    // id tracks the lookup in progress. Breaking out with it set lets the code after the block
    // name exactly which view was absent.
    missingId: {
      id = R.id.checkin;
      ConstraintLayout checkin = ViewBindings.findChildViewById(rootView, id);
      if (checkin == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      // task is searched for last, so when checkin or an image view is also missing, that earlier
      // ID is reported instead of this one.
      id = R.id.task;
      ConstraintLayout task = ViewBindings.findChildViewById(rootView, id);
      if (task == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found. A root of
      // another type throws ClassCastException.
      return new ItemTaskAndCheckinBinding((ConstraintLayout) rootView, checkin, imageView13,
          imageView14, task);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
