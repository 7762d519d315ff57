/*
 * Holds typed references to the five required children of an inflated dialog layout: a ScrollView,
 * title and message TextViews, and two ForegroundTextView fields. inflate creates the view tree
 * and passes its root to bind. bind checks every id before the private constructor runs, so
 * callers get either a fully populated binding or a NullPointerException.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class SubviewAlertDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ForegroundTextView tvNegative;

  @NonNull
  public final ForegroundTextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  private SubviewAlertDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView svContent, @NonNull TextView tvMessage,
      @NonNull ForegroundTextView tvNegative, @NonNull ForegroundTextView tvPositive,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.svContent = svContent;
    this.tvMessage = tvMessage;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewAlertDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root that the caller must place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewAlertDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument, so that inflate returns the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.subview_alert_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewAlertDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this block is the only path to the exception below; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      ForegroundTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      ForegroundTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException at this cast.
      return new SubviewAlertDialogViewBinding((LinearLayout) rootView, svContent, tvMessage,
          tvNegative, tvPositive, tvTitle);
    }
    // The resource name, for example com.ellerio.quan:id/tv_message, lets the message identify the
    // failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
