/*
 * Binds the dialog_create_column layout: a ConstraintLayout root holding TextViews under
 * column_title, tv_column_dialog_cancel, tv_column_dialog_number and tv_column_dialog_save, plus
 * an EditText, a LinearLayout and a plain View. Callers inflate a new tree or pass an existing one
 * to bind. bind looks up all seven children in a fixed order and constructs the binding only if
 * each is present. A missing one ends binding with a NullPointerException naming its id. After
 * construction the fields are final and non-null.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogCreateColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView columnTitle;

  /**
   * Typed as EditText, so callers can read and change its editable text without casting.
   */
  @NonNull
  public final EditText etColumnDialog;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvColumnDialogCancel;

  @NonNull
  public final TextView tvColumnDialogNumber;

  @NonNull
  public final TextView tvColumnDialogSave;

  /**
   * Held as a plain View, so any View subclass under tv_line satisfies bind.
   */
  @NonNull
  public final View tvLine;

  /**
   * Private; the only caller is bind, after all seven lookups have returned non-null views.
   */
  private DialogCreateColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView columnTitle, @NonNull EditText etColumnDialog,
      @NonNull LinearLayout llDesc, @NonNull TextView tvColumnDialogCancel,
      @NonNull TextView tvColumnDialogNumber, @NonNull TextView tvColumnDialogSave,
      @NonNull View tvLine) {
    this.rootView = rootView;
    this.columnTitle = columnTitle;
    this.etColumnDialog = etColumnDialog;
    this.llDesc = llDesc;
    this.tvColumnDialogCancel = tvColumnDialogCancel;
    this.tvColumnDialogNumber = tvColumnDialogNumber;
    this.tvColumnDialogSave = tvColumnDialogSave;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller is responsible for adding the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters fit its type; attachToParent true then
    // requires that parent is non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_create_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateColumnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups go from column_title to tv_line. The first absent child breaks out, so later
    // children are not checked and not reported.
    missingId: {
      id = R.id.column_title;
      TextView columnTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnTitle == null) {
        break missingId;
      }

      id = R.id.et_column_dialog;
      EditText etColumnDialog = ViewBindings.findChildViewById(rootView, id);
      if (etColumnDialog == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_column_dialog_cancel;
      TextView tvColumnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_column_dialog_number;
      TextView tvColumnDialogNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnDialogNumber == null) {
        break missingId;
      }

      id = R.id.tv_column_dialog_save;
      TextView tvColumnDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnDialogSave == null) {
        break missingId;
      }

      id = R.id.tv_line;
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new DialogCreateColumnBinding((ConstraintLayout) rootView, columnTitle, etColumnDialog,
          llDesc, tvColumnDialogCancel, tvColumnDialogNumber, tvColumnDialogSave, tvLine);
    }
    // If the EditText is missing, for instance, id still holds R.id.et_column_dialog, and the
    // message ends in "id/et_column_dialog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
