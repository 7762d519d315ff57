/*
 * Holds typed references to the subview_select_search_item layout, a LinearLayout root with three
 * IconButtons: ibDate, ibFile and ibUser. Both inflate overloads inflate the layout and pass the
 * new root to bind, which finds the three buttons beneath it in that order and wraps them with the
 * root in a new instance.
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

public final class SubviewSelectSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton ibDate;

  @NonNull
  public final IconButton ibFile;

  @NonNull
  public final IconButton ibUser;

  private SubviewSelectSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton ibDate, @NonNull IconButton ibFile, @NonNull IconButton ibUser) {
    this.rootView = rootView;
    this.ibDate = ibDate;
    this.ibFile = ibFile;
    this.ibUser = ibUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSelectSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSelectSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while attaching
    // stays under the flag below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.subview_select_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSelectSearchItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With ib_date and ib_file found but ib_user missing, id ends as R.id.ib_user and the message
    // carries that resource's name.
    missingId: {
      id = R.id.ib_date;
      IconButton ibDate = ViewBindings.findChildViewById(rootView, id);
      if (ibDate == null) {
        break missingId;
      }

      id = R.id.ib_file;
      IconButton ibFile = ViewBindings.findChildViewById(rootView, id);
      if (ibFile == null) {
        break missingId;
      }

      id = R.id.ib_user;
      IconButton ibUser = ViewBindings.findChildViewById(rootView, id);
      if (ibUser == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after all three buttons are found, so a wrongly
      // typed root surfaces as ClassCastException.
      return new SubviewSelectSearchItemBinding((LinearLayout) rootView, ibDate, ibFile, ibUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
