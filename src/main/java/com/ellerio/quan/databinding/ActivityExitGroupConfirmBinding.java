/*
 * Binds the exit group confirmation layout and keeps five of its child views, among them a
 * checkbox, a button-like text view, a tips text, a notice container and a toolbar. The inflate
 * overloads create the hierarchy from the layout resource and hand its root to bind. bind finds
 * each child in turn, stops at the first that is absent, and otherwise returns a binding whose
 * fields all point into that one tree.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class ActivityExitGroupConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbExitGroupCountdownConfirm;

  @NonNull
  public final AlphaTextView exitGroupButton;

  @NonNull
  public final TextView exitGroupTips;

  /**
   * A second LinearLayout inside the tree, separate from the private root.
   */
  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final XmqToolbar toolbar;

  /**
   * Reachable only through bind, after every lookup has produced a view.
   */
  private ActivityExitGroupConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbExitGroupCountdownConfirm, @NonNull AlphaTextView exitGroupButton,
      @NonNull TextView exitGroupTips, @NonNull LinearLayout noticeLayout,
      @NonNull XmqToolbar toolbar) {
    this.rootView = rootView;
    this.cbExitGroupCountdownConfirm = cbExitGroupCountdownConfirm;
    this.exitGroupButton = exitGroupButton;
    this.exitGroupTips = exitGroupTips;
    this.noticeLayout = noticeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitGroupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root is detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitGroupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left unattached, so bind receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_exit_group_confirm, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitGroupConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cb_exit_group_countdown_confirm;
      CheckBox cbExitGroupCountdownConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbExitGroupCountdownConfirm == null) {
        break missingId;
      }

      id = R.id.exitGroupButton;
      // The lookup's generic return is cast to AlphaTextView at this assignment, so a view of
      // another type with this id throws ClassCastException.
      AlphaTextView exitGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (exitGroupButton == null) {
        break missingId;
      }

      id = R.id.exitGroupTips;
      TextView exitGroupTips = ViewBindings.findChildViewById(rootView, id);
      if (exitGroupTips == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      // This lookup searches below rootView, so the id must belong to a descendant; the root
      // LinearLayout itself is not matched.
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityExitGroupConfirmBinding((LinearLayout) rootView,
          cbExitGroupCountdownConfirm, exitGroupButton, exitGroupTips, noticeLayout, toolbar);
    }
    // id keeps the value set before the failing lookup. A missing notice_layout, for instance,
    // yields a message ending in package:id/notice_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
