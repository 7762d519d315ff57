/*
 * Gives typed access to a file row whose ForegroundLinearLayout root holds an icon ImageView and a
 * file-name TextView. The inflate overloads build the row and pass it to bind, which requires both
 * children and the expected root type.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class SubviewFile2Binding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFileName;

  private SubviewFile2Binding(@NonNull ForegroundLinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewFile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewFile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; addView attaches when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.subview_file2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewFile2Binding bind(@NonNull View rootView) {
    // Checks run in order, iv_icon then tv_file_name, each with its own throw, so only the first
    // missing view is reported.
    int id = R.id.iv_icon;
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same id variable is reused for the second lookup, so the reported name matches the view
    // just searched.
    id = R.id.tv_file_name;
    TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
    if (tvFileName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a ForegroundLinearLayout, or this cast throws ClassCastException.
    return new SubviewFile2Binding((ForegroundLinearLayout) rootView, ivIcon, tvFileName);
  }
}
