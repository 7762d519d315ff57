/*
 * Binds the dialog_edit_special_column layout: a FrameLayout root holding one image view and four
 * TextViews. inflate creates the view tree and passes it to bind, which looks up the five children
 * one after another by id. The binding is built only when all five are found. The first absent id
 * stops the lookup and is reported in a NullPointerException.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class DialogEditSpecialColumnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView dialogEditColumnImage;

  @NonNull
  public final TextView dialogEditColumnName;

  @NonNull
  public final TextView dialogEditColumnNumber;

  @NonNull
  public final TextView tvDeleteSpecialColumn;

  @NonNull
  public final TextView tvEditSpecialColumn;

  private DialogEditSpecialColumnBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView dialogEditColumnImage, @NonNull TextView dialogEditColumnName,
      @NonNull TextView dialogEditColumnNumber, @NonNull TextView tvDeleteSpecialColumn,
      @NonNull TextView tvEditSpecialColumn) {
    this.rootView = rootView;
    this.dialogEditColumnImage = dialogEditColumnImage;
    this.dialogEditColumnName = dialogEditColumnName;
    this.dialogEditColumnNumber = dialogEditColumnNumber;
    this.tvDeleteSpecialColumn = tvDeleteSpecialColumn;
    this.tvEditSpecialColumn = tvEditSpecialColumn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditSpecialColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditSpecialColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below. A true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.dialog_edit_special_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditSpecialColumnBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Lookups run in the listed order. If both dialog_edit_column_name and tv_edit_special_column
    // are absent, the message names dialog_edit_column_name, because it is checked first and the
    // break skips the rest.
    missingId: {
      id = R.id.dialog_edit_column_image;
      // The result is cast to SimpleDraweeView on assignment. A view with this id but of another
      // class therefore raises ClassCastException rather than taking the break.
      SimpleDraweeView dialogEditColumnImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditColumnImage == null) {
        break missingId;
      }

      id = R.id.dialog_edit_column_name;
      TextView dialogEditColumnName = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditColumnName == null) {
        break missingId;
      }

      id = R.id.dialog_edit_column_number;
      TextView dialogEditColumnNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditColumnNumber == null) {
        break missingId;
      }

      id = R.id.tv_delete_special_column;
      TextView tvDeleteSpecialColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSpecialColumn == null) {
        break missingId;
      }

      id = R.id.tv_edit_special_column;
      TextView tvEditSpecialColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSpecialColumn == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new DialogEditSpecialColumnBinding((FrameLayout) rootView, dialogEditColumnImage,
          dialogEditColumnName, dialogEditColumnNumber, tvDeleteSpecialColumn, tvEditSpecialColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
