/*
 * Binds the activity_simple_browser layout: a back button, a title, a loading view and a
 * FixedWebView under a LinearLayout root. Inflation and bind share one path, and bind will not
 * construct the object until all four children are located, so callers can use the public fields
 * without null checks.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.FixedWebView;
import com.ellerio.quan.views.WebPageLoadingView;

public final class ActivitySimpleBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebPageLoadingView vLoading;

  @NonNull
  public final FixedWebView webView;

  private ActivitySimpleBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ivBack,
      @NonNull TextView tvTitle, @NonNull WebPageLoadingView vLoading,
      @NonNull FixedWebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.vLoading = vLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root takes no layout parameters from a container and stays
   * detached until the caller places it.
   */
  @NonNull
  public static ActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach the root. When attachToParent is true, this method calls
   * addView on parent itself, which throws if parent is null.
   */
  @NonNull
  public static ActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_simple_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing child in the order iv_back, tv_title, v_loading, web_view is reported.
   */
  @NonNull
  public static ActivitySimpleBrowserBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_loading;
      WebPageLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.web_view;
      FixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySimpleBrowserBinding((LinearLayout) rootView, ivBack, tvTitle, vLoading,
          webView);
    }
    // id still holds the ID of the failed lookup, because each step assigns it before searching;
    // the resource name turns that ID into a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
