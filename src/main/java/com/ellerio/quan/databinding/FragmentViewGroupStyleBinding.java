/*
 * Binds the fragment_view_group_style layout to typed fields: a LinearLayout root holding a
 * PowerSimpleDraweeView, three TextViews, a FrameLayout and an XmqToolbar. Both inflate overloads
 * build the view tree, optionally attach it, and then pass the root to bind, which looks up every
 * child by id in a fixed order. bind either returns a binding whose fields are all non-null or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

public final class FragmentViewGroupStyleBinding implements ViewBinding {
  /**
   * Set only from bind, which casts the given view to LinearLayout after all six children are
   * found, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PowerSimpleDraweeView sdvBackground;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final FrameLayout vCoverColor;

  @NonNull
  public final XmqToolbar vToolbar;

  /**
   * Private so that bind is the only way to build one, which guarantees every field passed here
   * was found.
   */
  private FragmentViewGroupStyleBinding(@NonNull LinearLayout rootView,
      @NonNull PowerSimpleDraweeView sdvBackground, @NonNull TextView tvCategory,
      @NonNull TextView tvDescription, @NonNull TextView tvGroupName,
      @NonNull FrameLayout vCoverColor, @NonNull XmqToolbar vToolbar) {
    this.rootView = rootView;
    this.sdvBackground = sdvBackground;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvGroupName = tvGroupName;
    this.vCoverColor = vCoverColor;
    this.vToolbar = vToolbar;
  }

  /**
   * Narrows ViewBinding's View return type so callers get the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewGroupStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewGroupStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps LayoutInflater from attaching; parent is still used to turn the root's
    // layout_ attributes into LayoutParams, and attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_view_group_style, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewGroupStyleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.sdv_background;
      PowerSimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_cover_color;
      FrameLayout vCoverColor = ViewBindings.findChildViewById(rootView, id);
      if (vCoverColor == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      XmqToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      return new FragmentViewGroupStyleBinding((LinearLayout) rootView, sdvBackground, tvCategory,
          tvDescription, tvGroupName, vCoverColor, vToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
