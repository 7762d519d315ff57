/*
 * Binds the second member-poster item: it inflates item_member_poster_2, or wraps a view already
 * made from it, and exposes a LinearLayout root with a ForegroundSimpleDraweeView and four
 * TextViews. Both inflate overloads end in bind, which searches for each child in a fixed order
 * and builds the binding only when all five are present, otherwise throwing NullPointerException
 * naming the first id that was not found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

/**
 * All fields are final and set once by the private constructor, which only bind calls after every
 * lookup succeeds.
 */
public final class ItemMemberPoster2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTopicLikeCount;

  @NonNull
  public final TextView tvUsername;

  private ItemMemberPoster2Binding(@NonNull LinearLayout rootView,
      @NonNull ForegroundSimpleDraweeView sdvAvatar, @NonNull TextView tvDesc,
      @NonNull TextView tvRole, @NonNull TextView tvTopicLikeCount, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvDesc = tvDesc;
    this.tvRole = tvRole;
    this.tvTopicLikeCount = tvTopicLikeCount;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPoster2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPoster2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.item_member_poster_2, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPoster2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.sdv_avatar;
      // sdv_avatar is searched first; if it and tv_role are both absent, only sdv_avatar appears
      // in the error.
      ForegroundSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_topic_like_count;
      TextView tvTopicLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even with all five children
      // found.
      return new ItemMemberPoster2Binding((LinearLayout) rootView, sdvAvatar, tvDesc, tvRole,
          tvTopicLikeCount, tvUsername);
    }
    // id holds the id whose lookup returned null, since each search assigns id before running.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
