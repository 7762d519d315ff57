/*
 * Binds a row layout with a ForegroundLinearLayout root and seven required children: an icon, a
 * title, a user name, a colon, content, unread-count text and a red-dot view. The inflate
 * overloads create the tree, attach it to a parent only when asked, and pass it to bind. bind
 * resolves the ids in declaration order and throws on the first one missing. All references are
 * final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class ViewWaitingAnswerBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vRedDot;

  private ViewWaitingAnswerBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvColon, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvUnreadCount, @NonNull TextView tvUserName,
      @NonNull View vRedDot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvColon = tvColon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
    this.tvUserName = tvUserName;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens explicitly afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_waiting_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block gives every lookup one shared failure path: a null result breaks out with
    // id still naming the view that failed.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_colon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws a ClassCastException
      // only after all seven children were found.
      return new ViewWaitingAnswerBinding((ForegroundLinearLayout) rootView, ivIcon, tvColon,
          tvContent, tvTitle, tvUnreadCount, tvUserName, vRedDot);
    }
    // For example, if only v_red_dot is absent, the six earlier lookups succeed and the message
    // names v_red_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
