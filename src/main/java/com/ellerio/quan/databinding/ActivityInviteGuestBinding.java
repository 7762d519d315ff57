/*
 * Binds the activity_invite_guest layout, rooted in a ScrollView, to typed references for four
 * child views. The inflate overloads build the tree and delegate to bind. bind looks each view up
 * by id and constructs the binding only when all are present; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.alpha.AlphaLinearLayout;

public final class ActivityInviteGuestBinding implements ViewBinding {
  /**
   * Root kept private and returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView inviteGuestInvitableCount;

  @NonNull
  public final TextView inviteGuestMax;

  @NonNull
  public final AlphaLinearLayout vInvite;

  @NonNull
  public final XmqToolbar vToolbar;

  private ActivityInviteGuestBinding(@NonNull ScrollView rootView,
      @NonNull TextView inviteGuestInvitableCount, @NonNull TextView inviteGuestMax,
      @NonNull AlphaLinearLayout vInvite, @NonNull XmqToolbar vToolbar) {
    this.rootView = rootView;
    this.inviteGuestInvitableCount = inviteGuestInvitableCount;
    this.inviteGuestMax = inviteGuestMax;
    this.vInvite = vInvite;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off here so that the inflater returns the layout root. An attachToParent of
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_invite_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteGuestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.invite_guest_invitable_count;
      TextView inviteGuestInvitableCount = ViewBindings.findChildViewById(rootView, id);
      if (inviteGuestInvitableCount == null) {
        break missingId;
      }

      id = R.id.invite_guest_max;
      TextView inviteGuestMax = ViewBindings.findChildViewById(rootView, id);
      if (inviteGuestMax == null) {
        break missingId;
      }

      id = R.id.v_invite;
      AlphaLinearLayout vInvite = ViewBindings.findChildViewById(rootView, id);
      if (vInvite == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      XmqToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; any root that is not a ScrollView throws
      // ClassCastException.
      return new ActivityInviteGuestBinding((ScrollView) rootView, inviteGuestInvitableCount,
          inviteGuestMax, vInvite, vToolbar);
    }
    // getResourceName turns the id into a readable name, such as one ending in id/v_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
