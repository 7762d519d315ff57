/*
 * Binds the fragment_login_retry layout, whose root is a ScrollView, to three typed views. inflate
 * builds the tree and passes it to bind. bind resolves bt_retry_login, tv_close and tv_error_info
 * in that order and throws, naming the first one that is absent. Otherwise it returns an instance
 * whose fields never change.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.IconButton;

public final class FragmentLoginRetryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The lookup result is cast to IconButton on assignment, so bind throws ClassCastException if a
   * different view class carries bt_retry_login.
   */
  @NonNull
  public final IconButton btRetryLogin;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvErrorInfo;

  private FragmentLoginRetryBinding(@NonNull ScrollView rootView,
      @NonNull IconButton btRetryLogin, @NonNull TextView tvClose, @NonNull TextView tvErrorInfo) {
    this.rootView = rootView;
    this.btRetryLogin = btRetryLogin;
    this.tvClose = tvClose;
    this.tvErrorInfo = tvErrorInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind; when attaching by
    // hand, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_login_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRetryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bt_retry_login;
      IconButton btRetryLogin = ViewBindings.findChildViewById(rootView, id);
      if (btRetryLogin == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_error_info;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new FragmentLoginRetryBinding((ScrollView) rootView, btRetryLogin, tvClose,
          tvErrorInfo);
    }
    // For example, if tv_close is missing, the message ends with id/tv_close and tv_error_info is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
