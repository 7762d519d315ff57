/*
 * Binds the dialog_fast_expiration_join_group layout: a FrameLayout root and four TextViews.
 * Callers either inflate a new tree, optionally attaching it to a parent, or bind an existing one.
 * Both routes end in bind, which finds each TextView by id in turn. All four must be present;
 * otherwise bind throws with the resource name of the first absent one and no binding is returned.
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

public final class DialogFastExpirationJoinGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogFastExpirationCancel;

  @NonNull
  public final TextView dialogFastExpirationConfirm;

  @NonNull
  public final TextView dialogFastExpirationTime;

  @NonNull
  public final TextView dialogFastExpirationTitle;

  private DialogFastExpirationJoinGroupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogFastExpirationCancel, @NonNull TextView dialogFastExpirationConfirm,
      @NonNull TextView dialogFastExpirationTime, @NonNull TextView dialogFastExpirationTitle) {
    this.rootView = rootView;
    this.dialogFastExpirationCancel = dialogFastExpirationCancel;
    this.dialogFastExpirationConfirm = dialogFastExpirationConfirm;
    this.dialogFastExpirationTime = dialogFastExpirationTime;
    this.dialogFastExpirationTitle = dialogFastExpirationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFastExpirationJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false. The caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastExpirationJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the root take layout params from it.
    // With attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fast_expiration_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastExpirationJoinGroupBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.dialog_fast_expiration_cancel;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. An id placed on the root element would not be found here.
      TextView dialogFastExpirationCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFastExpirationCancel == null) {
        break missingId;
      }

      id = R.id.dialog_fast_expiration_confirm;
      TextView dialogFastExpirationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogFastExpirationConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_fast_expiration_time;
      TextView dialogFastExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogFastExpirationTime == null) {
        break missingId;
      }

      id = R.id.dialog_fast_expiration_title;
      TextView dialogFastExpirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFastExpirationTitle == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded, so every public field is
      // non-null as its annotation states.
      return new DialogFastExpirationJoinGroupBinding((FrameLayout) rootView,
          dialogFastExpirationCancel, dialogFastExpirationConfirm, dialogFastExpirationTime,
          dialogFastExpirationTitle);
    }
    // If dialog_fast_expiration_time is the first view not found, id still holds
    // R.id.dialog_fast_expiration_time here, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
