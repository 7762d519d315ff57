/*
 * Binds the dialog_user_card_more layout, whose only required views are two text views found
 * beneath a ConstraintLayout root. inflate inflates the layout, attaches it to parent on request,
 * and delegates to bind. bind either returns a binding holding both views or throws naming the
 * missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogUserCardMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogUserCardMoreCancel;

  @NonNull
  public final TextView dialogUserCardMoreRemove;

  private DialogUserCardMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogUserCardMoreCancel, @NonNull TextView dialogUserCardMoreRemove) {
    this.rootView = rootView;
    this.dialogUserCardMoreCancel = dialogUserCardMoreCancel;
    this.dialogUserCardMoreRemove = dialogUserCardMoreRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserCardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for LayoutParams but never attaches; attaching happens through
   * addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogUserCardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_card_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCardMoreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // dialog_user_card_more_cancel is checked before dialog_user_card_more_remove, so when both
    // are missing only the cancel id is reported.
    missingId: {
      id = R.id.dialog_user_card_more_cancel;
      TextView dialogUserCardMoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserCardMoreCancel == null) {
        break missingId;
      }

      id = R.id.dialog_user_card_more_remove;
      TextView dialogUserCardMoreRemove = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserCardMoreRemove == null) {
        break missingId;
      }

      return new DialogUserCardMoreBinding((ConstraintLayout) rootView, dialogUserCardMoreCancel,
          dialogUserCardMoreRemove);
    }
    // id is the lookup that just failed, since every success path returned inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
