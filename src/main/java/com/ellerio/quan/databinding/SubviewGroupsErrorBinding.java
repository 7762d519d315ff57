/*
 * Holds typed references to the views of the subview_groups_error layout, whose root must be a
 * LinearLayout with a TextView of ID tv_reload somewhere beneath it. Callers get an instance
 * either from one of the two inflate methods, which both end in bind, or by passing an already
 * inflated root straight to bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewGroupsErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root to fill it instead of looking it up by
   * ID.
   */
  @NonNull
  public final LinearLayout llGroupsEmpty;

  @NonNull
  public final TextView tvReload;

  private SubviewGroupsErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGroupsEmpty, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.llGroupsEmpty = llGroupsEmpty;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a null parent is accepted and parent only supplies layout
    // params; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.subview_groups_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupsErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any ID is
      // checked.
      LinearLayout llGroupsEmpty = (LinearLayout) rootView;

      id = R.id.tv_reload;
      // findChildViewById searches only below the root, so the root's own ID never matches; a null
      // result breaks out of the labeled block with id still set to tv_reload.
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      return new SubviewGroupsErrorBinding((LinearLayout) rootView, llGroupsEmpty, tvReload);
    }
    // Reached only through a break, so id names the view that was not found, and getResourceName
    // turns it into a readable name such as package:id/tv_reload for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
