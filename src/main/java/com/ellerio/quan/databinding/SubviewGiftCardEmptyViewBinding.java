/*
 * Binds the subview_gift_card_empty_view layout: a LinearLayout root with one required TextView.
 * inflate builds the tree and passes the root to bind, which checks that single child and wraps it
 * together with the root.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewGiftCardEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReadGiftCardDetail;

  private SubviewGiftCardEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReadGiftCardDetail) {
    this.rootView = rootView;
    this.tvReadGiftCardDetail = tvReadGiftCardDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGiftCardEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGiftCardEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; otherwise the root gets params
    // built from parent before being added.
    View root = inflater.inflate(R.layout.subview_gift_card_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGiftCardEmptyViewBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; a missing tvReadGiftCardDetail throws at
    // once, and the message gives its resource name.
    int id = R.id.tvReadGiftCardDetail;
    TextView tvReadGiftCardDetail = ViewBindings.findChildViewById(rootView, id);
    if (tvReadGiftCardDetail == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SubviewGiftCardEmptyViewBinding((LinearLayout) rootView, tvReadGiftCardDetail);
  }
}
