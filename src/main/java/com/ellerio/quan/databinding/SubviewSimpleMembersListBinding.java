/*
 * Inflates the subview_simple_members_list layout, or wraps an existing root, and exposes its
 * FrameLayout root with two required children: an XmqRecyclerView and a LinearLayout. bind looks
 * up the recycler first and the LinearLayout second, and throws a NullPointerException naming
 * whichever id is absent first.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqRecyclerView;

public final class SubviewSimpleMembersListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XmqRecyclerView recyclerView;

  @NonNull
  public final LinearLayout vEmpty;

  private SubviewSimpleMembersListBinding(@NonNull FrameLayout rootView,
      @NonNull XmqRecyclerView recyclerView, @NonNull LinearLayout vEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSimpleMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSimpleMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the inflated FrameLayout that bind
    // casts. Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_simple_members_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSimpleMembersListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The assignment to XmqRecyclerView checks the type, so a view of another class under this
      // id throws ClassCastException instead of coming back as null.
      XmqRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v_empty;
      LinearLayout vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      return new SubviewSimpleMembersListBinding((FrameLayout) rootView, recyclerView, vEmpty);
    }
    // If recyclerView is missing, id still holds R.id.recyclerView and v_empty is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
