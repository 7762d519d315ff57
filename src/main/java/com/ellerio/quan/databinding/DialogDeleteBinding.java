/*
 * Binds the dialog_delete layout: a ConstraintLayout root holding an edit text, a radio group,
 * seven radio buttons and two text views, eleven required views in all. inflate inflates and calls
 * bind. bind finds each view by id under the root and stops at the first one missing. The binding
 * then keeps direct references in public final fields. The radio buttons and rgs are looked up
 * independently, so any grouping between them comes from the layout, not from this class.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogDeleteBinding implements ViewBinding {
  /**
   * Root typed as ConstraintLayout; bind casts to this type, so a layout with another root type
   * cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RadioButton rbAdvice;

  @NonNull
  public final RadioButton rbDefine;

  @NonNull
  public final RadioButton rbIllegal;

  @NonNull
  public final RadioButton rbNews;

  @NonNull
  public final RadioButton rbNotFitGroup;

  @NonNull
  public final RadioButton rbNotFriendly;

  @NonNull
  public final RadioButton rbOther;

  /**
   * Found by its own lookup. bind does not check that the radio buttons sit inside it.
   */
  @NonNull
  public final RadioGroup rgs;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private. Its eleven view parameters follow the same order as the lookups in bind.
   */
  private DialogDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull RadioButton rbAdvice, @NonNull RadioButton rbDefine, @NonNull RadioButton rbIllegal,
      @NonNull RadioButton rbNews, @NonNull RadioButton rbNotFitGroup,
      @NonNull RadioButton rbNotFriendly, @NonNull RadioButton rbOther, @NonNull RadioGroup rgs,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.editText = editText;
    this.rbAdvice = rbAdvice;
    this.rbDefine = rbDefine;
    this.rbIllegal = rbIllegal;
    this.rbNews = rbNews;
    this.rbNotFitGroup = rbNotFitGroup;
    this.rbNotFriendly = rbNotFriendly;
    this.rbOther = rbOther;
    this.rgs = rgs;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Returns the ConstraintLayout root that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach.
   */
  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here so the inflater returns the layout root itself. When
   * attachToParent is true, the root is added to parent before bind runs.
   */
  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eleven lookups run in the constructor's parameter order. The first null leaves id at that
   * view's id and exits the labeled block, skipping the remaining lookups.
   */
  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // editText is checked first. A layout missing both editText and tv_confirm therefore reports
      // editText.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.rb_advice;
      RadioButton rbAdvice = ViewBindings.findChildViewById(rootView, id);
      if (rbAdvice == null) {
        break missingId;
      }

      id = R.id.rb_define;
      RadioButton rbDefine = ViewBindings.findChildViewById(rootView, id);
      if (rbDefine == null) {
        break missingId;
      }

      id = R.id.rb_illegal;
      RadioButton rbIllegal = ViewBindings.findChildViewById(rootView, id);
      if (rbIllegal == null) {
        break missingId;
      }

      id = R.id.rb_news;
      RadioButton rbNews = ViewBindings.findChildViewById(rootView, id);
      if (rbNews == null) {
        break missingId;
      }

      id = R.id.rb_not_fit_group;
      RadioButton rbNotFitGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbNotFitGroup == null) {
        break missingId;
      }

      id = R.id.rb_not_friendly;
      RadioButton rbNotFriendly = ViewBindings.findChildViewById(rootView, id);
      if (rbNotFriendly == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      // rgs comes after all seven radio buttons, so a missing button is reported before a missing
      // group.
      id = R.id.rgs;
      RadioGroup rgs = ViewBindings.findChildViewById(rootView, id);
      if (rgs == null) {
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

      // Reached only when all eleven lookups returned views. The root must be a ConstraintLayout
      // for the cast.
      return new DialogDeleteBinding((ConstraintLayout) rootView, editText, rbAdvice, rbDefine,
          rbIllegal, rbNews, rbNotFitGroup, rbNotFriendly, rbOther, rgs, tvCancel, tvConfirm);
    }
    // Resolves the id of the first missing view to its full resource name, which is then appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
