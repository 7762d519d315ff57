/*
 * Holds typed references to the toolbar, a text view, a loading container and the
 * FixedTBSX5WebView of the activity_ts_browser layout. Both inflate overloads end in bind. bind
 * looks up the four children in order and throws, naming the first missing ID, if any is absent.
 * The root must be a LinearLayout.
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
import com.ellerio.quan.utils.FixedTBSX5WebView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityTsBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvText;

  /**
   * Typed as LinearLayout, so the view with this ID must be one or the lookup's result fails its
   * cast.
   */
  @NonNull
  public final LinearLayout vLoading;

  @NonNull
  public final FixedTBSX5WebView wvBrowser;

  /**
   * Reached only from bind once all four lookups have succeeded, so no field is ever null.
   */
  private ActivityTsBrowserBinding(@NonNull LinearLayout rootView, @NonNull XmqToolbar toolbar,
      @NonNull TextView tvText, @NonNull LinearLayout vLoading,
      @NonNull FixedTBSX5WebView wvBrowser) {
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
  public static ActivityTsBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTsBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; the parent only supplies layout params. The manual addView
    // below therefore needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ts_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTsBrowserBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left on the ID that failed, which the lines
    // after the block turn into the error message.
    missingId: {
      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vLoading;
      LinearLayout vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.wvBrowser;
      FixedTBSX5WebView wvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (wvBrowser == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new ActivityTsBrowserBinding((LinearLayout) rootView, toolbar, tvText, vLoading,
          wvBrowser);
    }
    // Example: if toolbar and tvText are found but vLoading is not, the message ends in the
    // resource name for R.id.vLoading, of the form package:id/vLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
