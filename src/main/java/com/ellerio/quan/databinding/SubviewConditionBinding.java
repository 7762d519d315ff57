/*
 * Binds a condition row's container, title, completion text and a third TextView. Unlike the other
 * bindings, inflate places the layout directly into the given parent and then binds against that
 * parent.
 */
package com.ellerio.quan.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewConditionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llConditionView;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vBtn;

  private SubviewConditionBinding(@NonNull View rootView, @NonNull LinearLayout llConditionView,
      @NonNull TextView tvComplete, @NonNull TextView tvTitle, @NonNull TextView vBtn) {
    this.rootView = rootView;
    this.llConditionView = llConditionView;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
    this.vBtn = vBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewConditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime. This check makes a null parent fail
    // here, with the message "parent", instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. So bind(parent) searches
    // parent's children, and the binding's getRoot returns parent itself rather than a new view.
    inflater.inflate(R.layout.subview_condition, parent);
    return bind(parent);
  }

  /**
   * rootView is never cast, so any View is accepted. The four lookups stop at the first missing
   * id, which is then reported by resource name below.
   */
  @NonNull
  public static SubviewConditionBinding bind(@NonNull View rootView) {
    @SuppressLint("ResourceType")
    int id;
    missingId: {
      id = R.id.ll_condition_view;
      LinearLayout llConditionView = ViewBindings.findChildViewById(rootView, id);
      if (llConditionView == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_btn;
      TextView vBtn = ViewBindings.findChildViewById(rootView, id);
      if (vBtn == null) {
        break missingId;
      }

      return new SubviewConditionBinding(rootView, llConditionView, tvComplete, tvTitle, vBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
