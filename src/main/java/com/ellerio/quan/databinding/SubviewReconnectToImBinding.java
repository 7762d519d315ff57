/*
 * Binds subview_reconnect_to_im, holding a reconnect Button and an InitialLoadingView under a
 * LinearLayout root. bind requires both ids and throws a NullPointerException naming the first one
 * absent; each inflate path hands its tree to bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.InitialLoadingView;

public final class SubviewReconnectToImBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final InitialLoadingView subviewInitialConnecting;

  private SubviewReconnectToImBinding(@NonNull LinearLayout rootView, @NonNull Button btnReconnect,
      @NonNull InitialLoadingView subviewInitialConnecting) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.subviewInitialConnecting = subviewInitialConnecting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewReconnectToImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the caller receives a detached root whose layout params came from
   * parent; with true, parent must be non-null for addView.
   */
  @NonNull
  public static SubviewReconnectToImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_reconnect_to_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewReconnectToImBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_reconnect is checked first, so if both ids are absent the message names btn_reconnect.
      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.subview_initial_connecting;
      InitialLoadingView subviewInitialConnecting = ViewBindings.findChildViewById(rootView, id);
      if (subviewInitialConnecting == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once both children are found.
      return new SubviewReconnectToImBinding((LinearLayout) rootView, btnReconnect,
          subviewInitialConnecting);
    }
    // getResourceName turns the int id into its full package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
