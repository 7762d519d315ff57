/*
 * Binds six views of the second search bar layout, whose root must be a LinearLayout. inflate
 * always inflates detached, adds the root to a parent only when attachToParent is true, and then
 * calls bind on that root. bind resolves the six ids in a fixed order and throws with the resource
 * name of the first one absent, so a returned binding never holds a null field.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubviewSearchBar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ForegroundSimpleDraweeView ivBack;

  @NonNull
  public final ImageView ivSearchTypeIcon;

  @NonNull
  public final View vIntervalSpace;

  /**
   * Must be a TextView: bind assigns the lookup under v_right_button to this type, so a different
   * view class throws ClassCastException there.
   */
  @NonNull
  public final TextView vRightButton;

  private SubviewSearchBar2Binding(@NonNull LinearLayout rootView, @NonNull EditText etSearchText,
      @NonNull ImageButton ibClear, @NonNull ForegroundSimpleDraweeView ivBack,
      @NonNull ImageView ivSearchTypeIcon, @NonNull View vIntervalSpace,
      @NonNull TextView vRightButton) {
    this.rootView = rootView;
    this.etSearchText = etSearchText;
    this.ibClear = ibClear;
    this.ivBack = ivBack;
    this.ivSearchTypeIcon = ivSearchTypeIcon;
    this.vIntervalSpace = vIntervalSpace;
    this.vRightButton = vRightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSearchBar2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSearchBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent, attachToRoot is false, so root is the bar's own LinearLayout and bind
    // searches inside it rather than inside the parent.
    View root = inflater.inflate(R.layout.subview_search_bar2, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSearchBar2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order; for example, if ib_clear and v_right_button are both absent, id
    // is left at R.id.ib_clear and that name is reported.
    missingId: {
      id = R.id.et_search_text;
      EditText etSearchText = ViewBindings.findChildViewById(rootView, id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ForegroundSimpleDraweeView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_type_icon;
      ImageView ivSearchTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTypeIcon == null) {
        break missingId;
      }

      id = R.id.v_interval_space;
      View vIntervalSpace = ViewBindings.findChildViewById(rootView, id);
      if (vIntervalSpace == null) {
        break missingId;
      }

      id = R.id.v_right_button;
      TextView vRightButton = ViewBindings.findChildViewById(rootView, id);
      if (vRightButton == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a non-LinearLayout root throws
      // ClassCastException instead of the missing-view exception.
      return new SubviewSearchBar2Binding((LinearLayout) rootView, etSearchText, ibClear, ivBack,
          ivSearchTypeIcon, vIntervalSpace, vRightButton);
    }
    // Converts the failed numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
