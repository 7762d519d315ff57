/*
 * Binds the views that the subview_select_file_button layout adds directly into a given parent,
 * which then serves as this binding's root. inflate puts the layout's contents into parent and
 * calls bind on that parent, which finds the tvName and tvSelectedCount TextViews beneath it and
 * builds the instance.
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

public final class SubviewSelectFileButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectedCount;

  private SubviewSelectFileButtonBinding(@NonNull View rootView, @NonNull TextView tvName,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSelectFileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation, since the layout's contents can only be added to an
    // existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.subview_select_file_button, parent);
    // The inflate return value is dropped; the two-argument call has already attached the contents
    // to parent because the root is non-null.
    return bind(parent);
  }

  @NonNull
  public static SubviewSelectFileButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when tv_name was found; if this lookup fails, id holds R.id.tv_selected_count
      // and that name goes into the message.
      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      return new SubviewSelectFileButtonBinding(rootView, tvName, tvSelectedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
