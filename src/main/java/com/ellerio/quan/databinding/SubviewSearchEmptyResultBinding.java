/*
 * Holds typed references to the views of the subview_search_empty_result layout: a LinearLayout
 * root containing the TextViews tvClickSeeReason and tvDesc. Both inflate overloads inflate the
 * layout and pass the new root to bind. bind finds the two children under that root and builds the
 * instance through the private constructor, after which callers use the public fields and getRoot.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewSearchEmptyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClickSeeReason;

  @NonNull
  public final TextView tvDesc;

  private SubviewSearchEmptyResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClickSeeReason, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvClickSeeReason = tvClickSeeReason;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false, so the root comes back detached and its layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the addView below does the attaching; attachToParent true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.subview_search_empty_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSearchEmptyResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_click_see_reason;
      TextView tvClickSeeReason = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSeeReason == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new SubviewSearchEmptyResultBinding((LinearLayout) rootView, tvClickSeeReason, tvDesc);
    }
    // id still holds the lookup that failed; for example, with tv_click_see_reason found and
    // tv_desc absent, the message names the tv_desc resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
