/*
 * Inflates fragment_phone_binding_show and binds its root LinearLayout plus two child views, which
 * bind finds by id before constructing the object. Either inflate method ends in bind, and a
 * missing view makes bind throw naming its id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class FragmentPhoneBindingShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Private, so every instance comes from bind once both lookups succeeded.
   */
  private FragmentPhoneBindingShowBinding(@NonNull LinearLayout rootView, @NonNull Button btnChange,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBindingShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBindingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_phone_binding_show, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, and the root is attached before bind can
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBindingShowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // btn_change is checked before tv_phone_number, so if both are missing the message names
    // btn_change.
    missingId: {
      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a non-LinearLayout root throws
      // ClassCastException.
      return new FragmentPhoneBindingShowBinding((LinearLayout) rootView, btnChange,
          tvPhoneNumber);
    }
    // The numeric id becomes its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
