/*
 * Inflates or wraps the activity_test_browser layout and exposes its LinearLayout root plus a
 * toolbar, a text view, a loading container and a FixedWebView as typed fields. inflate builds the
 * tree and hands it to bind. bind resolves the four children in a fixed order and either
 * constructs the holder with all of them or throws, naming the first id not found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.FixedWebView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityTestBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final LinearLayout vLoading;

  @NonNull
  public final FixedWebView wvBrowser;

  private ActivityTestBrowserBinding(@NonNull LinearLayout rootView, @NonNull XmqToolbar toolbar,
      @NonNull TextView tvText, @NonNull LinearLayout vLoading, @NonNull FixedWebView wvBrowser) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvText = tvText;
    this.vLoading = vLoading;
    this.wvBrowser = wvBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // attributes from the XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater build the root's layout params, even though
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_test_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBrowserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run toolbar, tv_text, v_loading, wv_browser; if both v_loading and wv_browser are
    // absent, the exception names v_loading, because the first failure breaks out.
    missingId: {
      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_loading;
      LinearLayout vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      FixedWebView wvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (wvBrowser == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout; another type throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityTestBrowserBinding((LinearLayout) rootView, toolbar, tvText, vLoading,
          wvBrowser);
    }
    // id still holds the value assigned just before the failed lookup, which gives the exact view
    // to report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
