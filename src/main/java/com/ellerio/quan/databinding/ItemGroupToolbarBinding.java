/*
 * Inflates or wraps a toolbar layout whose root is a DoubleClickableToolbar holding back, search
 * and settings icons and a title. Both inflate overloads lead to bind. bind looks up the children
 * in the root's subtree in a fixed order, casts the root midway, and either builds the holder or
 * throws, naming the first missing id. The root is exposed twice, as the private rootView and as
 * the public toolbar.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.DoubleClickableToolbar;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class ItemGroupToolbarBinding implements ViewBinding {
  @NonNull
  private final DoubleClickableToolbar rootView;

  @NonNull
  public final ForegroundSimpleDraweeView ivBack;

  /**
   * The search and settings icons are typed differently, an ImageButton and an ImageView, and the
   * lookup returns each as that class.
   */
  @NonNull
  public final ImageButton ivSearch;

  @NonNull
  public final ImageView ivSettings;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final DoubleClickableToolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ItemGroupToolbarBinding(@NonNull DoubleClickableToolbar rootView,
      @NonNull ForegroundSimpleDraweeView ivBack, @NonNull ImageButton ivSearch,
      @NonNull ImageView ivSettings, @NonNull DoubleClickableToolbar toolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivSettings = ivSettings;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public DoubleClickableToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the toolbar rather than parent, while parent still provides
    // layout params; attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ForegroundSimpleDraweeView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageButton ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById looks only below it.
      // This cast runs before the tv_toolbar_title lookup, so a root of the wrong type throws
      // ClassCastException even if that title view is missing.
      DoubleClickableToolbar toolbar = (DoubleClickableToolbar) rootView;

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView and toolbar are the same object, cast twice.
      return new ItemGroupToolbarBinding((DoubleClickableToolbar) rootView, ivBack, ivSearch,
          ivSettings, toolbar, tvToolbarTitle);
    }
    // For example, if iv_settings is absent, lookups stop there and the message names iv_settings,
    // even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
