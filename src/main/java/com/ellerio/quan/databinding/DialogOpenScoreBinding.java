/*
 * Exposes the six required children of the dialog_open_score layout as final typed fields,
 * including a nested ConstraintLayout and a plain View. Inflating goes through the three-argument
 * inflate, which hands the new root to bind. bind searches for each child by ID in the same order
 * as the fields. It either builds the instance or throws an exception naming the first absent
 * view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;

public final class DialogOpenScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogOpenScoreClose;

  @NonNull
  public final ShapeTextView dialogOpenScoreConfig;

  /**
   * A layout nested inside the root and bound separately from rootView; both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout dialogOpenScoreContentLayout;

  @NonNull
  public final TextView dialogOpenScoreTitle;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dialogOpenView;

  @NonNull
  public final TextView textView20;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private DialogOpenScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogOpenScoreClose, @NonNull ShapeTextView dialogOpenScoreConfig,
      @NonNull ConstraintLayout dialogOpenScoreContentLayout,
      @NonNull TextView dialogOpenScoreTitle, @NonNull View dialogOpenView,
      @NonNull TextView textView20) {
    this.rootView = rootView;
    this.dialogOpenScoreClose = dialogOpenScoreClose;
    this.dialogOpenScoreConfig = dialogOpenScoreConfig;
    this.dialogOpenScoreContentLayout = dialogOpenScoreContentLayout;
    this.dialogOpenScoreTitle = dialogOpenScoreTitle;
    this.dialogOpenView = dialogOpenView;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToParent false on this call makes it return the inflated root, which bind
    // expects, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_open_score, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenScoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // There are six lookups in order. For example, a layout lacking dialog_open_view fails after
    // four successful lookups, and textView2_0 is never checked.
    missingId: {
      id = R.id.dialog_open_score_close;
      ImageView dialogOpenScoreClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenScoreClose == null) {
        break missingId;
      }

      id = R.id.dialog_open_score_config;
      ShapeTextView dialogOpenScoreConfig = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenScoreConfig == null) {
        break missingId;
      }

      id = R.id.dialog_open_score_content_layout;
      ConstraintLayout dialogOpenScoreContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenScoreContentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_open_score_title;
      TextView dialogOpenScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenScoreTitle == null) {
        break missingId;
      }

      id = R.id.dialog_open_view;
      View dialogOpenView = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenView == null) {
        break missingId;
      }

      id = R.id.textView2_0;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new DialogOpenScoreBinding((ConstraintLayout) rootView, dialogOpenScoreClose,
          dialogOpenScoreConfig, dialogOpenScoreContentLayout, dialogOpenScoreTitle,
          dialogOpenView, textView20);
    }
    // id still holds the ID of the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
