/*
 * Holds a LinearLayout root and two required AlphaTextView children, tvReport and tvShield.
 * Inflating goes through bind, which resolves both ids in order and throws at the first one
 * missing. Callers then reach the two views through the public fields.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class SubviewChatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaTextView tvReport;

  @NonNull
  public final AlphaTextView tvShield;

  private SubviewChatMenuBinding(@NonNull LinearLayout rootView, @NonNull AlphaTextView tvReport,
      @NonNull AlphaTextView tvShield) {
    this.rootView = rootView;
    this.tvReport = tvReport;
    this.tvShield = tvShield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so adding happens only through the
    // branch below, and that branch requires parent to be non-null.
    View root = inflater.inflate(R.layout.subview_chat_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewChatMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // tv_report is checked before tv_shield, so when both are missing the error names tv_report.
    missingId: {
      id = R.id.tv_report;
      AlphaTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_shield;
      AlphaTextView tvShield = ViewBindings.findChildViewById(rootView, id);
      if (tvShield == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind on a tree with another root type throws
      // ClassCastException.
      return new SubviewChatMenuBinding((LinearLayout) rootView, tvReport, tvShield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
