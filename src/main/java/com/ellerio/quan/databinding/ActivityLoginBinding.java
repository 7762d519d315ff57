/*
 * Binds the login screen's views to typed fields so callers can reach them without repeated id
 * lookups. A binding is created only by bind, either directly on an already inflated view or
 * through the inflate overloads, which build the layout and hand its root to bind. bind looks up
 * all twelve required children before the private constructor stores them, so each field of a
 * returned binding is non-null. If any id is absent, bind throws instead of returning a partial
 * binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the view bind was given. bind casts it to LinearLayout, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbReadAndAgree;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvAgreeProtocol;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvPrivacyStatement;

  @NonNull
  public final TextView tvSocialTools;

  @NonNull
  public final TextView tvUserProtocol;

  @NonNull
  public final LinearLayout vLogging;

  @NonNull
  public final LinearLayout vLoginSelector;

  @NonNull
  public final ImageView vLogo;

  @NonNull
  public final LinearLayout vWechatLogin;

  @NonNull
  public final ImageView vZsxqFont;

  /**
   * The constructor is private, so only bind can create a binding, and only after every lookup has
   * succeeded. It stores the references and does no checks of its own.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbReadAndAgree,
      @NonNull TextView tvAccountLogin, @NonNull TextView tvAgreeProtocol,
      @NonNull TextView tvPhoneLogin, @NonNull TextView tvPrivacyStatement,
      @NonNull TextView tvSocialTools, @NonNull TextView tvUserProtocol,
      @NonNull LinearLayout vLogging, @NonNull LinearLayout vLoginSelector, @NonNull ImageView vLogo,
      @NonNull LinearLayout vWechatLogin, @NonNull ImageView vZsxqFont) {
    this.rootView = rootView;
    this.cbReadAndAgree = cbReadAndAgree;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvPrivacyStatement = tvPrivacyStatement;
    this.tvSocialTools = tvSocialTools;
    this.tvUserProtocol = tvUserProtocol;
    this.vLogging = vLogging;
    this.vLoginSelector = vLoginSelector;
    this.vLogo = vLogo;
    this.vWechatLogin = vWechatLogin;
    this.vZsxqFont = vZsxqFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, typed as the layout's root class.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which is what bind needs. parent still supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each required child by id in a fixed order and builds the binding only if all of
   * them are found.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_read_and_agree;
      CheckBox cbReadAndAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbReadAndAgree == null) {
        break missingId;
      }

      // Example: if tv_account_login is absent, cb_read_and_agree is found first, then id is set
      // to R.id.tv_account_login and the lookup returns null. The break leaves the block, the ten
      // later views are never searched, and the exception names tv_account_login.
      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol;
      TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_statement;
      TextView tvPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.tv_social_tools;
      TextView tvSocialTools = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialTools == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      id = R.id.v_logging;
      LinearLayout vLogging = ViewBindings.findChildViewById(rootView, id);
      if (vLogging == null) {
        break missingId;
      }

      id = R.id.v_login_selector;
      LinearLayout vLoginSelector = ViewBindings.findChildViewById(rootView, id);
      if (vLoginSelector == null) {
        break missingId;
      }

      id = R.id.v_logo;
      ImageView vLogo = ViewBindings.findChildViewById(rootView, id);
      if (vLogo == null) {
        break missingId;
      }

      id = R.id.v_wechat_login;
      LinearLayout vWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (vWechatLogin == null) {
        break missingId;
      }

      id = R.id.v_zsxq_font;
      ImageView vZsxqFont = ViewBindings.findChildViewById(rootView, id);
      if (vZsxqFont == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, cbReadAndAgree, tvAccountLogin,
          tvAgreeProtocol, tvPhoneLogin, tvPrivacyStatement, tvSocialTools, tvUserProtocol,
          vLogging, vLoginSelector, vLogo, vWechatLogin, vZsxqFont);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, such as
    // package:id/v_logo, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the missing id named, rather than later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
