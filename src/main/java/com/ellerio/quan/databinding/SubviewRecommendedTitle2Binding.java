/*
 * Binds subview_recommended_title2: a title TextView, a divider View, a loading ImageView and a
 * vReplacement LinearLayout, all required children of a LinearLayout root. Callers either inflate
 * the layout, which then goes through bind, or pass an already inflated root straight to bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewRecommendedTitle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class placed under v_divider is accepted.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final ImageView vLoading;

  @NonNull
  public final LinearLayout vReplacement;

  private SubviewRecommendedTitle2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle, @NonNull View vDivider, @NonNull ImageView vLoading,
      @NonNull LinearLayout vReplacement) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vLoading = vLoading;
    this.vReplacement = vReplacement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewRecommendedTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView fails with NullPointerException; with
   * false, adding the view is left to the caller.
   */
  @NonNull
  public static SubviewRecommendedTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_recommended_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewRecommendedTitle2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_title;
      // findChildViewById searches the root's descendants, and its result is cast to the declared
      // type on assignment. A view of another class under this id therefore throws
      // ClassCastException instead of counting as missing.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_loading;
      ImageView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.v_replacement;
      LinearLayout vReplacement = ViewBindings.findChildViewById(rootView, id);
      if (vReplacement == null) {
        break missingId;
      }

      return new SubviewRecommendedTitle2Binding((LinearLayout) rootView, tvTitle, vDivider,
          vLoading, vReplacement);
    }
    // Lookups run in field order, so when several ids are absent the message names the earliest:
    // with tv_title and v_loading both missing, it reports tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
