/*
 * Binds the net-file screen's layout to typed fields. Either inflate overload builds the view tree
 * from R.layout.activity_net_file and hands its root to bind. bind looks up thirteen child views
 * by id and passes them, with the root, to the private constructor. A binding is returned only
 * when every lookup succeeds, so every public field is non-null; otherwise bind throws. Callers
 * reach the views through these fields and through getRoot().
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityNetFileBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; it is reachable from outside only through
   * getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenFile;

  @NonNull
  public final Button btnViewTopic;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ProgressBar ivProgressBar;

  @NonNull
  public final LinearLayout llDownloaded;

  @NonNull
  public final LinearLayout llDownloading;

  @NonNull
  public final LinearLayout llUnStart;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvContinueViewFile;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityNetFileBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenFile,
      @NonNull Button btnViewTopic, @NonNull ImageView ivFileIcon,
      @NonNull ProgressBar ivProgressBar, @NonNull LinearLayout llDownloaded,
      @NonNull LinearLayout llDownloading, @NonNull LinearLayout llUnStart,
      @NonNull XmqToolbar tbBar, @NonNull TextView tvContinueViewFile,
      @NonNull TextView tvError, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnOpenFile = btnOpenFile;
    this.btnViewTopic = btnViewTopic;
    this.ivFileIcon = ivFileIcon;
    this.ivProgressBar = ivProgressBar;
    this.llDownloaded = llDownloaded;
    this.llDownloading = llDownloading;
    this.llUnStart = llUnStart;
    this.tbBar = tbBar;
    this.tvContinueViewFile = tvContinueViewFile;
    this.tvError = tvError;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root view gets no layout params derived from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityNetFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root's layout params are built for it;
   * attachToRoot stays false. Attaching is done here afterwards because inflating with
   * attachToRoot true would return the parent rather than the layout root that bind needs.
   */
  @NonNull
  public static ActivityNetFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_net_file, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is invoked on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws while the root already sits
    // in parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labelled block. The first miss breaks
   * out to the error path after the block. A missing id throws NullPointerException. A root that
   * is not a LinearLayout throws ClassCastException, but only after all thirteen lookups have
   * succeeded.
   */
  @NonNull
  public static ActivityNetFileBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_open_file;
      // findChildViewById returns null when no child carries the id. Its generic result is cast to
      // the local's type, so a view of another class under this id throws ClassCastException at
      // the assignment.
      Button btnOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.btn_view_topic;
      Button btnViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTopic == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_progress_bar;
      ProgressBar ivProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBar == null) {
        break missingId;
      }

      id = R.id.ll_downloaded;
      LinearLayout llDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (llDownloaded == null) {
        break missingId;
      }

      id = R.id.ll_downloading;
      LinearLayout llDownloading = ViewBindings.findChildViewById(rootView, id);
      if (llDownloading == null) {
        break missingId;
      }

      id = R.id.ll_un_start;
      LinearLayout llUnStart = ViewBindings.findChildViewById(rootView, id);
      if (llUnStart == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_continue_view_file;
      TextView tvContinueViewFile = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueViewFile == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when none of the thirteen lookups returned null.
      return new ActivityNetFileBinding((LinearLayout) rootView, btnOpenFile, btnViewTopic,
          ivFileIcon, ivProgressBar, llDownloaded, llDownloading, llUnStart, tbBar,
          tvContinueViewFile, tvError, tvFileName, tvFileSize, tvProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // tv_progress is reported by that name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
