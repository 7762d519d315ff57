/*
 * Binds the layout holding four SwitchView toggles and an XmqToolbar under a LinearLayout root.
 * inflate builds the layout and hands its root to bind, which must find all five children before
 * the private constructor stores them, so the fields are never null. An absent id makes bind
 * throw, naming that id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityManageRewardedActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to SwitchView on assignment. A view with this id but of another
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final SwitchView svChat;

  @NonNull
  public final SwitchView svCreateComment;

  @NonNull
  public final SwitchView svCreateTopic;

  @NonNull
  public final SwitchView svLike;

  @NonNull
  public final XmqToolbar toolbar;

  private ActivityManageRewardedActionsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchView svChat, @NonNull SwitchView svCreateComment,
      @NonNull SwitchView svCreateTopic, @NonNull SwitchView svLike, @NonNull XmqToolbar toolbar) {
    this.rootView = rootView;
    this.svChat = svChat;
    this.svCreateComment = svCreateComment;
    this.svCreateTopic = svCreateTopic;
    this.svLike = svLike;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageRewardedActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageRewardedActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent. Attaching, if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_rewarded_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in order: sv_chat, sv_create_comment, sv_create_topic, sv_like, toolbar. For example,
   * if sv_like is missing, the first three are found, id holds R.id.sv_like, and toolbar is never
   * searched.
   */
  @NonNull
  public static ActivityManageRewardedActionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sv_chat;
      SwitchView svChat = ViewBindings.findChildViewById(rootView, id);
      if (svChat == null) {
        break missingId;
      }

      id = R.id.sv_create_comment;
      SwitchView svCreateComment = ViewBindings.findChildViewById(rootView, id);
      if (svCreateComment == null) {
        break missingId;
      }

      id = R.id.sv_create_topic;
      SwitchView svCreateTopic = ViewBindings.findChildViewById(rootView, id);
      if (svCreateTopic == null) {
        break missingId;
      }

      id = R.id.sv_like;
      SwitchView svLike = ViewBindings.findChildViewById(rootView, id);
      if (svLike == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a LinearLayout or this cast
      // throws.
      return new ActivityManageRewardedActionsBinding((LinearLayout) rootView, svChat,
          svCreateComment, svCreateTopic, svLike, toolbar);
    }
    // getResourceName converts the stored id into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
