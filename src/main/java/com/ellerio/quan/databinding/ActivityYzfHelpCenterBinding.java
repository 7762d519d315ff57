/*
 * Binds the activity_yzf_help_center layout to typed fields: a LinearLayout root holding a
 * toolbar, a WebPageLoadingView and a FixedTBSX5WebView. inflate inflates the layout and calls
 * bind. bind looks up the three children in order and either returns the filled instance or
 * throws, naming the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.FixedTBSX5WebView;
import com.ellerio.quan.views.WebPageLoadingView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityYzfHelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final WebPageLoadingView vLoading;

  /**
   * The web view is held with the custom FixedTBSX5WebView type, so the layout element with id
   * web_view must be of that class or a subclass.
   */
  @NonNull
  public final FixedTBSX5WebView webView;

  private ActivityYzfHelpCenterBinding(@NonNull LinearLayout rootView, @NonNull XmqToolbar tbBar,
      @NonNull WebPageLoadingView vLoading, @NonNull FixedTBSX5WebView webView) {
    this.rootView = rootView;
    this.tbBar = tbBar;
    this.vLoading = vLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYzfHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYzfHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the view is not attached here. It is attached
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_yzf_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYzfHelpCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup just tried, so after a break it names the absent view.
    missingId: {
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.v_loading;
      WebPageLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.web_view;
      FixedTBSX5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found, so a wrongly typed
      // root throws ClassCastException rather than the missing-view message.
      return new ActivityYzfHelpCenterBinding((LinearLayout) rootView, tbBar, vLoading, webView);
    }
    // If v_loading and web_view are both absent, this names v_loading, the earlier of the two
    // checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
