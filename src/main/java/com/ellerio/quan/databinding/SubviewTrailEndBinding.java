/*
 * Inflates or wraps the subview_trail_end layout and holds its single required child, an
 * IconButton, next to the LinearLayout root. inflate builds the tree and hands it to bind, and
 * bind throws if that child cannot be found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.IconButton;

/**
 * Its one public field is fixed at construction and never reassigned.
 */
public final class SubviewTrailEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton vJoinGroup;

  /**
   * Only bind calls this, after the lookup has returned a non-null button.
   */
  private SubviewTrailEndBinding(@NonNull LinearLayout rootView, @NonNull IconButton vJoinGroup) {
    this.rootView = rootView;
    this.vJoinGroup = vJoinGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTrailEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewTrailEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_trail_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewTrailEndBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only come from v_join_group, so that is the id the exception
    // names.
    missingId: {
      id = R.id.v_join_group;
      IconButton vJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (vJoinGroup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SubviewTrailEndBinding((LinearLayout) rootView, vJoinGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
