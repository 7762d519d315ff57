/*
 * Binds the item_bulletins layout, a FrameLayout root containing a loading ProgressBar and a
 * CircleWebView, and exposes both as final fields. Both inflate overloads create the views
 * detached, add them to the parent if asked, and pass the root to bind. bind requires
 * progressbar_loading and then wv_browser to be present.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.CircleWebView;

public final class ItemBulletinsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final CircleWebView wvBrowser;

  private ItemBulletinsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbarLoading, @NonNull CircleWebView wvBrowser) {
    this.rootView = rootView;
    this.progressbarLoading = progressbarLoading;
    this.wvBrowser = wvBrowser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBulletinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBulletinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout root rather than the
    // parent, which bind relies on when it casts it to FrameLayout.
    View root = inflater.inflate(R.layout.item_bulletins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBulletinsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      CircleWebView wvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (wvBrowser == null) {
        break missingId;
      }

      return new ItemBulletinsBinding((FrameLayout) rootView, progressbarLoading, wvBrowser);
    }
    // Reports the first missing child by resource name; a tree lacking both views names only
    // progressbar_loading, because that view is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
