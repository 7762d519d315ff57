/*
 * Wraps the subview_unfold_text layout and keeps typed references to its four child views. Either
 * inflate overload builds the view tree and passes the root to bind, which resolves each child by
 * ID and calls the private constructor. bind also works on a root inflated elsewhere. Every field
 * is final, so a binding always points at the same views.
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
import com.ellerio.quan.views.NoScrollTextView;

public final class SubviewUnfoldTextBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to ConstraintLayout, so the layout's root must be
   * of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUnfold;

  @NonNull
  public final NoScrollTextView tvText;

  @NonNull
  public final TextView tvUnfoldTextBtn;

  @NonNull
  public final TextView tvViewFullTextBtn;

  private SubviewUnfoldTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUnfold, @NonNull NoScrollTextView tvText,
      @NonNull TextView tvUnfoldTextBtn, @NonNull TextView tvViewFullTextBtn) {
    this.rootView = rootView;
    this.clUnfold = clUnfold;
    this.tvText = tvText;
    this.tvUnfoldTextBtn = tvUnfoldTextBtn;
    this.tvViewFullTextBtn = tvViewFullTextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root gets no layout parameters from a container
   * and is not attached.
   */
  @NonNull
  public static SubviewUnfoldTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewUnfoldTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only shapes the layout parameters.
    // Attaching happens just below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.subview_unfold_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewUnfoldTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first view, in this order, that
    // was not found. For example, if clUnfold is found but tvText is not, the message gives the
    // resource name of tvText's ID.
    missingId: {
      id = R.id.clUnfold;
      ConstraintLayout clUnfold = ViewBindings.findChildViewById(rootView, id);
      if (clUnfold == null) {
        break missingId;
      }

      id = R.id.tvText;
      NoScrollTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvUnfoldTextBtn;
      TextView tvUnfoldTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfoldTextBtn == null) {
        break missingId;
      }

      id = R.id.tvViewFullTextBtn;
      TextView tvViewFullTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvViewFullTextBtn == null) {
        break missingId;
      }

      return new SubviewUnfoldTextBinding((ConstraintLayout) rootView, clUnfold, tvText,
          tvUnfoldTextBtn, tvViewFullTextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
