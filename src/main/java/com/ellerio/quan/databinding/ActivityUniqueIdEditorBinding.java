/*
 * Binds the activity_unique_id_editor layout to typed final fields: an edit text, an avatar view,
 * a toolbar and three text views. Both inflate overloads build the tree and pass its root to bind.
 * bind finds all six children by ID and returns a binding, or throws naming the first one it could
 * not find.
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
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityUniqueIdEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUniqueId;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvUniqueId;

  @NonNull
  public final TextView tvUserName;

  private ActivityUniqueIdEditorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etUniqueId, @NonNull ResizeableSimpleDraweeView sdvAvatar,
      @NonNull XmqToolbar tbBar, @NonNull TextView tvErrorInfo, @NonNull TextView tvUniqueId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.etUniqueId = etUniqueId;
    this.sdvAvatar = sdvAvatar;
    this.tbBar = tbBar;
    this.tvErrorInfo = tvErrorInfo;
    this.tvUniqueId = tvUniqueId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniqueIdEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniqueIdEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params from parent without
    // attaching. Attaching here would make inflate return parent, so addView below attaches
    // instead and bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_unique_id_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniqueIdEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id on the first
    // missing view. If et_unique_id is found but sdv_avatar is not, id holds R.id.sdv_avatar when
    // the message is built.
    missingId: {
      id = R.id.et_unique_id;
      EditText etUniqueId = ViewBindings.findChildViewById(rootView, id);
      if (etUniqueId == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_error_info;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_unique_id;
      TextView tvUniqueId = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityUniqueIdEditorBinding((LinearLayout) rootView, etUniqueId, sdvAvatar,
          tbBar, tvErrorInfo, tvUniqueId, tvUserName);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
