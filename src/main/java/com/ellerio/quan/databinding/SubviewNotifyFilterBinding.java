/*
 * Binds the subview_notify_filter layout, whose root view is itself a TextView, so getRoot and
 * tvNotifyFilter return the same object. The one-argument inflate calls the three-argument form
 * with no parent, which inflates, optionally attaches, and then hands the view to bind for the
 * null check and cast.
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

public final class SubviewNotifyFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNotifyFilter;

  private SubviewNotifyFilterBinding(@NonNull TextView rootView, @NonNull TextView tvNotifyFilter) {
    this.rootView = rootView;
    this.tvNotifyFilter = tvNotifyFilter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewNotifyFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the text view, so a layout whose root is not a TextView fails here with
    // ClassCastException.
    TextView tvNotifyFilter = (TextView) rootView;

    return new SubviewNotifyFilterBinding((TextView) rootView, tvNotifyFilter);
  }

  @NonNull
  public static SubviewNotifyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewNotifyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_notify_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
