/*
 * Wraps the subview_text_solution_users_end layout, whose root is itself a TextView with no child
 * lookups. inflate creates the layout, and bind null-checks and casts the root into the binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewTextSolutionUsersEndBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SubviewTextSolutionUsersEndBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTextSolutionUsersEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewTextSolutionUsersEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only shapes the layout params. addView below
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.subview_text_solution_users_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewTextSolutionUsersEndBinding bind(@NonNull View rootView) {
    // Guards against a null root at runtime, since the @NonNull annotation alone does not stop
    // null from being passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout root is not a TextView.
    return new SubviewTextSolutionUsersEndBinding((TextView) rootView);
  }
}
