/*
 * Binds a layout whose root is a LinearLayout containing one required LinearLayout with the id
 * v_promos. inflate builds the root from R.layout.subview_group_promos without attaching, adds it
 * to parent if asked, and binds it. bind on its own accepts a root that is already inflated.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewGroupPromosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vPromos;

  private SubviewGroupPromosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vPromos) {
    this.rootView = rootView;
    this.vPromos = vPromos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupPromosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true and parent is null,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.subview_group_promos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupPromosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_promos;
      LinearLayout vPromos = ViewBindings.findChildViewById(rootView, id);
      if (vPromos == null) {
        break missingId;
      }

      // The root is cast only after v_promos is found; a root of another type throws
      // ClassCastException.
      return new SubviewGroupPromosBinding((LinearLayout) rootView, vPromos);
    }
    // With a single lookup, this message always names v_promos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
