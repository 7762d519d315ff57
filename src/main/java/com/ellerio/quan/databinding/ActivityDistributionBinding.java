/*
 * Binds the activity_distribution layout, a FrameLayout root with a frame named frameMain and a
 * toolbar named tbBar. inflate creates the tree unattached, adds it to the parent if asked, and
 * passes it to bind. bind throws on the first missing id, and otherwise returns the two children
 * together with the root.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityDistributionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivityDistributionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMain, @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    View root = inflater.inflate(R.layout.activity_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistributionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frame_main is checked before tb_bar, so when both are absent the message names frame_main.
      id = R.id.frame_main;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Both children were found; the root must itself be a FrameLayout for the cast.
      return new ActivityDistributionBinding((FrameLayout) rootView, frameMain, tbBar);
    }
    // getResourceName gives the full name of the failing id, for example frame_main if the frame
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
