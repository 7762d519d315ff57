/*
 * Binds the bounced edit layout to typed fields. inflate builds the tree from
 * activity_bounced_edit and passes its root to bind. bind looks up seven children by id and then
 * builds the binding with the root cast to FrameLayout. Unlike the other fields, vContainer is not
 * a child: bind sets it to the root itself, so it and getRoot return the same object. A missing
 * child makes bind throw, so no field is ever null.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityBouncedEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flSubsidiary;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContentExample;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the root view, not a descendant; code using vContainer and getRoot is working on one
   * view.
   */
  @NonNull
  public final FrameLayout vContainer;

  /**
   * Only bind calls this; the first and last arguments are both the root, so keep their positions
   * aligned with the call in bind.
   */
  private ActivityBouncedEditBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent,
      @NonNull FrameLayout flSubsidiary, @NonNull LinearLayout llCard, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContentExample, @NonNull TextView tvTitle,
      @NonNull FrameLayout vContainer) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flSubsidiary = flSubsidiary;
    this.llCard = llCard;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContentExample = tvContentExample;
    this.tvTitle = tvTitle;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBouncedEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBouncedEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.activity_bounced_edit, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBouncedEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves the failing one; a missing tv_confirm
      // leaves id at R.id.tv_confirm.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_subsidiary;
      FrameLayout flSubsidiary = ViewBindings.findChildViewById(rootView, id);
      if (flSubsidiary == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content_example;
      TextView tvContentExample = ViewBindings.findChildViewById(rootView, id);
      if (tvContentExample == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Taken from the root directly, so there is no lookup or null check for it and it cannot
      // trigger the missing-view error; a root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout vContainer = (FrameLayout) rootView;

      // Reached only after all seven child lookups succeed; the same root reference is passed
      // twice.
      return new ActivityBouncedEditBinding((FrameLayout) rootView, etContent, flSubsidiary, llCard,
          tvCancel, tvConfirm, tvContentExample, tvTitle, vContainer);
    }
    // The resource name of the failed id goes into the exception message, so the missing child can
    // be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
