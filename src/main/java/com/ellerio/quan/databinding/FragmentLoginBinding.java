/*
 * Binds the fragment_login layout, whose root is a FrameLayout, to fifteen typed view fields. An
 * instance is created either through inflate, which builds the tree first, or directly through
 * bind. bind looks up each field's view by id in declaration order and throws a
 * NullPointerException naming the first id it cannot resolve. The private constructor only stores
 * what bind found, and getRoot hands back the root for the caller to display.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ellerio.quan.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared and looked up as TextView despite its btn prefix. Changing the view to a Button in
   * the layout would still fit, since Button extends TextView, but a field narrowed to Button
   * would fail on a plain TextView.
   */
  @NonNull
  public final TextView btnLoginByAccount;

  @NonNull
  public final Button btnLoginByWeChat;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * flNeedConfirmPrivacy and frameLayout2 are FrameLayout descendants of the root, separate from
   * the FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout flNeedConfirmPrivacy;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final TextView tvAgreeDesc;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDeny;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrivacyStatement;

  @NonNull
  public final TextView tvUserProtocol;

  /**
   * Typed as plain View, so any view class carrying the vBackground id satisfies bind.
   */
  @NonNull
  public final View vBackground;

  @NonNull
  public final MaterialCardView vCard;

  /**
   * bind passes arguments by position. Many parameters are TextView, so a swap among them compiles
   * and silently stores each view in the wrong field.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLoginByAccount,
      @NonNull Button btnLoginByWeChat, @NonNull CheckBox cbAgree,
      @NonNull FrameLayout flNeedConfirmPrivacy, @NonNull FrameLayout frameLayout2,
      @NonNull LinearLayout linearLayout20, @NonNull TextView tvAgreeDesc,
      @NonNull TextView tvConfirm, @NonNull TextView tvDeny, @NonNull TextView tvDesc,
      @NonNull TextView tvDescription, @NonNull TextView tvPrivacyStatement,
      @NonNull TextView tvUserProtocol, @NonNull View vBackground,
      @NonNull MaterialCardView vCard) {
    this.rootView = rootView;
    this.btnLoginByAccount = btnLoginByAccount;
    this.btnLoginByWeChat = btnLoginByWeChat;
    this.cbAgree = cbAgree;
    this.flNeedConfirmPrivacy = flNeedConfirmPrivacy;
    this.frameLayout2 = frameLayout2;
    this.linearLayout20 = linearLayout20;
    this.tvAgreeDesc = tvAgreeDesc;
    this.tvConfirm = tvConfirm;
    this.tvDeny = tvDeny;
    this.tvDesc = tvDesc;
    this.tvDescription = tvDescription;
    this.tvPrivacyStatement = tvPrivacyStatement;
    this.tvUserProtocol = tvUserProtocol;
    this.vBackground = vBackground;
    this.vCard = vCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, which bind
    // expects. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // btn_login_by_account, btn_login_by_we_chat, cb_agree and tv_desc are snake_case ids, while
    // the rest match their field names. tv_desc and tvDescription are distinct ids, bound to
    // tvDesc and tvDescription respectively.
    missingId: {
      id = R.id.btn_login_by_account;
      TextView btnLoginByAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginByAccount == null) {
        break missingId;
      }

      id = R.id.btn_login_by_we_chat;
      Button btnLoginByWeChat = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginByWeChat == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.flNeedConfirmPrivacy;
      FrameLayout flNeedConfirmPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (flNeedConfirmPrivacy == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout20;
      LinearLayout linearLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = R.id.tvAgreeDesc;
      TextView tvAgreeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeDesc == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDeny;
      TextView tvDeny = ViewBindings.findChildViewById(rootView, id);
      if (tvDeny == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPrivacyStatement;
      TextView tvPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.tvUserProtocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vCard;
      MaterialCardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentLoginBinding((FrameLayout) rootView, btnLoginByAccount, btnLoginByWeChat,
          cbAgree, flNeedConfirmPrivacy, frameLayout2, linearLayout20, tvAgreeDesc, tvConfirm,
          tvDeny, tvDesc, tvDescription, tvPrivacyStatement, tvUserProtocol, vBackground, vCard);
    }
    // For example, if only vCard is absent, the fourteen earlier lookups succeed, id holds vCard's
    // id, and the message ends with id/vCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
