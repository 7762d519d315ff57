/*
 * Holds references to a blocked-member row: an avatar view, a name TextView and an unblock
 * TextView, all under a ConstraintLayout root. inflate creates R.layout.subview_blocked_member and
 * hands the root to bind. bind looks up the avatar first, then the name and then the unblock text,
 * building the binding only when all three are present. Any absent id causes an exception that
 * names that id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubviewBlockedMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView avatarView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnBlock;

  /**
   * Private and called only from bind, so a binding never holds a null view reference.
   */
  private SubviewBlockedMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForegroundSimpleDraweeView avatarView, @NonNull TextView tvName,
      @NonNull TextView tvUnBlock) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvName = tvName;
    this.tvUnBlock = tvUnBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewBlockedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewBlockedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout params only. Attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.subview_blocked_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewBlockedMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarView;
      // A view with this id that is not a ForegroundSimpleDraweeView fails with ClassCastException
      // on assignment rather than reaching the error path.
      ForegroundSimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnBlock;
      TextView tvUnBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBlock == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new SubviewBlockedMemberBinding((ConstraintLayout) rootView, avatarView, tvName,
          tvUnBlock);
    }
    // id still holds the last id tried. If the avatar is found but tvName is not, for example, the
    // message names tvName, and tvUnBlock is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
