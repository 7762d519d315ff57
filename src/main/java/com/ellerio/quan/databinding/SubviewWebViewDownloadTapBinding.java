/*
 * Gives typed access to the four child views of the subview_web_view_download_tap layout, whose
 * root is a LinearLayout. The inflate methods inflate that layout and pass the root to bind. bind
 * resolves tv_fileName, tv_fileSize, vClose and vDownload in that order and constructs the binding
 * only if all four exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewWebViewDownloadTapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  /**
   * Declared as a FrameLayout, so the view with id vClose must be that type or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final FrameLayout vClose;

  @NonNull
  public final TextView vDownload;

  private SubviewWebViewDownloadTapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull FrameLayout vClose,
      @NonNull TextView vDownload) {
    this.rootView = rootView;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.vClose = vClose;
    this.vDownload = vDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewWebViewDownloadTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the view afterwards, so the view given to bind is
   * the layout's own LinearLayout; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static SubviewWebViewDownloadTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_web_view_download_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewWebViewDownloadTapBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here with id still set to that lookup's id, which the code after
    // the block turns into the exception message.
    missingId: {
      id = R.id.tv_fileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_fileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.vClose;
      FrameLayout vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vDownload;
      TextView vDownload = ViewBindings.findChildViewById(rootView, id);
      if (vDownload == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new SubviewWebViewDownloadTapBinding((LinearLayout) rootView, tvFileName, tvFileSize,
          vClose, vDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
