/*
 * Binds the activity_invite_partner layout, rooted in a ScrollView, to typed references for five
 * child views. Both inflate overloads create the tree and hand it to bind. bind checks the views
 * by id in field order and passes them to the private constructor. The first missing id is
 * reported in a NullPointerException, so no binding is returned partly filled.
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

public final class ActivityInvitePartnerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView invitePartnerInvitableCount;

  @NonNull
  public final TextView invitePartnerMax;

  @NonNull
  public final TextView tvPartnerExample;

  @NonNull
  public final AlphaLinearLayout vInvite;

  @NonNull
  public final XmqToolbar vToolbar;

  /**
   * Only bind calls this, after all five lookups succeed, so every field is non-null.
   */
  private ActivityInvitePartnerBinding(@NonNull ScrollView rootView,
      @NonNull TextView invitePartnerInvitableCount, @NonNull TextView invitePartnerMax,
      @NonNull TextView tvPartnerExample, @NonNull AlphaLinearLayout vInvite,
      @NonNull XmqToolbar vToolbar) {
    this.rootView = rootView;
    this.invitePartnerInvitableCount = invitePartnerInvitableCount;
    this.invitePartnerMax = invitePartnerMax;
    this.tvPartnerExample = tvPartnerExample;
    this.vInvite = vInvite;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitePartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind. Attaching is done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invite_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitePartnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves id at the first
    // missing view.
    missingId: {
      id = R.id.invite_partner_invitable_count;
      // The variable's type sets the cast inside findChildViewById. A view with this id that is
      // not a TextView therefore fails with ClassCastException.
      TextView invitePartnerInvitableCount = ViewBindings.findChildViewById(rootView, id);
      if (invitePartnerInvitableCount == null) {
        break missingId;
      }

      id = R.id.invite_partner_max;
      TextView invitePartnerMax = ViewBindings.findChildViewById(rootView, id);
      if (invitePartnerMax == null) {
        break missingId;
      }

      id = R.id.tv_partner_example;
      TextView tvPartnerExample = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerExample == null) {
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

      return new ActivityInvitePartnerBinding((ScrollView) rootView, invitePartnerInvitableCount,
          invitePartnerMax, tvPartnerExample, vInvite, vToolbar);
    }
    // Converts the int id to its resource name for the message, such as one ending in
    // id/tv_partner_example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
