/*
 * Binds the subview_label_item_view layout, whose views are inflated straight into a
 * caller-supplied parent, so the parent itself becomes the binding's root. bind expects a view
 * that already contains the four children. It looks them up in order and throws a
 * NullPointerException naming the first ID not found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewLabelItemViewBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvText;

  private SubviewLabelItemViewBinding(@NonNull View rootView, @NonNull ImageView ivRedPoint,
      @NonNull TextView tvDescription, @NonNull TextView tvLabel, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivRedPoint = ivRedPoint;
    this.tvDescription = tvDescription;
    this.tvLabel = tvLabel;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewLabelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check makes a null
    // parent fail right away with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches parent rather than a separate inflated root.
    inflater.inflate(R.layout.subview_label_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewLabelItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // No cast is needed, so any View holding all four IDs among its children is accepted.
      return new SubviewLabelItemViewBinding(rootView, ivRedPoint, tvDescription, tvLabel, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
