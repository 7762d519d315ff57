/*
 * Binds the subview_dynamic_image2 layout, whose views are inflated directly into a
 * caller-supplied parent. That parent serves as the binding's root, and the sdv_image and
 * tv_remain_count views are found beneath it.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

import java.util.Objects;

public final class SubviewDynamicImage2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvRemainCount;

  private SubviewDynamicImage2Binding(@NonNull View rootView,
      @NonNull ResizeableSimpleDraweeView sdvImage, @NonNull TextView tvRemainCount) {
    this.rootView = rootView;
    this.sdvImage = sdvImage;
    this.tvRemainCount = tvRemainCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDynamicImage2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent, so bind is given parent as
    // the root to search.
    inflater.inflate(R.layout.subview_dynamic_image2, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewDynamicImage2Binding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in order, sdv_image then tv_remain_count. The first one missing leaves its
    // id in id and leads to the throw below, which names it.
    missingId: {
      id = R.id.sdv_image;
      ResizeableSimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      return new SubviewDynamicImage2Binding(rootView, sdvImage, tvRemainCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
