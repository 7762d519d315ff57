/*
 * Wraps the inflated activity_bulletins layout and holds direct references to its close button,
 * indicator group and pager. inflate creates the view tree and hands it to bind. bind looks up
 * each required child by id and either builds the binding or throws, naming the first id it could
 * not find. Callers keep the binding and read its public fields instead of repeating view lookups.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerViewPager;

public final class ActivityBulletinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final RadioGroup rgIndicators;

  @NonNull
  public final PowerViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ActivityBulletinsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose,
      @NonNull RadioGroup rgIndicators, @NonNull PowerViewPager viewPager) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.rgIndicators = rgIndicators;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulletinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulletinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take the root's layout params
    // from parent without adding the root to it. Attaching happens on the next lines, and it needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bulletins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulletinsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rg_indicators;
      RadioGroup rgIndicators = ViewBindings.findChildViewById(rootView, id);
      if (rgIndicators == null) {
        break missingId;
      }

      id = R.id.view_pager;
      PowerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBulletinsBinding((LinearLayout) rootView, ibClose, rgIndicators,
          viewPager);
    }
    // getResourceName turns the integer id into a readable name such as the package followed by
    // id/view_pager, so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
