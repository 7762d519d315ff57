/*
 * Binds the subview_guest_poster2 layout: a LinearLayout root holding two TextViews, a
 * QRCodeImageView and a LinearLayout, each found by ID. Both inflate methods end in bind, which
 * checks the four IDs in order and throws a NullPointerException naming the first one it cannot
 * find.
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
import com.ellerio.quan.views.QRCodeImageView;

public final class SubviewGuestPoster2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupCreateTime;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final QRCodeImageView vGroupQrCode;

  @NonNull
  public final LinearLayout vQuestionees;

  private SubviewGuestPoster2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroupCreateTime, @NonNull TextView tvGroupName,
      @NonNull QRCodeImageView vGroupQrCode, @NonNull LinearLayout vQuestionees) {
    this.rootView = rootView;
    this.tvGroupCreateTime = tvGroupCreateTime;
    this.tvGroupName = tvGroupName;
    this.vGroupQrCode = vGroupQrCode;
    this.vQuestionees = vQuestionees;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGuestPoster2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGuestPoster2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.subview_guest_poster2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGuestPoster2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only beneath the root, so none of these IDs can be matched by
      // the root itself; each step sets id first so a break reports the right one.
      id = R.id.tv_group_create_time;
      TextView tvGroupCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_group_qr_code;
      // The lookup is cast on assignment, so a view with this ID of another class throws
      // ClassCastException instead of reaching the missing-ID branch.
      QRCodeImageView vGroupQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vGroupQrCode == null) {
        break missingId;
      }

      id = R.id.v_questionees;
      LinearLayout vQuestionees = ViewBindings.findChildViewById(rootView, id);
      if (vQuestionees == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout but has all four children
      // fails with ClassCastException, not the missing-ID error.
      return new SubviewGuestPoster2Binding((LinearLayout) rootView, tvGroupCreateTime, tvGroupName,
          vGroupQrCode, vQuestionees);
    }
    // Only reached through a break; id names the first absent view, for example
    // package:id/v_questionees when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
