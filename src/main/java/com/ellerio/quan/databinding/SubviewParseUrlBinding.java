/*
 * Binds the subview_parse_url layout: a LinearLayout root with a text view, tvUrl, and an image
 * button, vDel. bind resolves both by id before casting the root and constructing the binding, and
 * it throws with the name of the first missing id. The inflate methods inflate, optionally attach
 * to parent, and call bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewParseUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final ImageButton vDel;

  private SubviewParseUrlBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUrl,
      @NonNull ImageButton vDel) {
    this.rootView = rootView;
    this.tvUrl = tvUrl;
    this.vDel = vDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewParseUrlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // tv_url is checked before v_del, so when both are missing, the message names tv_url. id
    // always holds the id of the lookup that failed.
    missingId: {
      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.v_del;
      ImageButton vDel = ViewBindings.findChildViewById(rootView, id);
      if (vDel == null) {
        break missingId;
      }

      return new SubviewParseUrlBinding((LinearLayout) rootView, tvUrl, vDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubviewParseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewParseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_parse_url, parent, false);
    // addView runs after inflation with attach set to false, so the same view object is both added
    // and bound. attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
