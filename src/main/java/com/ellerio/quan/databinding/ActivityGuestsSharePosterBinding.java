/*
 * Holds the views of the activity_guests_share_poster layout. inflate builds that layout and
 * passes its LinearLayout root to bind. bind resolves five required children by id and either
 * constructs the binding or throws a NullPointerException that names the first id it could not
 * find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.QuestioneesPosterView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGuestsSharePosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbShowGuest;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final QuestioneesPosterView vPoster;

  @NonNull
  public final BottomShareLayoutView vShareLayout;

  @NonNull
  public final FrameLayout vgShowGuest;

  /**
   * Reached only from bind after all five views are known to be non-null; it stores them without
   * further checks.
   */
  private ActivityGuestsSharePosterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbShowGuest, @NonNull XmqToolbar tbBar,
      @NonNull QuestioneesPosterView vPoster, @NonNull BottomShareLayoutView vShareLayout,
      @NonNull FrameLayout vgShowGuest) {
    this.rootView = rootView;
    this.cbShowGuest = cbShowGuest;
    this.tbBar = tbBar;
    this.vPoster = vPoster;
    this.vShareLayout = vShareLayout;
    this.vgShowGuest = vgShowGuest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestsSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestsSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; a true attachToParent adds it afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_guests_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestsSharePosterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and each one sets id first, so a break always leaves id on
    // the first view that was not found.
    missingId: {
      id = R.id.cb_show_guest;
      // Searches beneath rootView only; a view whose own id is cb_show_guest at the root would not
      // match.
      CheckBox cbShowGuest = ViewBindings.findChildViewById(rootView, id);
      if (cbShowGuest == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.v_poster;
      QuestioneesPosterView vPoster = ViewBindings.findChildViewById(rootView, id);
      if (vPoster == null) {
        break missingId;
      }

      id = R.id.v_share_layout;
      BottomShareLayoutView vShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (vShareLayout == null) {
        break missingId;
      }

      id = R.id.vg_show_guest;
      FrameLayout vgShowGuest = ViewBindings.findChildViewById(rootView, id);
      if (vgShowGuest == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the root element of the layout; any other root type throws a
      // ClassCastException here.
      return new ActivityGuestsSharePosterBinding((LinearLayout) rootView, cbShowGuest, tbBar,
          vPoster, vShareLayout, vgShowGuest);
    }
    // Example: if tb_bar is missing but cb_show_guest is present, the block exits at the second
    // check, id equals R.id.tb_bar, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
