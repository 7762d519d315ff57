/*
 * Binds the set-digest-topic dialog layout: a card, a background view, a title, a description and
 * a set-digest text. The inflate overloads inflate R.layout.subview_set_digest_topic_dialog and
 * pass the root to bind. bind looks up the five child ids one by one and constructs the binding
 * only if all are found, otherwise it throws naming the missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewSetDigestTopicDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdBackground;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSetDigest;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so findChildViewById accepts any view class under v_background.
   */
  @NonNull
  public final View vBackground;

  private SubviewSetDigestTopicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdBackground, @NonNull TextView tvDescription,
      @NonNull TextView tvSetDigest, @NonNull TextView tvTitle, @NonNull View vBackground) {
    this.rootView = rootView;
    this.cdBackground = cdBackground;
    this.tvDescription = tvDescription;
    this.tvSetDigest = tvSetDigest;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSetDigestTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSetDigestTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the dialog root even when a parent is given.
    // Attaching happens separately through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.subview_set_digest_topic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSetDigestTopicDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first null, so with cd_background and tv_title both absent, only
    // cd_background is reported.
    missingId: {
      id = R.id.cd_background;
      CardView cdBackground = ViewBindings.findChildViewById(rootView, id);
      if (cdBackground == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_set_digest;
      TextView tvSetDigest = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDigest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up and must be a ConstraintLayout, or this line
      // throws ClassCastException.
      return new SubviewSetDigestTopicDialogBinding((ConstraintLayout) rootView, cdBackground,
          tvDescription, tvSetDigest, tvTitle, vBackground);
    }
    // Only reached through a break; the resource name of the failed id replaces the raw integer in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
