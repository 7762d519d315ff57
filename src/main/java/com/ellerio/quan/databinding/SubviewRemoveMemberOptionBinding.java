/*
 * Binds the two check boxes of the remove-member option layout, whose root must be a LinearLayout.
 * inflate creates the layout detached, optionally adds it to a parent, and then hands the new root
 * to bind, which finds both boxes or throws with the missing id's name.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewRemoveMemberOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbClearContent;

  @NonNull
  public final CheckBox cbForbidJoin;

  private SubviewRemoveMemberOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbClearContent, @NonNull CheckBox cbForbidJoin) {
    this.rootView = rootView;
    this.cbClearContent = cbClearContent;
    this.cbForbidJoin = cbForbidJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewRemoveMemberOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so nothing is attached and no
    // parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewRemoveMemberOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only supplies layout params. Attaching is done
    // by hand below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.subview_remove_member_option, parent, false);
    if (attachToParent) {
      // Passing attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewRemoveMemberOptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_clear_content;
      CheckBox cbClearContent = ViewBindings.findChildViewById(rootView, id);
      if (cbClearContent == null) {
        break missingId;
      }

      id = R.id.cb_forbid_join;
      CheckBox cbForbidJoin = ViewBindings.findChildViewById(rootView, id);
      if (cbForbidJoin == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view exception.
      return new SubviewRemoveMemberOptionBinding((LinearLayout) rootView, cbClearContent,
          cbForbidJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
