/*
 * Binds the subview_hashtag_select_panel layout: a LinearLayout root holding a title TextView, an
 * ImageButton, a FlowLayout and a second TextView, each found by ID. Both inflate methods build
 * the layout and hand its root to bind, which checks the four IDs in order. The first one that is
 * absent ends the search with a NullPointerException naming it, so an instance exists only when
 * all four were found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.FlowLayout;

public final class SubviewHashtagSelectPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageButton vClear;

  @NonNull
  public final FlowLayout vHashtags;

  @NonNull
  public final TextView vManager;

  private SubviewHashtagSelectPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle, @NonNull ImageButton vClear, @NonNull FlowLayout vHashtags,
      @NonNull TextView vManager) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vClear = vClear;
    this.vHashtags = vHashtags;
    this.vManager = vManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewHashtagSelectPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewHashtagSelectPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.subview_hashtag_select_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewHashtagSelectPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root; each step sets id first so that a break
      // leaves the missing ID in id.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_clear;
      ImageButton vClear = ViewBindings.findChildViewById(rootView, id);
      if (vClear == null) {
        break missingId;
      }

      id = R.id.v_hashtags;
      // The lookup is cast to FlowLayout on assignment, so a view with this ID of another class
      // throws ClassCastException instead of the missing-ID error.
      FlowLayout vHashtags = ViewBindings.findChildViewById(rootView, id);
      if (vHashtags == null) {
        break missingId;
      }

      id = R.id.v_manager;
      TextView vManager = ViewBindings.findChildViewById(rootView, id);
      if (vManager == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout but has all four children
      // fails with ClassCastException.
      return new SubviewHashtagSelectPanelBinding((LinearLayout) rootView, tvTitle, vClear,
          vHashtags, vManager);
    }
    // Only reached through a break; for example, with only v_manager absent, the message ends with
    // a name such as package:id/v_manager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
