/*
 * Binds a layout holding two FrameLayouts, container and cover, and a TextView under a
 * LinearLayout root. inflate builds the layout and passes its root to bind. bind must find all
 * three children before the private constructor stores them, and throws naming the first absent id
 * otherwise.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityManagerFootPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so a view with this id of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final TextView tvText;

  private ActivityManagerFootPrintBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout cover, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerFootPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerFootPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root for bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_manager_foot_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerFootPrintBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Example: if cover is absent, container is found, then id holds R.id.cover, and the break
      // skips the tv_text lookup.
      id = R.id.cover;
      FrameLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a LinearLayout or this cast
      // throws.
      return new ActivityManagerFootPrintBinding((LinearLayout) rootView, container, cover, tvText);
    }
    // getResourceName converts the stored id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
