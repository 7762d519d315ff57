/*
 * Binds a layout with a ConstraintLayout root holding a TextView named fileName and an ImageView.
 * inflate builds the tree and hands it to bind, which finds both children by id and builds the
 * binding only if both exist. Otherwise bind throws a NullPointerException carrying the missing
 * view's resource name.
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

public final class SubviewItemFileInLongImage6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView imageView7;

  private SubviewItemFileInLongImage6Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileName, @NonNull ImageView imageView7) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.imageView7 = imageView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewItemFileInLongImage6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewItemFileInLongImage6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives layout params suited to parent while still
    // returning the layout root for bind.
    View root = inflater.inflate(R.layout.subview_item_file_in_long_image_6, parent, false);
    // addView needs a real parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewItemFileInLongImage6Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // fileName is looked up before imageView7. If both are missing, id holds R.id.fileName at the
    // break and only that name appears in the message.
    missingId: {
      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows both lookups, so a root of another type throws
      // ClassCastException only after both children are found.
      return new SubviewItemFileInLongImage6Binding((ConstraintLayout) rootView, fileName,
          imageView7);
    }
    // Reaching here means a lookup failed; getResourceName turns the stored id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
