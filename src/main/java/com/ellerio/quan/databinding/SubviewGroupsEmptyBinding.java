/*
 * Binds the empty-groups layout: a LinearLayout root and one required IconButton found by ID.
 * inflate creates the tree and hands it to bind, which either returns the binding or throws naming
 * the missing ID.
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

public final class SubviewGroupsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton ibCreateGroup;

  /**
   * Not looked up by ID: bind assigns the root itself, so this field and rootView are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llGroupsEmpty;

  private SubviewGroupsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton ibCreateGroup, @NonNull LinearLayout llGroupsEmpty) {
    this.rootView = rootView;
    this.ibCreateGroup = ibCreateGroup;
    this.llGroupsEmpty = llGroupsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_groups_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupsEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_create_group;
      // The generic lookup returns the view already typed as IconButton with no explicit cast, and
      // returns null when the ID is absent.
      IconButton ibCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (ibCreateGroup == null) {
        break missingId;
      }

      // Only reached after the button lookup succeeds. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      LinearLayout llGroupsEmpty = (LinearLayout) rootView;

      return new SubviewGroupsEmptyBinding((LinearLayout) rootView, ibCreateGroup, llGroupsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
