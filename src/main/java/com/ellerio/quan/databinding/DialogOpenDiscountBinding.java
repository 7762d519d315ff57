/*
 * Binds the two required children of the dialog_open_discount layout, an AlphaTextView and a
 * TextView, to final fields beside the ConstraintLayout root. inflate produces the view tree, and
 * bind resolves both children by ID. If either child is missing, bind fails with the resource name
 * of the first one absent.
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
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class DialogOpenDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlphaTextView openDiscountIgnore;

  @NonNull
  public final TextView openDiscountOpen;

  /**
   * Called only from bind, after both lookups succeed.
   */
  private DialogOpenDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaTextView openDiscountIgnore, @NonNull TextView openDiscountOpen) {
    this.rootView = rootView;
    this.openDiscountIgnore = openDiscountIgnore;
    this.openDiscountOpen = openDiscountOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attaching is deferred to the check
    // below. That check needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_open_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenDiscountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // If open_discount_ignore is missing, open_discount_open is never looked up and the message
    // names open_discount_ignore.
    missingId: {
      id = R.id.open_discount_ignore;
      AlphaTextView openDiscountIgnore = ViewBindings.findChildViewById(rootView, id);
      if (openDiscountIgnore == null) {
        break missingId;
      }

      id = R.id.open_discount_open;
      TextView openDiscountOpen = ViewBindings.findChildViewById(rootView, id);
      if (openDiscountOpen == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; another root type throws ClassCastException.
      return new DialogOpenDiscountBinding((ConstraintLayout) rootView, openDiscountIgnore,
          openDiscountOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
