/*
 * Binds the large-gallery layout, rooted at a FrameLayout, to a RadioGroup, a TextView, a
 * PowerViewPager and vRoot, which is the root itself. inflate builds the tree and passes it to
 * bind. bind finds the three children by id and throws NullPointerException naming the first
 * missing one, so any returned binding has all four fields set.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerViewPager;

public final class ActivityLargeGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup rgIndicators;

  @NonNull
  public final TextView tvNumberIndicators;

  @NonNull
  public final FrameLayout vRoot;

  @NonNull
  public final PowerViewPager viewPager;

  private ActivityLargeGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup rgIndicators, @NonNull TextView tvNumberIndicators,
      @NonNull FrameLayout vRoot, @NonNull PowerViewPager viewPager) {
    this.rootView = rootView;
    this.rgIndicators = rgIndicators;
    this.tvNumberIndicators = tvNumberIndicators;
    this.vRoot = vRoot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_large_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeGalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rg_indicators;
      // Checks run rg_indicators, then tv_number_indicators, then view_pager; if both
      // rg_indicators and view_pager are absent, only rg_indicators is reported.
      RadioGroup rgIndicators = ViewBindings.findChildViewById(rootView, id);
      if (rgIndicators == null) {
        break missingId;
      }

      id = R.id.tv_number_indicators;
      TextView tvNumberIndicators = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberIndicators == null) {
        break missingId;
      }

      // vRoot is the root cast, not a child lookup, so it needs no null check; its place between
      // lookups has no effect on their order or outcome.
      FrameLayout vRoot = (FrameLayout) rootView;

      id = R.id.view_pager;
      PowerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and vRoot are the same FrameLayout object.
      return new ActivityLargeGalleryBinding((FrameLayout) rootView, rgIndicators,
          tvNumberIndicators, vRoot, viewPager);
    }
    // The message carries the full name, e.g. "com.ellerio.quan:id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
