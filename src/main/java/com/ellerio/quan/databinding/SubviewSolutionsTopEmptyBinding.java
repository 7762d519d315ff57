/*
 * Gives typed access to the views of the subview_solutions_top_empty layout: a FrameLayout root,
 * an ImageView, a LinearLayout and a ForegroundTextView. Both inflate overloads create the layout
 * and pass its root to bind. bind looks up each child by id and either builds the binding or
 * throws, so an instance exists only when all three children were found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class SubviewSolutionsTopEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final ForegroundTextView vTask;

  private SubviewSolutionsTopEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView9, @NonNull LinearLayout linearLayout18,
      @NonNull ForegroundTextView vTask) {
    this.rootView = rootView;
    this.imageView9 = imageView9;
    this.linearLayout18 = linearLayout18;
    this.vTask = vTask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSolutionsTopEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSolutionsTopEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only to resolve layout params. It
    // is added afterwards only when attachToParent is true. In that case parent must be non-null,
    // or addView fails.
    View root = inflater.inflate(R.layout.subview_solutions_top_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSolutionsTopEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order imageView9, linearLayout18, vTask. After each lookup, id still
    // holds the id just tried, so a break reports that id. For example, if linearLayout18 is
    // absent, the message names linearLayout18 even though imageView9 was found.
    missingId: {
      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.vTask;
      ForegroundTextView vTask = ViewBindings.findChildViewById(rootView, id);
      if (vTask == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new SubviewSolutionsTopEmptyBinding((FrameLayout) rootView, imageView9, linearLayout18,
          vTask);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
