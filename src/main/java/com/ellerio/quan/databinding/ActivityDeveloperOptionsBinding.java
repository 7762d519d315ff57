/*
 * Provides the views of the activity_developer_options layout through final fields: a LinearLayout
 * root with a checkbox, a frame container, a toolbar field named tbBar and a message text view.
 * inflate builds the tree and delegates to bind. bind finds the four children in field order and
 * fails fast with a NullPointerException on the first id that has no view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityDeveloperOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbShowPhoneNumberLogin;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvMsg;

  private ActivityDeveloperOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbShowPhoneNumberLogin, @NonNull FrameLayout flContainer,
      @NonNull XmqToolbar tbBar, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.cbShowPhoneNumberLogin = cbShowPhoneNumberLogin;
    this.flContainer = flContainer;
    this.tbBar = tbBar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent, and the caller must add it
    // to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, then adds it only when asked;
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_developer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id keeps the current one so the error path after the block
      // can report it.
      id = R.id.cb_show_phone_number_login;
      CheckBox cbShowPhoneNumberLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPhoneNumberLogin == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // All four lookups have succeeded here; a root that is not a LinearLayout would still throw
      // ClassCastException at this cast.
      return new ActivityDeveloperOptionsBinding((LinearLayout) rootView, cbShowPhoneNumberLogin,
          flContainer, tbBar, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the block is left at the first null lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
