/*
 * Gives typed access to one exit-group notice item: a LinearLayout root wrapping a single
 * TextView. Callers can inflate it detached, inflate it for a parent and add it there, or bind a
 * view they already have.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewExitGroupNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private SubviewExitGroupNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewExitGroupNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewExitGroupNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creating the view before addView lets parent's LayoutParams apply during inflation, and the
    // add happens only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_exit_group_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewExitGroupNoticeItemBinding bind(@NonNull View rootView) {
    // bind works on any existing view tree, provided tv_text is among rootView's descendants and
    // rootView is a LinearLayout.
    int id = R.id.tv_text;
    TextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SubviewExitGroupNoticeItemBinding((LinearLayout) rootView, tvText);
  }
}
