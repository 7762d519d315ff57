/*
 * Wraps the item_vertical_popup_actions layout, whose root must be a ForegroundFrameLayout
 * containing a TextView with id tv_text. Both inflate overloads end in bind, which looks up that
 * one child and either returns the binding or throws a NullPointerException naming the id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundFrameLayout;

public final class ItemVerticalPopupActionsBinding implements ViewBinding {
  @NonNull
  private final ForegroundFrameLayout rootView;

  @NonNull
  public final TextView tvText;

  private ItemVerticalPopupActionsBinding(@NonNull ForegroundFrameLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ForegroundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalPopupActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalPopupActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked, so the returned root is the layout's own view;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_vertical_popup_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalPopupActionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ForegroundFrameLayout.
      return new ItemVerticalPopupActionsBinding((ForegroundFrameLayout) rootView, tvText);
    }
    // With only one lookup, id here is always R.id.tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
