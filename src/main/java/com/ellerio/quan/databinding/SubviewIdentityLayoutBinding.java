/*
 * Binds the subview_identity_layout layout, a LinearLayout root with one required LinearLayout
 * child, v_images_layout. The inflate overloads create the tree, add it to a parent when asked and
 * pass it to bind. bind looks up the child and either returns the pair or throws
 * NullPointerException naming the missing ID.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewIdentityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vImagesLayout;

  private SubviewIdentityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vImagesLayout) {
    this.rootView = rootView;
    this.vImagesLayout = vImagesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewIdentityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewIdentityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_identity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewIdentityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below the root, so this child may sit at any depth, but the root
      // itself does not count as a match.
      id = R.id.v_images_layout;
      LinearLayout vImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (vImagesLayout == null) {
        break missingId;
      }

      return new SubviewIdentityLayoutBinding((LinearLayout) rootView, vImagesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
