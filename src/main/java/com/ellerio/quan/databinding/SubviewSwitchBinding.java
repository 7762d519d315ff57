/*
 * Gives typed access to the subview_switch layout: a LinearLayout root with an ImageButton, an
 * inner LinearLayout, an XSwitchCompat and two TextViews. inflate creates the layout and passes
 * the root to bind. bind looks the five children up by id in a fixed order. It returns a binding
 * only when all five are present; otherwise it throws naming the first missing one.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XSwitchCompat;

public final class SubviewSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These public fields are final and assigned once in the constructor, so callers can hold the
   * binding and use each view without null checks.
   */
  @NonNull
  public final ImageButton ivQuestionIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final XSwitchCompat swSwitch;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private SubviewSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ivQuestionIcon, @NonNull LinearLayout llContent,
      @NonNull XSwitchCompat swSwitch, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivQuestionIcon = ivQuestionIcon;
    this.llContent = llContent;
    this.swSwitch = swSwitch;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent serves only to compute layout params.
    // It is attached via addView below only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.subview_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is ivQuestionIcon, llContent, swSwitch, tvDescription, tvTitle. For example, if
    // tvDescription and tvTitle are both absent, id equals R.id.tvDescription at the break, so
    // only that one is reported.
    missingId: {
      id = R.id.ivQuestionIcon;
      ImageButton ivQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.swSwitch;
      // The result is assigned to XSwitchCompat. If a view with this id has another type, the
      // generic lookup throws ClassCastException rather than reporting it as missing.
      XSwitchCompat swSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swSwitch == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SubviewSwitchBinding((LinearLayout) rootView, ivQuestionIcon, llContent, swSwitch,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the resolved resource name of the
    // first absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
