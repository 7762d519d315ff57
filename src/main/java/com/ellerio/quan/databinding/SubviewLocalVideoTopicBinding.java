/*
 * Binds the six child views of the local video topic subview: two cover images and four TextViews.
 * The inflate() overloads build the layout and hand its root to bind(). bind() looks the ids up
 * one by one and returns a binding only when all are found; otherwise it throws with the name of
 * the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellerio.quan.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the views of R.layout.subview_local_video_topic. bind() throws when a view is absent.
 */
public final class SubviewLocalVideoTopicBinding implements ViewBinding {
  /**
   * FrameLayout root; bind() casts to this type only after every child lookup succeeds.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Fresco SimpleDraweeView. sdvCover and sdvCoverLocal are separate views, each looked up by
   * its own id.
   */
  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final SimpleDraweeView sdvCoverLocal;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvUploading;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContinue;

  private SubviewLocalVideoTopicBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView sdvCover, @NonNull SimpleDraweeView sdvCoverLocal, @NonNull TextView tvProcess, @NonNull TextView tvUploading, @NonNull TextView tvCancel, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.sdvCover = sdvCover;
    this.sdvCoverLocal = sdvCoverLocal;
    this.tvProcess = tvProcess;
    this.tvUploading = tvUploading;
    this.tvCancel = tvCancel;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewLocalVideoTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewLocalVideoTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; the view is added to it separately
    // below.
    View root = inflater.inflate(R.layout.subview_local_video_topic, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewLocalVideoTopicBinding bind(@NonNull View rootView) {
    SimpleDraweeView sdvCover;
    SimpleDraweeView sdvCoverLocal;
    TextView tvProcess;
    TextView tvUploading;
    TextView tvCancel;
    TextView tvContinue;
    // id tracks the lookup in progress so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.sdvCover;
      sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.sdvCoverLocal;
      sdvCoverLocal = ViewBindings.findChildViewById(rootView, id);
      if (sdvCoverLocal == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new SubviewLocalVideoTopicBinding((FrameLayout) rootView, sdvCover, sdvCoverLocal, tvProcess, tvUploading, tvCancel, tvContinue);
    }
    // Example: with tvUploading missing, sdvCover, sdvCoverLocal and tvProcess are found, and the
    // fourth lookup breaks out. The exception names tvUploading, and tvCancel and tvContinue are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
