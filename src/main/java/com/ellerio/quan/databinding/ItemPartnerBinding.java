/*
 * Binds the item_partner layout to an avatar SimpleDraweeView from the Fresco library and two
 * TextViews for name and description. inflate builds the view tree and gives its root to bind.
 * bind looks up the three views in order, stops at the first one absent and reports it by resource
 * name; otherwise it passes all three to the private constructor. Every instance therefore has
 * non-null view fields.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPartnerDescription;

  private ItemPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvName,
      @NonNull TextView tvPartnerDescription) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvName = tvName;
    this.tvPartnerDescription = tvPartnerDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. addView runs after inflation so
    // bind gets this layout's root, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerBinding bind(@NonNull View rootView) {
    // id keeps the ID of the current lookup. For example, if sdvAvatar is found but tvName is not,
    // the break leaves id at R.id.tvName and the exception names that resource.
    int id;
    missingId: {
      // These IDs use camelCase names, so the layout's android:id values must match this exact
      // spelling for the lookups to succeed.
      id = R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPartnerDescription;
      TextView tvPartnerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemPartnerBinding((ConstraintLayout) rootView, sdvAvatar, tvName,
          tvPartnerDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
