/*
 * Binds the activity_group_rule layout, whose root is a LinearLayout, to a FrameLayout named
 * flContainer and an XmqToolbar. inflate builds the view tree and passes it to bind. bind requires
 * both IDs and throws naming the first one not found.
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

public final class ActivityGroupRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivityGroupRuleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. With attachToParent true, it is added with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupRuleBinding bind(@NonNull View rootView) {
    int id;
    // flContainer is checked before tbBar, so when both are missing the error names flContainer.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. Both children have been found by the time this
      // line runs.
      return new ActivityGroupRuleBinding((LinearLayout) rootView, flContainer, tbBar);
    }
    // Converts the still-held int ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
