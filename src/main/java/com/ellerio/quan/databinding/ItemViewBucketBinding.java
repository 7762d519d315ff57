/*
 * Binds the item_view_bucket layout: a LinearLayout root with a ResizeableSimpleDraweeView, two
 * TextViews and a ForegroundLinearLayout, each found by id. Either inflate overload inflates the
 * layout detached and hands its root to bind, which looks up sdv_cover, tv_display_name,
 * tv_image_count and v_item in that order. The first one not found stops the lookups and leads to
 * a NullPointerException carrying that id's resource name, so a returned binding never has a null
 * field.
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
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class ItemViewBucketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvCover;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvImageCount;

  /**
   * Declared as ForegroundLinearLayout, so the view with id v_item must be that type or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ForegroundLinearLayout vItem;

  private ItemViewBucketBinding(@NonNull LinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvCover, @NonNull TextView tvDisplayName,
      @NonNull TextView tvImageCount, @NonNull ForegroundLinearLayout vItem) {
    this.rootView = rootView;
    this.sdvCover = sdvCover;
    this.tvDisplayName = tvDisplayName;
    this.tvImageCount = tvImageCount;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBucketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBucketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind gets this layout's root; passing true would make
    // inflate return the parent instead.
    View root = inflater.inflate(R.layout.item_view_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBucketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sdv_cover;
      ResizeableSimpleDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the three earlier ids were all found.
      id = R.id.v_item;
      ForegroundLinearLayout vItem = ViewBindings.findChildViewById(rootView, id);
      if (vItem == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the root is another type.
      return new ItemViewBucketBinding((LinearLayout) rootView, sdvCover, tvDisplayName,
          tvImageCount, vItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
