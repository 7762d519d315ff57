/*
 * Binds the activity_solution_users layout, whose ConstraintLayout root holds a background view, a
 * close LinearLayout, a close text view, a RecyclerView and a divider. The two inflate overloads
 * funnel into bind, which resolves the five children in declaration order and only then builds the
 * instance, so no field is null once an object exists.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class ActivitySolutionUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts any view carrying this ID, whatever its widget
   * class; vDivider works the same way.
   */
  @NonNull
  public final View background;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlphaTextView tvClose;

  @NonNull
  public final View vDivider;

  private ActivitySolutionUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull LinearLayout llClose, @NonNull RecyclerView recyclerView,
      @NonNull AlphaTextView tvClose, @NonNull View vDivider) {
    this.rootView = rootView;
    this.background = background;
    this.llClose = llClose;
    this.recyclerView = recyclerView;
    this.tvClose = tvClose;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolutionUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root here. A true attachToParent makes this method call
   * addView on parent, which then must not be null.
   */
  @NonNull
  public static ActivitySolutionUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_solution_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both ll_close and v_divider are absent, the exception names ll_close, since lookups stop at
   * the first miss. A root that is not a ConstraintLayout fails at the cast, after all five
   * children are found.
   */
  @NonNull
  public static ActivitySolutionUsersBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AlphaTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ActivitySolutionUsersBinding((ConstraintLayout) rootView, background, llClose,
          recyclerView, tvClose, vDivider);
    }
    // Reached only through a break, with id left at the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
