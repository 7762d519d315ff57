/*
 * Binds the subview_edit_layout layout by inflating its views into a caller-supplied parent and
 * using that parent as the root. It then resolves an EditText, an ImageButton and an ImageView by
 * id, throwing if any is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

import java.util.Objects;

public final class SubviewEditLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivIcon;

  private SubviewEditLayoutBinding(@NonNull View rootView, @NonNull EditText etContent,
      @NonNull ImageButton ibClose, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ibClose = ibClose;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // This call attaches the layout's views to parent, so parent, not a new view, is passed to
    // bind.
    inflater.inflate(R.layout.subview_edit_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run et_content, then ib_close, then iv_icon. If ib_close is absent, id is left as
    // R.id.ib_close, iv_icon is never searched, and the thrown message gives ib_close's resource
    // name.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      return new SubviewEditLayoutBinding(rootView, etContent, ibClose, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
