/*
 * Binds the join-group notification-setting layout to five typed views under a LinearLayout root:
 * an edit text, a MultiStateView, a SwitchView, a toolbar and a text view. inflate builds the tree
 * and forwards it to bind. bind resolves each id in turn and either returns a fully set binding or
 * throws NullPointerException naming the first id it could not find. The fields are final and
 * public, so callers read views straight from the binding for as long as they hold it.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityJoinGroupNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNotification;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final SwitchView swAutoNotify;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvMaxLength;

  private ActivityJoinGroupNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNotification, @NonNull MultiStateView msvContainer,
      @NonNull SwitchView swAutoNotify, @NonNull XmqToolbar tbBar, @NonNull TextView tvMaxLength) {
    this.rootView = rootView;
    this.etNotification = etNotification;
    this.msvContainer = msvContainer;
    this.swAutoNotify = swAutoNotify;
    this.tbBar = tbBar;
    this.tvMaxLength = tvMaxLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinGroupNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView dereferences
   * it.
   */
  @NonNull
  public static ActivityJoinGroupNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_join_group_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, bind receives the layout's own root view, so the
    // binding's root is always that view and never parent.
    return bind(root);
  }

  @NonNull
  public static ActivityJoinGroupNotificationSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_notification;
      // Each lookup searches beneath rootView only, so a view with this id must sit below the
      // root, not be the root itself.
      EditText etNotification = ViewBindings.findChildViewById(rootView, id);
      if (etNotification == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.sw_auto_notify;
      SwitchView swAutoNotify = ViewBindings.findChildViewById(rootView, id);
      if (swAutoNotify == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_max_length;
      TextView tvMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLength == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ActivityJoinGroupNotificationSettingBinding((LinearLayout) rootView, etNotification,
          msvContainer, swAutoNotify, tbBar, tvMaxLength);
    }
    // The full resource name, e.g. "com.ellerio.quan:id/sw_auto_notify", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
