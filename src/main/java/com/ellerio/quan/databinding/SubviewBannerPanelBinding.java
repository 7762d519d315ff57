/*
 * Binds a banner panel whose views are inflated straight into a caller-supplied parent, instead of
 * under a root of its own. That parent becomes the binding's root, and bind then looks up the
 * RadioGroup of indicators and the PowerViewPager beneath it.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerViewPager;

import java.util.Objects;

public final class SubviewBannerPanelBinding implements ViewBinding {
  /**
   * Typed as plain View because this root is whatever container the caller passed in, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup rgIndicators;

  @NonNull
  public final PowerViewPager viewPager;

  private SubviewBannerPanelBinding(@NonNull View rootView, @NonNull RadioGroup rgIndicators,
      @NonNull PowerViewPager viewPager) {
    this.rootView = rootView;
    this.rgIndicators = rgIndicators;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewBannerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The only inflate overload requires a parent. A null parent fails at once with
    // NullPointerException carrying the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views into parent. bind therefore receives
    // parent itself, and getRoot returns the caller's container.
    inflater.inflate(R.layout.subview_banner_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewBannerPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rgIndicators;
      RadioGroup rgIndicators = ViewBindings.findChildViewById(rootView, id);
      if (rgIndicators == null) {
        break missingId;
      }

      id = R.id.viewPager;
      PowerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any container holding both ids yields a binding.
      return new SubviewBannerPanelBinding(rootView, rgIndicators, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
