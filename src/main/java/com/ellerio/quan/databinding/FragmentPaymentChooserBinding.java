/*
 * Inflates fragment_payment_chooser and binds its root FrameLayout plus twenty child views, each
 * resolved by id once in bind and held in a final field. Callers go through either inflate method,
 * which ends in bind, or pass an existing view tree to bind. bind checks the ids one at a time in
 * a fixed order and constructs the object only after all twenty were found, otherwise it throws
 * naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.CheckMoneyView;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.MoneyInputEditView;

public final class FragmentPaymentChooserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconButton btnFreePublish;

  @NonNull
  public final IconButton btnOk;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final TextView tvFreeMode;

  @NonNull
  public final TextView tvFreeQuestionLimitCountHint;

  @NonNull
  public final TextView tvFreeQuestionLimitHint;

  @NonNull
  public final TextView tvFreeQuestionLimitTimesOutHint;

  @NonNull
  public final TextView tvFreeQuestionNoLimitHint;

  @NonNull
  public final TextView tvPayMode;

  @NonNull
  public final FrameLayout vBottomLayer;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final FrameLayout vContent;

  @NonNull
  public final LinearLayout vInputPayment;

  @NonNull
  public final MoneyInputEditView vMoneyInput;

  /**
   * This field is bound to the id v_payment_18_8, so the field name and the layout id differ;
   * search the layout for the id, not the field name.
   */
  @NonNull
  public final CheckMoneyView vPayment188;

  @NonNull
  public final CheckMoneyView vPayment8;

  @NonNull
  public final CheckMoneyView vPayment88;

  @NonNull
  public final TextView vPaymentOther;

  @NonNull
  public final LinearLayout vSelectPayment;

  /**
   * Private, so instances come only from bind; many parameters share a type, which means swapping
   * two of them still compiles and silently binds the wrong view.
   */
  private FragmentPaymentChooserBinding(@NonNull FrameLayout rootView,
      @NonNull IconButton btnFreePublish, @NonNull IconButton btnOk, @NonNull LinearLayout llFree,
      @NonNull LinearLayout llPayment, @NonNull TextView tvFreeMode,
      @NonNull TextView tvFreeQuestionLimitCountHint,
      @NonNull TextView tvFreeQuestionLimitHint,
      @NonNull TextView tvFreeQuestionLimitTimesOutHint,
      @NonNull TextView tvFreeQuestionNoLimitHint, @NonNull TextView tvPayMode,
      @NonNull FrameLayout vBottomLayer, @NonNull TextView vCancel,
      @NonNull FrameLayout vContent, @NonNull LinearLayout vInputPayment,
      @NonNull MoneyInputEditView vMoneyInput, @NonNull CheckMoneyView vPayment188,
      @NonNull CheckMoneyView vPayment8, @NonNull CheckMoneyView vPayment88,
      @NonNull TextView vPaymentOther, @NonNull LinearLayout vSelectPayment) {
    this.rootView = rootView;
    this.btnFreePublish = btnFreePublish;
    this.btnOk = btnOk;
    this.llFree = llFree;
    this.llPayment = llPayment;
    this.tvFreeMode = tvFreeMode;
    this.tvFreeQuestionLimitCountHint = tvFreeQuestionLimitCountHint;
    this.tvFreeQuestionLimitHint = tvFreeQuestionLimitHint;
    this.tvFreeQuestionLimitTimesOutHint = tvFreeQuestionLimitTimesOutHint;
    this.tvFreeQuestionNoLimitHint = tvFreeQuestionNoLimitHint;
    this.tvPayMode = tvPayMode;
    this.vBottomLayer = vBottomLayer;
    this.vCancel = vCancel;
    this.vContent = vContent;
    this.vInputPayment = vInputPayment;
    this.vMoneyInput = vMoneyInput;
    this.vPayment188 = vPayment188;
    this.vPayment8 = vPayment8;
    this.vPayment88 = vPayment88;
    this.vPaymentOther = vPaymentOther;
    this.vSelectPayment = vSelectPayment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-based layout params, and the caller has to place
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout root is returned, while a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_payment_chooser, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // The root is attached before bind runs, so a missing view throws after parent already holds
    // the root.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentChooserBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // The id is set before each lookup and the block exits at the first null, so the message names
    // only the earliest missing view in this order: with both tv_pay_mode and v_cancel absent, it
    // names tv_pay_mode.
    missingId: {
      id = R.id.btn_free_publish;
      IconButton btnFreePublish = ViewBindings.findChildViewById(rootView, id);
      if (btnFreePublish == null) {
        break missingId;
      }

      // R.id.btnOk is the same id constant that FragmentPhoneBindingEditorBinding looks up; each
      // bind searches only below its own root, so the shared id does not mix the two layouts.
      id = R.id.btnOk;
      IconButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_free;
      LinearLayout llFree = ViewBindings.findChildViewById(rootView, id);
      if (llFree == null) {
        break missingId;
      }

      id = R.id.ll_payment;
      LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.tv_free_mode;
      TextView tvFreeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMode == null) {
        break missingId;
      }

      id = R.id.tv_free_question_limit_count_hint;
      TextView tvFreeQuestionLimitCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeQuestionLimitCountHint == null) {
        break missingId;
      }

      id = R.id.tv_free_question_limit_hint;
      TextView tvFreeQuestionLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeQuestionLimitHint == null) {
        break missingId;
      }

      id = R.id.tv_free_question_limit_times_out_hint;
      TextView tvFreeQuestionLimitTimesOutHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeQuestionLimitTimesOutHint == null) {
        break missingId;
      }

      id = R.id.tv_free_question_no_limit_hint;
      TextView tvFreeQuestionNoLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeQuestionNoLimitHint == null) {
        break missingId;
      }

      id = R.id.tv_pay_mode;
      TextView tvPayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMode == null) {
        break missingId;
      }

      id = R.id.v_bottom_layer;
      FrameLayout vBottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLayer == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_content;
      FrameLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_input_payment;
      LinearLayout vInputPayment = ViewBindings.findChildViewById(rootView, id);
      if (vInputPayment == null) {
        break missingId;
      }

      id = R.id.v_money_input;
      MoneyInputEditView vMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (vMoneyInput == null) {
        break missingId;
      }

      // The id v_payment_18_8 is stored in vPayment188, so keep this pairing when renaming either
      // side.
      id = R.id.v_payment_18_8;
      CheckMoneyView vPayment188 = ViewBindings.findChildViewById(rootView, id);
      if (vPayment188 == null) {
        break missingId;
      }

      id = R.id.v_payment_8;
      CheckMoneyView vPayment8 = ViewBindings.findChildViewById(rootView, id);
      if (vPayment8 == null) {
        break missingId;
      }

      id = R.id.v_payment_88;
      CheckMoneyView vPayment88 = ViewBindings.findChildViewById(rootView, id);
      if (vPayment88 == null) {
        break missingId;
      }

      id = R.id.v_payment_other;
      TextView vPaymentOther = ViewBindings.findChildViewById(rootView, id);
      if (vPaymentOther == null) {
        break missingId;
      }

      id = R.id.v_select_payment;
      LinearLayout vSelectPayment = ViewBindings.findChildViewById(rootView, id);
      if (vSelectPayment == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since several neighbours
      // are TextView, LinearLayout or CheckMoneyView and a swap would not be caught; the
      // FrameLayout cast of the root happens only here, after every child was found.
      return new FragmentPaymentChooserBinding((FrameLayout) rootView, btnFreePublish, btnOk,
          llFree, llPayment, tvFreeMode, tvFreeQuestionLimitCountHint, tvFreeQuestionLimitHint,
          tvFreeQuestionLimitTimesOutHint, tvFreeQuestionNoLimitHint, tvPayMode, vBottomLayer,
          vCancel, vContent, vInputPayment, vMoneyInput, vPayment188, vPayment8, vPayment88,
          vPaymentOther, vSelectPayment);
    }
    // The numeric id is turned into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
