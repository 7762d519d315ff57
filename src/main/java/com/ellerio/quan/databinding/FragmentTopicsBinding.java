/*
 * Binds the fragment_topics layout, whose FrameLayout root also serves as fragmentContainer, to a
 * list view, a refresh layout and a watermark view. inflate passes the inflated root to bind,
 * which checks the three child ids in order and throws on the first one missing; otherwise the
 * private constructor stores the references.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.WatermarkView;
import com.ellerio.quan.views.XmqRecyclerView;

public final class FragmentTopicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind casts the root and does no lookup, so the root itself
   * carries this role.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final XmqRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final WatermarkView mWaterMarkView;

  private FragmentTopicsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull XmqRecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSwipeRefreshLayout, @NonNull WatermarkView mWaterMarkView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mRecyclerView = mRecyclerView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.mWaterMarkView = mWaterMarkView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned, then adds it to parent only
    // when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root directly because findChildViewById searches only below the root and
      // would not find it; the cast throws a ClassCastException if the root is not a FrameLayout.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      // Checked in the order list, refresh layout, watermark; the first null leaves the block with
      // id set to that view's id.
      id = R.id.mRecyclerView;
      XmqRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SmartRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mWaterMarkView;
      WatermarkView mWaterMarkView = ViewBindings.findChildViewById(rootView, id);
      if (mWaterMarkView == null) {
        break missingId;
      }

      return new FragmentTopicsBinding((FrameLayout) rootView, fragmentContainer, mRecyclerView,
          mSwipeRefreshLayout, mWaterMarkView);
    }
    // Converts the failing id to its resource name for the message, so a missing mWaterMarkView is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
