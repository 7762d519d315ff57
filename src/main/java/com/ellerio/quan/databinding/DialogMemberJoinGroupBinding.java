/*
 * Binds the views of the dialog_member_join_group layout to typed fields so callers can reach them
 * without lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each of the eight required children by resource ID in a fixed order and stores them in a
 * new instance. A missing child stops binding with an exception naming that ID. Instances hold no
 * other state, and their fields are final.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class DialogMemberJoinGroupBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot, typed as the
   * ConstraintLayout that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final SimpleDraweeView sdvGroupBackground;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupInfo;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvOwnerName;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private DialogMemberJoinGroupBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageButton ibClose, @NonNull SimpleDraweeView sdvGroupBackground,
      @NonNull TextView tvGroupDesc, @NonNull TextView tvGroupInfo, @NonNull TextView tvGroupName,
      @NonNull TextView tvJoin, @NonNull TextView tvOwnerName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ibClose = ibClose;
    this.sdvGroupBackground = sdvGroupBackground;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupInfo = tvGroupInfo;
    this.tvGroupName = tvGroupName;
    this.tvJoin = tvJoin;
    this.tvOwnerName = tvOwnerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false so the call returns the layout root itself rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_member_join_group, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberJoinGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Lookups run in this order and stop at the first failure, so if both ib_close and tv_join are
    // missing, only ib_close is named in the message.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.sdv_group_background;
      SimpleDraweeView sdvGroupBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvGroupBackground == null) {
        break missingId;
      }

      id = R.id.tv_group_desc;
      TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_info;
      TextView tvGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupInfo == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogMemberJoinGroupBinding((ConstraintLayout) rootView, barrier, ibClose,
          sdvGroupBackground, tvGroupDesc, tvGroupInfo, tvGroupName, tvJoin, tvOwnerName);
    }
    // Turns the numeric ID of the first missing view into its resource name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
