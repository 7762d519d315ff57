/*
 * Inflates or wraps the dynamics screen layout and holds its toolbar and FrameLayout container.
 * Both inflate overloads inflate without attaching, optionally add the root to the given parent,
 * and then call bind. bind returns a holder only when the toolbar and container are both found
 * under the root. Otherwise it throws a NullPointerException that carries the resource name of the
 * missing ID.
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
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityDynamicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final FrameLayout vContainer;

  private ActivityDynamicsBinding(@NonNull LinearLayout rootView, @NonNull XmqToolbar toolbar,
      @NonNull FrameLayout vContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent resolves layout params while false returns the inflated root itself,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.activity_dynamics, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for reporting: a missing toolbar is reported even when vContainer is
    // also absent.
    missingId: {
      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vContainer;
      FrameLayout vContainer = ViewBindings.findChildViewById(rootView, id);
      if (vContainer == null) {
        break missingId;
      }

      return new ActivityDynamicsBinding((LinearLayout) rootView, toolbar, vContainer);
    }
    // Resources.getResourceName throws its own NotFoundException if the ID is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
