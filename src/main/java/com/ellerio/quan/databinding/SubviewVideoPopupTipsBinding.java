/*
 * Wraps subview_video_popup_tips, a FrameLayout root holding a single TextView, which is exposed
 * as vTips. inflate builds the tree and calls bind, which looks up that one child and throws if it
 * is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewVideoPopupTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null once bound, because bind returns only when v_tips is found.
   */
  @NonNull
  public final TextView vTips;

  private SubviewVideoPopupTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView vTips) {
    this.rootView = rootView;
    this.vTips = vTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewVideoPopupTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewVideoPopupTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below is the only attach path, taken just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.subview_video_popup_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewVideoPopupTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_tips;
      TextView vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A layout whose root is another type throws
      // ClassCastException here.
      return new SubviewVideoPopupTipsBinding((FrameLayout) rootView, vTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
