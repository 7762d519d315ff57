/*
 * Binds the activity_apk_upgrade layout: a FrameLayout root holding a ProgressBar and three
 * TextViews, all found by id when bind runs. inflate builds the tree and delegates to bind. bind
 * checks the four children in order and throws on the first missing id. The root is exposed twice,
 * once through getRoot and once as the vRoot field.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityApkUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView vBackRun;

  @NonNull
  public final TextView vCancel;

  /**
   * The same object as rootView, because bind takes it from the root itself rather than from a
   * lookup.
   */
  @NonNull
  public final FrameLayout vRoot;

  private ActivityApkUpgradeBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgress, @NonNull TextView vBackRun, @NonNull TextView vCancel,
      @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.vBackRun = vBackRun;
    this.vCancel = vCancel;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApkUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; the view is added with addView when asked, so parent
   * must be non-null if attachToParent is true.
   */
  @NonNull
  public static ActivityApkUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apk_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApkUpgradeBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so the message names the first absent view. For example,
    // if tvProgress and vCancel are both missing, only tvProgress is reported.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vBackRun;
      TextView vBackRun = ViewBindings.findChildViewById(rootView, id);
      if (vBackRun == null) {
        break missingId;
      }

      id = R.id.vCancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it never causes a missing-id failure; a
      // non-FrameLayout root throws ClassCastException here instead.
      FrameLayout vRoot = (FrameLayout) rootView;

      return new ActivityApkUpgradeBinding((FrameLayout) rootView, progressBar, tvProgress, vBackRun,
          vCancel, vRoot);
    }
    // Turns the int id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
