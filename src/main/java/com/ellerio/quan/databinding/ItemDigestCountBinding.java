/*
 * Gives typed access to the three child views of the digest-count row: two TextViews and a plain
 * View. inflate() creates the row, and bind() resolves the ids in order, throwing on the first one
 * absent. The constructor is reachable only through bind().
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

/**
 * Holds the views of R.layout.item_digest_count. bind() throws when a view is absent.
 */
public final class ItemDigestCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoto;

  /**
   * Declared as View rather than a widget subclass, so whatever view carries the id redDot is
   * accepted.
   */
  @NonNull
  public final View redDot;

  private ItemDigestCountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvGoto, @NonNull View redDot) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvGoto = tvGoto;
    this.redDot = redDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDigestCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDigestCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment, if requested,
    // follows as an explicit addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_digest_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDigestCountBinding bind(@NonNull View rootView) {
    TextView tvDesc;
    TextView tvGoto;
    View redDot;
    // id records the id tried last; breaking out of the block leaves it on the missing view.
    int id;
    missingId: {
      id = R.id.tvDesc;
      tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGoto;
      tvGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.id.redDot;
      redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // All three ids resolved. Casting the root to LinearLayout throws ClassCastException if the
      // layout root is another type.
      return new ItemDigestCountBinding((LinearLayout) rootView, tvDesc, tvGoto, redDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
