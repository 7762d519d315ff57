/*
 * Binds the views that the subview_select_group_cover_view layout adds into a caller-supplied
 * parent, using that parent as the root. inflate adds the contents to parent and calls bind on it,
 * which finds the plain View flMask and the HorizontalScrollLayout hslCover beneath it and builds
 * the instance.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.HorizontalScrollLayout;

public final class SubviewSelectGroupCoverViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View flMask;

  @NonNull
  public final HorizontalScrollLayout hslCover;

  private SubviewSelectGroupCoverViewBinding(@NonNull View rootView, @NonNull View flMask,
      @NonNull HorizontalScrollLayout hslCover) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.hslCover = hslCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSelectGroupCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly even though annotated, because the contents must be added to an existing
    // parent before bind can search it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this overload attach the contents to parent; the returned view is not
    // kept because bind works from parent.
    inflater.inflate(R.layout.subview_select_group_cover_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewSelectGroupCoverViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_mask;
      View flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.hsl_cover;
      // If a view with this ID exists but is not a HorizontalScrollLayout, the assignment fails
      // with ClassCastException rather than taking the missing-view path.
      HorizontalScrollLayout hslCover = ViewBindings.findChildViewById(rootView, id);
      if (hslCover == null) {
        break missingId;
      }

      return new SubviewSelectGroupCoverViewBinding(rootView, flMask, hslCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
