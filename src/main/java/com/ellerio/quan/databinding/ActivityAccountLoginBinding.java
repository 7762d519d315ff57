/*
 * Binds the account-login layout to typed view references. inflate builds
 * R.layout.activity_account_login and passes the root to bind, which finds four required
 * descendant views by ID and uses the root itself as vRoot. A failed lookup stops the binding with
 * an exception naming the missing ID.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.EditLayout;

public final class ActivityAccountLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditLayout elMailbox;

  @NonNull
  public final EditLayout elPassword;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout vRoot;

  /**
   * Private, and bind is the only caller, so rootView and vRoot always refer to the same
   * LinearLayout.
   */
  private ActivityAccountLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditLayout elMailbox, @NonNull EditLayout elPassword, @NonNull ImageButton ibClose,
      @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.elMailbox = elMailbox;
    this.elPassword = elPassword;
    this.ibClose = ibClose;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root rather than parent. parent, if
    // given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_account_login, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginBinding bind(@NonNull View rootView) {
    Button btnLogin;
    EditLayout elMailbox;
    EditLayout elPassword;
    ImageButton ibClose;
    LinearLayout vRoot;
    int id;
    // Lookups run in the order listed and leave id at the first one that returns null.
    missingId: {
      id = R.id.btnLogin;
      btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.elMailbox;
      elMailbox = ViewBindings.findChildViewById(rootView, id);
      if (elMailbox == null) {
        break missingId;
      }

      id = R.id.elPassword;
      elPassword = ViewBindings.findChildViewById(rootView, id);
      if (elPassword == null) {
        break missingId;
      }

      id = R.id.ibClose;
      ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // The root layout itself is the vRoot view
      vRoot = (LinearLayout) rootView;

      // vRoot is not looked up by ID because findChildViewById searches only the root's
      // descendants and skips the root itself, so the root's own ID would never match.
      return new ActivityAccountLoginBinding((LinearLayout) rootView, btnLogin, elMailbox,
          elPassword, ibClose, vRoot);
    }
    // Reached only after a break, with id still holding the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
