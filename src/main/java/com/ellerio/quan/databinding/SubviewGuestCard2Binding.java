/*
 * Binds the views of subview_guest_card2 after they have been inflated straight into a caller's
 * parent, so the parent itself becomes the binding's root. inflate adds the layout's views to
 * parent and hands parent to bind, which looks up thirteen required views by ID in a fixed order.
 * The first lookup that returns null stops the search and raises a NullPointerException naming
 * that ID, so an instance exists only when every view was found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import java.util.Objects;

public final class SubviewGuestCard2Binding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, which after inflate is the
   * caller's parent rather than a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAnswerCountRightArrow;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvAskHim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View vBottomSpace;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final TextView vEditDesc;

  @NonNull
  public final TextView vOwnerAndGuestStickyHint;

  @NonNull
  public final View vTopSpace;

  @NonNull
  public final LinearLayout vgAnswerCount;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private SubviewGuestCard2Binding(@NonNull View rootView,
      @NonNull ImageView ivAnswerCountRightArrow, @NonNull ForegroundSimpleDraweeView sdvAvatar,
      @NonNull TextView tvAnswerCount, @NonNull TextView tvAskHim, @NonNull TextView tvDesc,
      @NonNull TextView tvRole, @NonNull TextView tvUsername, @NonNull View vBottomSpace,
      @NonNull LinearLayout vContent, @NonNull TextView vEditDesc,
      @NonNull TextView vOwnerAndGuestStickyHint, @NonNull View vTopSpace,
      @NonNull LinearLayout vgAnswerCount) {
    this.rootView = rootView;
    this.ivAnswerCountRightArrow = ivAnswerCountRightArrow;
    this.sdvAvatar = sdvAvatar;
    this.tvAnswerCount = tvAnswerCount;
    this.tvAskHim = tvAskHim;
    this.tvDesc = tvDesc;
    this.tvRole = tvRole;
    this.tvUsername = tvUsername;
    this.vBottomSpace = vBottomSpace;
    this.vContent = vContent;
    this.vEditDesc = vEditDesc;
    this.vOwnerAndGuestStickyHint = vOwnerAndGuestStickyHint;
    this.vTopSpace = vTopSpace;
    this.vgAnswerCount = vgAnswerCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent that was given to inflate, which may also hold views that do not belong
    // to this layout.
    return rootView;
  }

  @NonNull
  public static SubviewGuestCard2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No overload without a parent exists here; a null parent is rejected up front with a
    // NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent and returns parent, so its
    // result is not needed and parent is bound instead. Calling this twice on one parent adds a
    // second copy, and bind then finds the first copy's views, since the search walks the parent's
    // children in index order.
    inflater.inflate(R.layout.subview_guest_card2, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewGuestCard2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id holding the ID that was not
      // found; this order decides which ID is reported when several are missing.
      id = R.id.iv_answer_count_right_arrow;
      ImageView ivAnswerCountRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerCountRightArrow == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      // The generic lookup is cast to the declared type on assignment, so a view with this ID but
      // of another class throws ClassCastException instead of reaching the missing-ID branch.
      ForegroundSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_answer_count;
      TextView tvAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_ask_him;
      TextView tvAskHim = ViewBindings.findChildViewById(rootView, id);
      if (tvAskHim == null) {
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

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.v_bottom_space;
      // Declared as plain View, so any view class with this ID passes the check.
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
        break missingId;
      }

      id = R.id.v_content;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_edit_desc;
      TextView vEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (vEditDesc == null) {
        break missingId;
      }

      id = R.id.v_owner_and_guest_sticky_hint;
      TextView vOwnerAndGuestStickyHint = ViewBindings.findChildViewById(rootView, id);
      if (vOwnerAndGuestStickyHint == null) {
        break missingId;
      }

      id = R.id.v_top_space;
      View vTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTopSpace == null) {
        break missingId;
      }

      id = R.id.vg_answer_count;
      LinearLayout vgAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (vgAnswerCount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new SubviewGuestCard2Binding(rootView, ivAnswerCountRightArrow, sdvAvatar,
          tvAnswerCount, tvAskHim, tvDesc, tvRole, tvUsername, vBottomSpace, vContent, vEditDesc,
          vOwnerAndGuestStickyHint, vTopSpace, vgAnswerCount);
    }
    // Only reached through a break; for example, if only v_content is absent, the nine earlier
    // lookups succeed, id still holds R.id.v_content, and the message ends with a name such as
    // package:id/v_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
