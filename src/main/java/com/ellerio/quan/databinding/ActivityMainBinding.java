/*
 * Binds the main screen layout to typed fields: four tab TextViews, a new-message count, two
 * red-point views and a PowerViewPager under a LinearLayout root. Callers use inflate to build the
 * layout, or bind on an existing root. bind finds all eight children before the private
 * constructor stores them, so each field of a returned binding is non-null. The first absent id
 * ends the lookups with an exception that names it.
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
import com.ellerio.quan.views.PowerViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiscover;

  @NonNull
  public final TextView tvDynamics;

  @NonNull
  public final TextView tvGroups;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvNewMessageCount;

  /**
   * The two red-point fields are typed only as View, so any widget with these ids is accepted.
   */
  @NonNull
  public final View vMeRedPoint;

  @NonNull
  public final View vMessageRedPoint;

  /**
   * The lookup result is cast to PowerViewPager on assignment. A plain view with this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final PowerViewPager vpContainer;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiscover,
      @NonNull TextView tvDynamics, @NonNull TextView tvGroups, @NonNull TextView tvMe,
      @NonNull TextView tvNewMessageCount, @NonNull View vMeRedPoint,
      @NonNull View vMessageRedPoint, @NonNull PowerViewPager vpContainer) {
    this.rootView = rootView;
    this.tvDiscover = tvDiscover;
    this.tvDynamics = tvDynamics;
    this.tvGroups = tvGroups;
    this.tvMe = tvMe;
    this.tvNewMessageCount = tvNewMessageCount;
    this.vMeRedPoint = vMeRedPoint;
    this.vMessageRedPoint = vMessageRedPoint;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root that bind needs. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the eight children in declaration order and stops at the first one not found.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_discover;
      TextView tvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscover == null) {
        break missingId;
      }

      id = R.id.tv_dynamics;
      TextView tvDynamics = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamics == null) {
        break missingId;
      }

      id = R.id.tv_groups;
      TextView tvGroups = ViewBindings.findChildViewById(rootView, id);
      if (tvGroups == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_new_message_count;
      TextView tvNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageCount == null) {
        break missingId;
      }

      id = R.id.v_me_red_point;
      View vMeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vMeRedPoint == null) {
        break missingId;
      }

      id = R.id.v_message_red_point;
      View vMessageRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vMessageRedPoint == null) {
        break missingId;
      }

      // Example: if only vp_container is absent, the first seven lookups succeed, then id holds
      // R.id.vp_container, and the break skips straight to the exception.
      id = R.id.vp_container;
      PowerViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, tvDiscover, tvDynamics, tvGroups,
          tvMe, tvNewMessageCount, vMeRedPoint, vMessageRedPoint, vpContainer);
    }
    // getResourceName converts the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
