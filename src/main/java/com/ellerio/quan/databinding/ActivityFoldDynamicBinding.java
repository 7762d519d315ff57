/*
 * Holds typed references to the back image and the recycler list of the activity_fold_dynamic
 * layout, whose root must be a ConstraintLayout. Callers either call an inflate overload, which
 * builds the view tree and passes its root to bind, or call bind directly on a root that is
 * already inflated. bind looks up each required child by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityFoldDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView foldDynamicBack;

  @NonNull
  public final RecyclerView foldDynamicRecycler;

  private ActivityFoldDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView foldDynamicBack, @NonNull RecyclerView foldDynamicRecycler) {
    this.rootView = rootView;
    this.foldDynamicBack = foldDynamicBack;
    this.foldDynamicRecycler = foldDynamicRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoldDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoldDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so the root can take layout params from it. Passing false
    // makes the call return the layout root itself rather than the parent, and attaching is then
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_fold_dynamic, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoldDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fold_dynamic_back;
      ImageView foldDynamicBack = ViewBindings.findChildViewById(rootView, id);
      if (foldDynamicBack == null) {
        break missingId;
      }

      id = R.id.fold_dynamic_recycler;
      RecyclerView foldDynamicRecycler = ViewBindings.findChildViewById(rootView, id);
      if (foldDynamicRecycler == null) {
        break missingId;
      }

      return new ActivityFoldDynamicBinding((ConstraintLayout) rootView, foldDynamicBack,
          foldDynamicRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
