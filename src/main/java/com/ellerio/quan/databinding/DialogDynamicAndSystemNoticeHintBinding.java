/*
 * Wraps the root LinearLayout of the dialog_dynamic_and_system_notice_hint layout so callers can
 * reach it through the ViewBinding interface. The inflate methods build the view tree and pass it
 * to bind. bind only checks and casts the root, because no child views are looked up.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class DialogDynamicAndSystemNoticeHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogDynamicAndSystemNoticeHintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicAndSystemNoticeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicAndSystemNoticeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the root. Attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dynamic_and_system_notice_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicAndSystemNoticeHintBinding bind(@NonNull View rootView) {
    // The cast below accepts null. Without this check, a binding holding a null root would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogDynamicAndSystemNoticeHintBinding((LinearLayout) rootView);
  }
}
