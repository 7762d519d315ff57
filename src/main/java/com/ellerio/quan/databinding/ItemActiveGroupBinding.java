/*
 * Inflates or binds the item_active_group layout and exposes its rank image, background image and
 * two text views as typed fields on a ForegroundLinearLayout root. Both inflate overloads build
 * the view tree detached, optionally add it to the parent, then hand it to bind. bind looks up
 * every child by ID before the private constructor stores them. A binding therefore either holds
 * all four children or is never built.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class ItemActiveGroupBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final SimpleDraweeView sdvBackground;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvRank;

  private ItemActiveGroupBinding(@NonNull ForegroundLinearLayout rootView, @NonNull ImageView ivRank,
      @NonNull SimpleDraweeView sdvBackground, @NonNull TextView tvGroupName,
      @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.sdvBackground = sdvBackground;
    this.tvGroupName = tvGroupName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view, so the add happens once, on the next lines.
    View root = inflater.inflate(R.layout.item_active_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Each lookup first stores its ID in id so that, after a break, the code below names the
      // exact view that was absent; lookups run in field order and stop at the first miss.
      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      SimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new ItemActiveGroupBinding((ForegroundLinearLayout) rootView, ivRank, sdvBackground,
          tvGroupName, tvRank);
    }
    // Resolves the numeric ID to its full resource name, so a missing tv_rank yields a message
    // ending in a name of the form package:id/tv_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
