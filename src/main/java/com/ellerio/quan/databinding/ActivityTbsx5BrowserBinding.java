/*
 * Gives typed access to the activity_tbsx5_browser layout: a FrameLayout root and six children,
 * namely a toolbar, a LinearLayout, a FrameLayout and three custom views from the app's views
 * package, all found by ID. Either inflate overload creates the tree and delegates to bind, which
 * looks them up in declaration order and passes them with the root to the private constructor. The
 * fields are final, so the binding keeps the views that existed at bind time. A missing child ends
 * bind with a NullPointerException naming that ID.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.TBSX5WebView;
import com.ellerio.quan.views.WebPageLoadingView;
import com.ellerio.quan.views.WebViewDownloadTapView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityTbsx5BrowserBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to FrameLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final WebViewDownloadTapView vDownloadTap;

  @NonNull
  public final WebPageLoadingView vLoading;

  @NonNull
  public final FrameLayout vVideoContainer;

  @NonNull
  public final LinearLayout vWebContent;

  @NonNull
  public final TBSX5WebView webView;

  private ActivityTbsx5BrowserBinding(@NonNull FrameLayout rootView, @NonNull XmqToolbar tbBar,
      @NonNull WebViewDownloadTapView vDownloadTap, @NonNull WebPageLoadingView vLoading,
      @NonNull FrameLayout vVideoContainer, @NonNull LinearLayout vWebContent,
      @NonNull TBSX5WebView webView) {
    this.rootView = rootView;
    this.tbBar = tbBar;
    this.vDownloadTap = vDownloadTap;
    this.vLoading = vLoading;
    this.vVideoContainer = vVideoContainer;
    this.vWebContent = vWebContent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTbsx5BrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching leave the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTbsx5BrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so inflate returns the layout root instead of parent; addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tbsx5_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTbsx5BrowserBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path can report which view was missing.
    int id;
    missingId: {
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Lookup order fixes which view is reported: with v_download_tap and webView both absent,
      // the break happens here and only v_download_tap is named.
      id = R.id.v_download_tap;
      WebViewDownloadTapView vDownloadTap = ViewBindings.findChildViewById(rootView, id);
      if (vDownloadTap == null) {
        break missingId;
      }

      id = R.id.v_loading;
      WebPageLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.v_video_container;
      FrameLayout vVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vVideoContainer == null) {
        break missingId;
      }

      id = R.id.v_web_content;
      LinearLayout vWebContent = ViewBindings.findChildViewById(rootView, id);
      if (vWebContent == null) {
        break missingId;
      }

      id = R.id.webView;
      // The generic result is cast to TBSX5WebView at this assignment, so a different view class
      // under webView fails with ClassCastException rather than a null.
      TBSX5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast to FrameLayout is the last check.
      return new ActivityTbsx5BrowserBinding((FrameLayout) rootView, tbBar, vDownloadTap, vLoading,
          vVideoContainer, vWebContent, webView);
    }
    // getResourceName gives the package-qualified name, for example one ending in id/webView,
    // which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
