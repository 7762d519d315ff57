/*
 * Gives typed access to the network-file error layout, a LinearLayout root containing one Button.
 * inflate creates the tree and optionally adds it to a parent, and bind checks that the button is
 * present before wrapping both.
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

public final class SubviewErrorNetworkFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReconnect;

  private SubviewErrorNetworkFileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReconnect) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewErrorNetworkFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no LayoutParams are
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewErrorNetworkFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; when attachToParent is true, addView below attaches the root,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.subview_error_network_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewErrorNetworkFileBinding bind(@NonNull View rootView) {
    int id = R.id.btn_reconnect;
    Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
    // A missing button throws with its full resource name, one ending in id/btn_reconnect.
    if (btnReconnect == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout.
    return new SubviewErrorNetworkFileBinding((LinearLayout) rootView, btnReconnect);
  }
}
