/*
 * Binds the score-description dialog layout, giving typed access to its header image, title, three
 * description lines and two action texts. The inflate overloads inflate
 * R.layout.subview_edit_score_desc_dialog and pass the root to bind. bind resolves seven child ids
 * in turn and builds the binding only when every one is found, otherwise it throws
 * NullPointerException naming the first id it could not find.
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

import com.ellerio.quan.R;

public final class SubviewEditScoreDescDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvGoFill;

  @NonNull
  public final TextView tvThinkAgain;

  @NonNull
  public final TextView tvTitle;

  private SubviewEditScoreDescDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull TextView tvGoFill, @NonNull TextView tvThinkAgain,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvGoFill = tvGoFill;
    this.tvThinkAgain = tvThinkAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewEditScoreDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller decides where the root goes and when.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewEditScoreDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers addView afterwards; the inflate call itself never attaches, so
    // bind always receives the dialog's own root.
    View root = inflater.inflate(R.layout.subview_edit_score_desc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewEditScoreDescDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Ids here use the snake_case resource names, such as tv_desc_1, while the fields use
    // camelCase. Renaming an id in the layout means changing the matching R.id reference here.
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_go_fill;
      TextView tvGoFill = ViewBindings.findChildViewById(rootView, id);
      if (tvGoFill == null) {
        break missingId;
      }

      id = R.id.tv_think_again;
      TextView tvThinkAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not searched for by id but cast directly, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new SubviewEditScoreDescDialogBinding((ConstraintLayout) rootView, ivHeader, tvDesc1,
          tvDesc2, tvDesc3, tvGoFill, tvThinkAgain, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
