/*
 * Binds the invite-code list item: it inflates item_invite_code, or wraps a view already inflated
 * from it, and keeps typed references to the root LinearLayout and its six child views. Both
 * inflate overloads end in bind. bind looks the children up in a fixed order and calls the
 * constructor only when every one is found, so no public field is ever null.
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
import com.ellerio.quan.views.IconButton;

/**
 * Each field is final and set once by the private constructor, and only bind calls that
 * constructor, so an instance can only exist with all views present.
 */
public final class ItemInviteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvUsed;

  @NonNull
  public final TextView tvViewDetails;

  @NonNull
  public final TextView tvViewShare;

  @NonNull
  public final View vLine;

  @NonNull
  public final IconButton vShare;

  private ItemInviteCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvUsed, @NonNull TextView tvViewDetails, @NonNull TextView tvViewShare,
      @NonNull View vLine, @NonNull IconButton vShare) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvUsed = tvUsed;
    this.tvViewDetails = tvViewDetails;
    this.tvViewShare = tvViewShare;
    this.vLine = vLine;
    this.vShare = vShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent without adding the root to it yet.
    View root = inflater.inflate(R.layout.item_invite_code, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_code;
      // For example, if tv_code and tv_used are found but tv_view_details is not, id still holds
      // R.id.tv_view_details when the break leaves the block, so that name is reported and the
      // remaining views are never searched.
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_used;
      TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      id = R.id.tv_view_details;
      TextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      id = R.id.tv_view_share;
      TextView tvViewShare = ViewBindings.findChildViewById(rootView, id);
      if (tvViewShare == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_share;
      IconButton vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all six
      // children were found.
      return new ItemInviteCodeBinding((LinearLayout) rootView, tvCode, tvUsed, tvViewDetails,
          tvViewShare, vLine, vShare);
    }
    // Reached only through a break, so id is the first id whose lookup returned null;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
