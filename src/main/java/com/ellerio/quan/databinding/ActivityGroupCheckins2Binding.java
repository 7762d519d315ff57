/*
 * Binds the activity_group_checkins2 layout, whose root is a LinearLayout, to typed references.
 * They cover a toolbar, a PowerViewPager and three parallel Closed, Ongoing and Over groups, each
 * a LinearLayout, a TextView and a divider View. inflate inflates the layout and passes the root
 * to bind, which looks up each id in order and builds the binding through the private constructor.
 * A missing id makes bind throw a NullPointerException that names it, so no field of a returned
 * binding is null.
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
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGroupCheckins2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvClosed;

  @NonNull
  public final TextView tvOngoing;

  @NonNull
  public final TextView tvOver;

  /**
   * tvClosed and vClosedBottomDivider share this field's name, and the Ongoing and Over fields
   * repeat the same trio.
   */
  @NonNull
  public final LinearLayout vClosed;

  @NonNull
  public final View vClosedBottomDivider;

  @NonNull
  public final LinearLayout vOngoing;

  @NonNull
  public final View vOngoingBottomDivider;

  @NonNull
  public final LinearLayout vOver;

  @NonNull
  public final View vOverBottomDivider;

  @NonNull
  public final PowerViewPager viewPager;

  private ActivityGroupCheckins2Binding(@NonNull LinearLayout rootView,
      @NonNull XmqToolbar toolbar, @NonNull TextView tvClosed, @NonNull TextView tvOngoing,
      @NonNull TextView tvOver, @NonNull LinearLayout vClosed, @NonNull View vClosedBottomDivider,
      @NonNull LinearLayout vOngoing, @NonNull View vOngoingBottomDivider,
      @NonNull LinearLayout vOver, @NonNull View vOverBottomDivider,
      @NonNull PowerViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvClosed = tvClosed;
    this.tvOngoing = tvOngoing;
    this.tvOver = tvOver;
    this.vClosed = vClosed;
    this.vClosedBottomDivider = vClosedBottomDivider;
    this.vOngoing = vOngoing;
    this.vOngoingBottomDivider = vOngoingBottomDivider;
    this.vOver = vOver;
    this.vOverBottomDivider = vOverBottomDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCheckins2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCheckins2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself is returned; a non-null parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_group_checkins2, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root. Any other root class throws ClassCastException at the constructor
   * call, but only after all eleven lookups have succeeded.
   */
  @NonNull
  public static ActivityGroupCheckins2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The generic lookup is cast to XmqToolbar here, so a view with this id but another class
      // throws ClassCastException.
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClosed;
      TextView tvClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvClosed == null) {
        break missingId;
      }

      id = R.id.tvOngoing;
      TextView tvOngoing = ViewBindings.findChildViewById(rootView, id);
      if (tvOngoing == null) {
        break missingId;
      }

      id = R.id.tvOver;
      TextView tvOver = ViewBindings.findChildViewById(rootView, id);
      if (tvOver == null) {
        break missingId;
      }

      id = R.id.vClosed;
      LinearLayout vClosed = ViewBindings.findChildViewById(rootView, id);
      if (vClosed == null) {
        break missingId;
      }

      id = R.id.vClosedBottomDivider;
      View vClosedBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vClosedBottomDivider == null) {
        break missingId;
      }

      id = R.id.vOngoing;
      LinearLayout vOngoing = ViewBindings.findChildViewById(rootView, id);
      if (vOngoing == null) {
        break missingId;
      }

      id = R.id.vOngoingBottomDivider;
      View vOngoingBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vOngoingBottomDivider == null) {
        break missingId;
      }

      id = R.id.vOver;
      LinearLayout vOver = ViewBindings.findChildViewById(rootView, id);
      if (vOver == null) {
        break missingId;
      }

      id = R.id.vOverBottomDivider;
      View vOverBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vOverBottomDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      PowerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGroupCheckins2Binding((LinearLayout) rootView, toolbar, tvClosed,
          tvOngoing, tvOver, vClosed, vClosedBottomDivider, vOngoing, vOngoingBottomDivider, vOver,
          vOverBottomDivider, viewPager);
    }
    // id still holds the last id tried, which is the missing one; if the toolbar is absent, for
    // example, the message names the id toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
