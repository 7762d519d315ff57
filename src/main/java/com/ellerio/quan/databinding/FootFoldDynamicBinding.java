/*
 * Binds the foot_fold_dynamic layout, a FrameLayout root with one required text view. inflate
 * inflates and optionally attaches the root, then bind looks the text view up beneath it. bind
 * either wraps both or throws naming the missing id.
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

public final class FootFoldDynamicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewRuleFoldText;

  private FootFoldDynamicBinding(@NonNull FrameLayout rootView,
      @NonNull TextView viewRuleFoldText) {
    this.rootView = rootView;
    this.viewRuleFoldText = viewRuleFoldText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootFoldDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation; with attachToParent true it must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static FootFoldDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_fold_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout or the cast before construction throws ClassCastException;
   * view_rule_fold_text must be a TextView beneath the root, not the root itself.
   */
  @NonNull
  public static FootFoldDynamicBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.view_rule_fold_text;
      TextView viewRuleFoldText = ViewBindings.findChildViewById(rootView, id);
      if (viewRuleFoldText == null) {
        break missingId;
      }

      return new FootFoldDynamicBinding((FrameLayout) rootView, viewRuleFoldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
