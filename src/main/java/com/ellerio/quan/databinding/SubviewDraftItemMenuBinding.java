/*
 * Wraps the draft item menu layout, a LinearLayout with two AlphaTextView children exposed as
 * tvCopyText and tvDelete. Both inflate overloads end in bind, which finds tv_copy_text and then
 * tv_delete and throws naming the first that is absent.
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

public final class SubviewDraftItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaTextView tvCopyText;

  @NonNull
  public final AlphaTextView tvDelete;

  /**
   * Private, so bind is the only place both views get assigned, each exactly once.
   */
  private SubviewDraftItemMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaTextView tvCopyText, @NonNull AlphaTextView tvDelete) {
    this.rootView = rootView;
    this.tvCopyText = tvCopyText;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDraftItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static SubviewDraftItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_draft_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both children are absent, the message names tv_copy_text, because the block exits at the
   * first check before id is reassigned.
   */
  @NonNull
  public static SubviewDraftItemMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_copy_text;
      AlphaTextView tvCopyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AlphaTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only when both children were found.
      return new SubviewDraftItemMenuBinding((LinearLayout) rootView, tvCopyText, tvDelete);
    }
    // Reads e.g. "com.ellerio.quan:id/tv_delete" when only the delete view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
