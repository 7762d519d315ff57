/*
 * Binds the dialog_block_content layout: a ConstraintLayout root with three TextViews under
 * textView23, textView26 and textView27 and three plain Views under view27 to view29. bind finds
 * all six below the root, in that order, and returns a binding only when none is missing.
 * Otherwise it throws NullPointerException naming the first missing id. The inflate overloads
 * create the tree and delegate to bind.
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

public final class DialogBlockContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  /**
   * The three view fields are typed as plain View, so bind accepts any View subclass under these
   * ids.
   */
  @NonNull
  public final View view27;

  @NonNull
  public final View view28;

  @NonNull
  public final View view29;

  private DialogBlockContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView23, @NonNull TextView textView26, @NonNull TextView textView27,
      @NonNull View view27, @NonNull View view28, @NonNull View view29) {
    this.rootView = rootView;
    this.textView23 = textView23;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.view27 = view27;
    this.view28 = view28;
    this.view29 = view29;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the result is detached, and its root's layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters. Attaching is done separately
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_block_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Falling out of this block means a lookup failed; finishing it normally means all six were
    // found.
    missingId: {
      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.view27;
      View view27 = ViewBindings.findChildViewById(rootView, id);
      if (view27 == null) {
        break missingId;
      }

      id = R.id.view28;
      View view28 = ViewBindings.findChildViewById(rootView, id);
      if (view28 == null) {
        break missingId;
      }

      id = R.id.view29;
      View view29 = ViewBindings.findChildViewById(rootView, id);
      if (view29 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new DialogBlockContentBinding((ConstraintLayout) rootView, textView23, textView26,
          textView27, view27, view28, view29);
    }
    // If view28 is missing, for example, id still holds R.id.view28 here, and the message ends in
    // "id/view28".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
