/*
 * Binds item_footprint_toolbar, whose root is itself the DoubleClickableToolbar. The same view
 * object is returned by getRoot and exposed as the toolbar field. inflate builds it and calls
 * bind, which does no child lookups and only casts the root.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.views.DoubleClickableToolbar;

/**
 * View Binding object for item_footprint_toolbar.xml
 */
public final class ItemFootprintToolbarBinding implements ViewBinding {
  @NonNull
  private final DoubleClickableToolbar rootView;

  /**
   * Refers to the same object as rootView, because the toolbar is the layout root rather than a
   * child.
   */
  @NonNull
  public final DoubleClickableToolbar toolbar;

  private ItemFootprintToolbarBinding(@NonNull DoubleClickableToolbar rootView,
      @NonNull DoubleClickableToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DoubleClickableToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootprintToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootprintToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only. The view is attached below when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_footprint_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootprintToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the toolbar, so it is cast instead of being searched for by id. This
    // throws ClassCastException if the root is another type.
    DoubleClickableToolbar toolbar = (DoubleClickableToolbar) rootView;

    // Both arguments are the same view, so rootView and toolbar always refer to one object.
    return new ItemFootprintToolbarBinding((DoubleClickableToolbar) rootView, toolbar);
  }
}
