/*
 * Inflates or wraps the dynamic screen layout and exposes its toolbar and a FrameLayout container
 * as typed fields. inflate creates the view tree unattached, adds it to the parent only when
 * asked, and hands it to bind. bind checks both children in order and builds the holder, or throws
 * naming the ID it could not find.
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

public final class ActivityDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final FrameLayout vContainer;

  private ActivityDynamicBinding(@NonNull LinearLayout rootView, @NonNull XmqToolbar toolbar,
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
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating means attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that the break leaves it on the missing view, for
    // example R.id.vContainer when only the toolbar exists.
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

      // The root is cast rather than searched for, and a non-LinearLayout root throws
      // ClassCastException here.
      return new ActivityDynamicBinding((LinearLayout) rootView, toolbar, vContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
