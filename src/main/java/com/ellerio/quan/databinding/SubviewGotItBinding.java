/*
 * Binds the subview_got_it layout, whose root is itself the TextView, so tvGotIt and getRoot()
 * return the same object and bind does no child lookup.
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

public final class SubviewGotItBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvGotIt;

  private SubviewGotItBinding(@NonNull TextView rootView, @NonNull TextView tvGotIt) {
    this.rootView = rootView;
    this.tvGotIt = tvGotIt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGotItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGotItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built with attachToRoot false, so the returned TextView is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.subview_got_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGotItBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, null is the only input checked; a root that is not a
    // TextView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvGotIt = (TextView) rootView;

    return new SubviewGotItBinding((TextView) rootView, tvGotIt);
  }
}
