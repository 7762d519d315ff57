/*
 * Binds a FrameLayout-rooted layout that holds a RecyclerView for buckets and a separate view
 * named as an empty mask, both required. inflate builds the view tree, adds it to a parent when
 * asked, and hands the root to bind. bind can also be called on a root inflated elsewhere. Lookups
 * run in a fixed order, and the first missing view ends the search with a NullPointerException
 * naming its id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ViewBucketsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvBuckets;

  @NonNull
  public final View vEmptyMask;

  private ViewBucketsLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvBuckets,
      @NonNull View vEmptyMask) {
    this.rootView = rootView;
    this.rvBuckets = rvBuckets;
    this.vEmptyMask = vEmptyMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBucketsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBucketsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_buckets_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views in {@code rootView} into a new instance of
   * {@link ViewBucketsLayoutBinding}.
   *
   * @throws NullPointerException if a required view is missing from {@code rootView}.
   */
  @NonNull
  public static ViewBucketsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_buckets;
      RecyclerView rvBuckets = ViewBindings.findChildViewById(rootView, id);
      if (rvBuckets == null) {
        break missingId;
      }

      id = R.id.v_empty_mask;
      View vEmptyMask = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyMask == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and getRoot relies on that to return the
      // narrower type.
      return new ViewBucketsLayoutBinding((FrameLayout) rootView, rvBuckets, vEmptyMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
