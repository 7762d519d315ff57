/*
 * Binds the subview_join_notice_view layout, whose root LinearLayout also serves as the
 * llPaymentNotice field, plus two notice text views. inflate builds the tree and passes its root
 * to bind. bind checks tv_notice_01 and then tv_notice_02, throwing a NullPointerException that
 * names the first one absent.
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

public final class SubviewJoinNoticeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPaymentNotice;

  @NonNull
  public final TextView tvNotice01;

  @NonNull
  public final TextView tvNotice02;

  private SubviewJoinNoticeViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPaymentNotice, @NonNull TextView tvNotice01,
      @NonNull TextView tvNotice02) {
    this.rootView = rootView;
    this.llPaymentNotice = llPaymentNotice;
    this.tvNotice01 = tvNotice01;
    this.tvNotice02 = tvNotice02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewJoinNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewJoinNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. The root is attached afterwards when
    // attachToParent is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.subview_join_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewJoinNoticeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // llPaymentNotice is the root itself, not a child. This cast therefore runs before any
      // lookup, and a root of another type throws ClassCastException before any missing ID can be
      // reported.
      LinearLayout llPaymentNotice = (LinearLayout) rootView;
      id = R.id.tv_notice_01;
      TextView tvNotice01 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice01 == null) {
        break missingId;
      }

      id = R.id.tv_notice_02;
      TextView tvNotice02 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice02 == null) {
        break missingId;
      }

      // rootView and llPaymentNotice end up as the same object.
      return new SubviewJoinNoticeViewBinding((LinearLayout) rootView, llPaymentNotice, tvNotice01,
          tvNotice02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
