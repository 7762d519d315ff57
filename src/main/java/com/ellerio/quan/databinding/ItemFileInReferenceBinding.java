/*
 * Binds the item_file_in_reference layout, a ConstraintLayout holding an ImageView and a TextView,
 * to typed fields so callers need no findViewById. inflate builds the view tree and passes it to
 * bind. bind looks up each required child by id. It either builds the binding or throws an
 * exception that names the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

/**
 * View Binding object for item_file_in_reference.xml
 */
public final class ItemFileInReferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sdvFile;

  @NonNull
  public final TextView tvFileName;

  private ItemFileInReferenceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView sdvFile,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.sdvFile = sdvFile;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileInReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileInReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The view is added to parent separately, and only
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_file_in_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileInReferenceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break this holds the id of the child that
    // was absent.
    int id;
    missingId: {
      id = R.id.sdv_file;
      // The lookup searches below rootView by id. A null result means the layout has no such child
      // and ends the labeled block early.
      ImageView sdvFile = ViewBindings.findChildViewById(rootView, id);
      if (sdvFile == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemFileInReferenceBinding((ConstraintLayout) rootView, sdvFile, tvFileName);
    }
    // Turns the int id left by the failed lookup into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
