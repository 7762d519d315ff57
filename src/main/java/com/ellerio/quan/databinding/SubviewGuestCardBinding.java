/*
 * Binds the views of the subview_guest_card layout, whose root must be a LinearLayout. Both
 * inflate methods build the layout and hand its root to bind; the one-argument overload inflates
 * with no parent and does not attach. bind resolves fourteen views below the root by ID in a fixed
 * order and takes the root itself as vRoot. It stops at the first ID that is absent and reports it
 * in a NullPointerException, so an instance exists only when every view was found.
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
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class SubviewGuestCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final ForegroundTextView tvUsername;

  @NonNull
  public final View vBtnHorizontalDivider;

  @NonNull
  public final View vDescVerticalDivider;

  @NonNull
  public final ForegroundSimpleDraweeView vEditDesc;

  @NonNull
  public final View vEndSpace;

  /**
   * Same reference as rootView; it comes from casting the root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout vRoot;

  @NonNull
  public final ForegroundTextView vStartQuestion;

  @NonNull
  public final TextView vStickyHint;

  @NonNull
  public final View vTopSpace;

  @NonNull
  public final ForegroundLinearLayout vgAnswer;

  private SubviewGuestCardBinding(@NonNull LinearLayout rootView,
      @NonNull ForegroundSimpleDraweeView sdvAvatar, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerCount, @NonNull TextView tvDesc, @NonNull TextView tvRole,
      @NonNull ForegroundTextView tvUsername, @NonNull View vBtnHorizontalDivider,
      @NonNull View vDescVerticalDivider, @NonNull ForegroundSimpleDraweeView vEditDesc,
      @NonNull View vEndSpace, @NonNull LinearLayout vRoot,
      @NonNull ForegroundTextView vStartQuestion, @NonNull TextView vStickyHint,
      @NonNull View vTopSpace, @NonNull ForegroundLinearLayout vgAnswer) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvAnswer = tvAnswer;
    this.tvAnswerCount = tvAnswerCount;
    this.tvDesc = tvDesc;
    this.tvRole = tvRole;
    this.tvUsername = tvUsername;
    this.vBtnHorizontalDivider = vBtnHorizontalDivider;
    this.vDescVerticalDivider = vDescVerticalDivider;
    this.vEditDesc = vEditDesc;
    this.vEndSpace = vEndSpace;
    this.vRoot = vRoot;
    this.vStartQuestion = vStartQuestion;
    this.vStickyHint = vStickyHint;
    this.vTopSpace = vTopSpace;
    this.vgAnswer = vgAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGuestCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGuestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.subview_guest_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGuestCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id naming the view that was not
      // found; the order here decides which ID is reported when several are missing.
      id = R.id.sdv_avatar;
      ForegroundSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_count;
      TextView tvAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCount == null) {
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
      // The lookup is cast to the declared type on assignment, so a view with this ID but of
      // another class throws ClassCastException rather than being reported as missing.
      ForegroundTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.v_btn_horizontal_divider;
      // Declared as plain View, so any view class with this ID passes.
      View vBtnHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBtnHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.v_desc_vertical_divider;
      View vDescVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDescVerticalDivider == null) {
        break missingId;
      }

      id = R.id.v_edit_desc;
      ForegroundSimpleDraweeView vEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (vEditDesc == null) {
        break missingId;
      }

      id = R.id.v_end_space;
      View vEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (vEndSpace == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout passes the ten checks
      // above and fails here with ClassCastException; if one of those ten IDs is missing, the
      // NullPointerException below is raised first.
      LinearLayout vRoot = (LinearLayout) rootView;

      id = R.id.v_start_question;
      ForegroundTextView vStartQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vStartQuestion == null) {
        break missingId;
      }

      id = R.id.v_sticky_hint;
      TextView vStickyHint = ViewBindings.findChildViewById(rootView, id);
      if (vStickyHint == null) {
        break missingId;
      }

      id = R.id.v_top_space;
      View vTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTopSpace == null) {
        break missingId;
      }

      id = R.id.vg_answer;
      ForegroundLinearLayout vgAnswer = ViewBindings.findChildViewById(rootView, id);
      if (vgAnswer == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and vRoot hold the same
      // reference.
      return new SubviewGuestCardBinding((LinearLayout) rootView, sdvAvatar, tvAnswer, tvAnswerCount,
          tvDesc, tvRole, tvUsername, vBtnHorizontalDivider, vDescVerticalDivider, vEditDesc,
          vEndSpace, vRoot, vStartQuestion, vStickyHint, vTopSpace, vgAnswer);
    }
    // Only reached through a break; for example, if every view but v_sticky_hint is present, id
    // still holds R.id.v_sticky_hint, the message names it, and v_top_space and vg_answer are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
