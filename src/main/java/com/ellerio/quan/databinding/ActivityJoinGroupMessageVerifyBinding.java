/*
 * Binds the join-group message-verify layout, whose root is a ScrollView, to six typed child
 * fields: a button, a toolbar, three text views and a MessageVerifyEditView. Either inflate
 * overload builds the tree and passes it to bind, and bind can also be called on an existing tree.
 * bind checks the children in field order and stops at the first absent one. A binding is returned
 * only when all six were found, so no partly filled binding exists.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MessageVerifyEditView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityJoinGroupMessageVerifyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvGroupInfo;

  @NonNull
  public final TextView tvRemainingDay;

  @NonNull
  public final MessageVerifyEditView vVerifyEdit;

  private ActivityJoinGroupMessageVerifyBinding(@NonNull ScrollView rootView, @NonNull Button btnOk,
      @NonNull XmqToolbar tbBar, @NonNull TextView tvExpires, @NonNull TextView tvGroupInfo,
      @NonNull TextView tvRemainingDay, @NonNull MessageVerifyEditView vVerifyEdit) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tbBar = tbBar;
    this.tvExpires = tvExpires;
    this.tvGroupInfo = tvGroupInfo;
    this.tvRemainingDay = tvRemainingDay;
    this.vVerifyEdit = vVerifyEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinGroupMessageVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-supplied layout
    // params and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinGroupMessageVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView below keeps the returned view the layout's
    // own root, since inflate with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_join_group_message_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinGroupMessageVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // Lookup order decides which id the error names: if both btn_ok and tv_expires are missing,
      // only btn_ok is reported.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_expires;
      TextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tv_group_info;
      TextView tvGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupInfo == null) {
        break missingId;
      }

      id = R.id.tv_remaining_day;
      TextView tvRemainingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDay == null) {
        break missingId;
      }

      id = R.id.v_verify_edit;
      MessageVerifyEditView vVerifyEdit = ViewBindings.findChildViewById(rootView, id);
      if (vVerifyEdit == null) {
        break missingId;
      }

      // rootView must be a ScrollView for this cast; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityJoinGroupMessageVerifyBinding((ScrollView) rootView, btnOk, tbBar,
          tvExpires, tvGroupInfo, tvRemainingDay, vVerifyEdit);
    }
    // This yields names like "com.ellerio.quan:id/tv_expires" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
