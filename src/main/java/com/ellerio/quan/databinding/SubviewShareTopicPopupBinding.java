/*
 * Inflates the subview_share_topic_popup layout, or wraps a root that was already inflated, and
 * keeps typed references to its LinearLayout root and seven required child views. Both inflate
 * overloads end in bind. bind looks up each child by resource id in a fixed order and builds the
 * instance only when all seven are found. The first missing child stops the search and raises a
 * NullPointerException that names the resource, so a layout edit that drops an id fails at binding
 * time.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class SubviewShareTopicPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final ShapeLinearLayout vContent;

  @NonNull
  public final Button vOk;

  private SubviewShareTopicPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvIcon, @NonNull TextView tvContent,
      @NonNull TextView tvSubContent, @NonNull TextView tvTitle, @NonNull View vBottom,
      @NonNull ShapeLinearLayout vContent, @NonNull Button vOk) {
    this.rootView = rootView;
    this.sdvIcon = sdvIcon;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
    this.vContent = vContent;
    this.vOk = vOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewShareTopicPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root element's layout attributes into
    // layout params, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewShareTopicPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is the view bind needs. When attachToParent is true, parent must be non-null.
    // The view is added only after inflation and still carries layout params built from parent.
    View root = inflater.inflate(R.layout.subview_share_topic_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewShareTopicPopupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sdv_icon;
      ResizeableSimpleDraweeView sdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_subContent;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_content;
      ShapeLinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_ok;
      Button vOk = ViewBindings.findChildViewById(rootView, id);
      if (vOk == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SubviewShareTopicPopupBinding((LinearLayout) rootView, sdvIcon, tvContent,
          tvSubContent, tvTitle, vBottom, vContent, vOk);
    }
    // Reached only through a break, with id holding the first absent id. For example, if sdv_icon
    // is found but tv_content is not, id is R.id.tv_content and the later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
