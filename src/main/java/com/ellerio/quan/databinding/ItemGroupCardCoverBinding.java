/*
 * Inflates or wraps the group card cover layout, whose root is itself a GroupCardView, so the
 * binding holds just that root and looks up no children. inflate builds the view without attaching
 * it, optionally adds it to parent, then hands it to bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.views.GroupCardView;

public final class ItemGroupCardCoverBinding implements ViewBinding {
  @NonNull
  private final GroupCardView rootView;

  private ItemGroupCardCoverBinding(@NonNull GroupCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GroupCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCardCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCardCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_card_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCardCoverBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, and casting null yields null, so without this
    // check a binding holding a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a GroupCardView.
    return new ItemGroupCardCoverBinding((GroupCardView) rootView);
  }
}
