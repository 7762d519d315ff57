/*
 * Binds the file reader layout, giving typed access to a downloading container, a progress bar, a
 * reader container, a toolbar and a progress text. Both inflate overloads funnel into bind. bind
 * resolves the five children in order and fails on the first that is missing. Having the progress
 * widgets and the two containers in one object lets calling code switch between the downloading
 * and reading views through a single reference.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityFileReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout downloadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout readerViewLayout;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * Called only from bind once every child is known to exist.
   */
  private ActivityFileReaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout downloadingLayout, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout readerViewLayout, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.downloadingLayout = downloadingLayout;
    this.progressBar = progressBar;
    this.readerViewLayout = readerViewLayout;
    this.tbBar = tbBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which is what bind expects. The
    // parent, if any, only determines the layout params.
    View root = inflater.inflate(R.layout.activity_file_reader, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileReaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.downloadingLayout;
      FrameLayout downloadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reader_view_layout;
      FrameLayout readerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (readerViewLayout == null) {
        break missingId;
      }

      // This layout's toolbar is looked up under the id tb_bar.
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Last lookup. If downloadingLayout, progress_bar, reader_view_layout and tb_bar are all
      // found but this one is not, the exception names tvProgress.
      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityFileReaderBinding((LinearLayout) rootView, downloadingLayout, progressBar,
          readerViewLayout, tbBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
