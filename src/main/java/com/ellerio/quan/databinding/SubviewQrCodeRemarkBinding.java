/*
 * Binds the subview_qr_code_remark layout, whose LinearLayout root holds a single EditLayout.
 * inflate builds the tree and calls bind, which finds that one child or throws
 * NullPointerException with its resource name.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.EditLayout;

/**
 * Only bind creates instances; both fields are final.
 */
public final class SubviewQrCodeRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditLayout etRemarkQrCode;

  private SubviewQrCodeRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditLayout etRemarkQrCode) {
    this.rootView = rootView;
    this.etRemarkQrCode = etRemarkQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewQrCodeRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewQrCodeRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the root is added to parent below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_qr_code_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewQrCodeRemarkBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the throw can only be reached when etRemarkQrCode is missing, so the
    // message always names R.id.etRemarkQrCode.
    missingId: {
      id = R.id.etRemarkQrCode;
      EditLayout etRemarkQrCode = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkQrCode == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout.
      return new SubviewQrCodeRemarkBinding((LinearLayout) rootView, etRemarkQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
