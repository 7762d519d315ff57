/*
 * Binds the views that the subview_selected_hashtag layout adds straight into a given parent,
 * which serves as the binding's root. inflate adds the contents to parent and runs bind on that
 * parent, which finds the TextView tvText and the ImageButton vClose beneath it and builds the
 * instance.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewSelectedHashtagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageButton vClose;

  private SubviewSelectedHashtagBinding(@NonNull View rootView, @NonNull TextView tvText,
      @NonNull ImageButton vClose) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSelectedHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite the annotation, since the layout's contents need an existing parent to go
    // into and bind uses it as the search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because the root is non-null, so only parent is
    // needed afterwards.
    inflater.inflate(R.layout.subview_selected_hashtag, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewSelectedHashtagBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only after tv_text was found; a failure here leaves id at R.id.v_close for the
      // message.
      id = R.id.v_close;
      ImageButton vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      return new SubviewSelectedHashtagBinding(rootView, tvText, vClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
