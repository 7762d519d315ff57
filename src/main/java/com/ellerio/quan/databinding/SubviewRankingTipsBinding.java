/*
 * Wraps the subview_ranking_tips layout, whose root is itself a single TextView, so the binding
 * holds no child views and getRoot returns that text view.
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

public final class SubviewRankingTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SubviewRankingTipsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewRankingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewRankingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_ranking_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no id lookup here: a null root throws NullPointerException with the message rootView,
   * and a root that is not a TextView throws ClassCastException at the cast.
   */
  @NonNull
  public static SubviewRankingTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubviewRankingTipsBinding((TextView) rootView);
  }
}
