/*
 * Wraps a FrameLayout layout holding an XmqRecyclerView and a LinearLayout vEmpty, both exposed as
 * fields. Both inflate overloads end in bind, which finds recycler_view and then v_empty, throws
 * on the first one missing, and casts the root last.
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

public final class SubviewDraftsListView2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XmqRecyclerView recyclerView;

  /**
   * Required like recyclerView: bind throws if the layout lacks it, and nothing here changes the
   * visibility of either view.
   */
  @NonNull
  public final LinearLayout vEmpty;

  private SubviewDraftsListView2Binding(@NonNull FrameLayout rootView,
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
  public static SubviewDraftsListView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the inflated FrameLayout rather than parent, and
   * bind gets the same root whether or not addView runs.
   */
  @NonNull
  public static SubviewDraftsListView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_drafts_list_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewDraftsListView2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.recycler_view;
      XmqRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v_empty;
      LinearLayout vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      return new SubviewDraftsListView2Binding((FrameLayout) rootView, recyclerView, vEmpty);
    }
    // getResourceName turns the int ID into the package:id/entry form, e.g. a name ending in
    // id/v_empty when only the empty view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
