/*
 * Binds the fragment_developer_settings layout, a LinearLayout root with two buttons, five check
 * boxes, three edit fields and one text view, and exposes each of them as a public final field.
 * inflate creates the root detached from the parent, attaches it only when asked and hands it to
 * bind, which can also take a root inflated elsewhere. bind looks up the eleven children by id in
 * a fixed order inside a labeled block. The first null lookup breaks out with id still holding
 * that id, whose resource name goes into a NullPointerException, so no binding is returned unless
 * every child is found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class FragmentDeveloperSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyTokenUserAgent;

  @NonNull
  public final Button btnSaveProxy;

  @NonNull
  public final CheckBox cbConnectFormalServer;

  @NonNull
  public final CheckBox cbIgnoreSsl;

  @NonNull
  public final CheckBox cbLoginApiEncryptData;

  @NonNull
  public final CheckBox cbProxyEnable;

  @NonNull
  public final CheckBox cbSaToastHint;

  @NonNull
  public final EditText etHost;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etProxyType;

  @NonNull
  public final TextView tvTokenUserAgent;

  /**
   * The constructor is private, so a binding can come only from bind, which has already checked
   * every argument.
   */
  private FragmentDeveloperSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCopyTokenUserAgent, @NonNull Button btnSaveProxy,
      @NonNull CheckBox cbConnectFormalServer, @NonNull CheckBox cbIgnoreSsl,
      @NonNull CheckBox cbLoginApiEncryptData, @NonNull CheckBox cbProxyEnable,
      @NonNull CheckBox cbSaToastHint, @NonNull EditText etHost, @NonNull EditText etPort,
      @NonNull EditText etProxyType, @NonNull TextView tvTokenUserAgent) {
    this.rootView = rootView;
    this.btnCopyTokenUserAgent = btnCopyTokenUserAgent;
    this.btnSaveProxy = btnSaveProxy;
    this.cbConnectFormalServer = cbConnectFormalServer;
    this.cbIgnoreSsl = cbIgnoreSsl;
    this.cbLoginApiEncryptData = cbLoginApiEncryptData;
    this.cbProxyEnable = cbProxyEnable;
    this.cbSaToastHint = cbSaToastHint;
    this.etHost = etHost;
    this.etPort = etPort;
    this.etProxyType = etProxyType;
    this.tvTokenUserAgent = tvTokenUserAgent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true: the parent only supplies layout
    // params, and the addView below attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_developer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperSettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it names the missing view; for example, a layout
    // without et_port yields a message with the resource name of et_port, even though the earlier
    // views were found.
    int id;
    missingId: {
      id = R.id.btn_copy_token_user_agent;
      Button btnCopyTokenUserAgent = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTokenUserAgent == null) {
        break missingId;
      }

      id = R.id.btn_save_proxy;
      Button btnSaveProxy = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProxy == null) {
        break missingId;
      }

      id = R.id.cb_connect_formal_server;
      CheckBox cbConnectFormalServer = ViewBindings.findChildViewById(rootView, id);
      if (cbConnectFormalServer == null) {
        break missingId;
      }

      id = R.id.cb_ignore_ssl;
      CheckBox cbIgnoreSsl = ViewBindings.findChildViewById(rootView, id);
      if (cbIgnoreSsl == null) {
        break missingId;
      }

      id = R.id.cb_login_api_encrypt_data;
      CheckBox cbLoginApiEncryptData = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginApiEncryptData == null) {
        break missingId;
      }

      id = R.id.cb_proxy_enable;
      CheckBox cbProxyEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbProxyEnable == null) {
        break missingId;
      }

      id = R.id.cb_sa_toast_hint;
      CheckBox cbSaToastHint = ViewBindings.findChildViewById(rootView, id);
      if (cbSaToastHint == null) {
        break missingId;
      }

      id = R.id.et_host;
      EditText etHost = ViewBindings.findChildViewById(rootView, id);
      if (etHost == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_proxy_type;
      EditText etProxyType = ViewBindings.findChildViewById(rootView, id);
      if (etProxyType == null) {
        break missingId;
      }

      id = R.id.tv_token_user_agent;
      TextView tvTokenUserAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenUserAgent == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eleven lookups succeed, and it throws
      // ClassCastException if the root is another type.
      return new FragmentDeveloperSettingsBinding((LinearLayout) rootView, btnCopyTokenUserAgent,
          btnSaveProxy, cbConnectFormalServer, cbIgnoreSsl, cbLoginApiEncryptData, cbProxyEnable,
          cbSaToastHint, etHost, etPort, etProxyType, tvTokenUserAgent);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
