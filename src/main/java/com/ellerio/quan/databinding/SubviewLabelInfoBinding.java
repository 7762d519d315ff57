/*
 * Binds the subview_label_info layout: an EditText, a TextView for content, a title TextView and
 * an arrow ImageView under a LinearLayout root. inflate creates the tree, attaching it only if the
 * caller's flag asks, and delegates to bind. bind looks up the four children in declaration order
 * and fails on the first one missing.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewLabelInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vArrow;

  private SubviewLabelInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull ImageView vArrow) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vArrow = vArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewLabelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a parent, so the root is neither attached nor given
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewLabelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_label_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewLabelInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return to the code after this block, with id still set to
    // the view that was absent. If et_content and tv_content are present but tv_title is not, the
    // thrown message names tv_title.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_arrow;
      ImageView vArrow = ViewBindings.findChildViewById(rootView, id);
      if (vArrow == null) {
        break missingId;
      }

      return new SubviewLabelInfoBinding((LinearLayout) rootView, etContent, tvContent, tvTitle,
          vArrow);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
