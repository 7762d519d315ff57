/*
 * Inflates or wraps the activity_test layout and exposes its LinearLayout root and two buttons as
 * final typed fields. Both inflate overloads end in bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up each required child by id and throws if one is absent, so
 * every instance it returns holds non-null views.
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

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClick1;

  @NonNull
  public final Button btnClick2;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnClick1,
      @NonNull Button btnClick2) {
    this.rootView = rootView;
    this.btnClick1 = btnClick1;
    this.btnClick2 = btnClick2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself; attaching happens below
    // only when asked, so parent may be null unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_click1;
      Button btnClick1 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick1 == null) {
        break missingId;
      }

      id = R.id.btn_click2;
      Button btnClick2 = ViewBindings.findChildViewById(rootView, id);
      if (btnClick2 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTestBinding((LinearLayout) rootView, btnClick1, btnClick2);
    }
    // Only a break reaches this point, so id holds the first lookup that returned null;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
