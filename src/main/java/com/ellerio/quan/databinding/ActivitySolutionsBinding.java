/*
 * Binds the activity_solutions layout, whose root is a MultiStateView holding a write button, a
 * recycler view, a SwipeRefreshLayout, a toolbar and a sort-order subview that gets a binding of
 * its own. bind resolves the children in order and reuses the root as the container field. It
 * hands the subview to SubviewSolutionsTopOrderBinding.bind before building this object, so a
 * missing view at either level stops construction.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivitySolutionsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final IconButton fabWriteSolution;

  /**
   * The same object as the root view, so changes made through either reference affect one view.
   */
  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final XmqToolbar toolbar;

  /**
   * A nested binding for the sort subview rather than a raw view, giving direct access to that
   * subview's children.
   */
  @NonNull
  public final SubviewSolutionsTopOrderBinding vSortCover;

  private ActivitySolutionsBinding(@NonNull MultiStateView rootView,
      @NonNull IconButton fabWriteSolution, @NonNull MultiStateView msvContainer,
      @NonNull XmqRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull XmqToolbar toolbar, @NonNull SubviewSolutionsTopOrderBinding vSortCover) {
    this.rootView = rootView;
    this.fabWriteSolution = fabWriteSolution;
    this.msvContainer = msvContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.vSortCover = vSortCover;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach the root. A true attachToParent instead calls addView on
   * parent, so parent must be non-null then.
   */
  @NonNull
  public static ActivitySolutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_solutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolutionsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.fab_write_solution;
      IconButton fabWriteSolution = ViewBindings.findChildViewById(rootView, id);
      if (fabWriteSolution == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a child lookup, since
      // ViewBindings.findChildViewById searches only below the root. This step cannot report a
      // missing ID.
      MultiStateView msvContainer = (MultiStateView) rootView;

      id = R.id.recycler_view;
      XmqRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_sort_cover;
      View vSortCover = ViewBindings.findChildViewById(rootView, id);
      if (vSortCover == null) {
        break missingId;
      }
      // The subview's own bind may throw for its missing children after v_sort_cover itself was
      // found. That error then names a child of the subview, not v_sort_cover.
      SubviewSolutionsTopOrderBinding binding_vSortCover = SubviewSolutionsTopOrderBinding.bind(vSortCover);

      return new ActivitySolutionsBinding((MultiStateView) rootView, fabWriteSolution, msvContainer,
          recyclerView, swipeRefreshLayout, toolbar, binding_vSortCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
