/*
 * Binds item_task_selector_card, a FrameLayout root with three TextViews and an AlphaTextView
 * child. bind finds the four children by ID beneath the root, stopping at the first one missing.
 * It then builds the binding with the root supplied twice, as rootView and as the public vRoot
 * field, so both refer to the same FrameLayout.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class ItemTaskSelectorCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMeSubmitStatus;

  @NonNull
  public final TextView tvNumOfSubmit;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final AlphaTextView vDoTask;

  /**
   * Same instance as the private rootView and as the value of getRoot; it is not looked up as a
   * child.
   */
  @NonNull
  public final FrameLayout vRoot;

  private ItemTaskSelectorCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMeSubmitStatus, @NonNull TextView tvNumOfSubmit,
      @NonNull TextView tvTaskContent, @NonNull AlphaTextView vDoTask,
      @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.tvMeSubmitStatus = tvMeSubmitStatus;
    this.tvNumOfSubmit = tvNumOfSubmit;
    this.tvTaskContent = tvTaskContent;
    this.vDoTask = vDoTask;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSelectorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSelectorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_selector_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSelectorCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.tv_me_submit_status;
      TextView tvMeSubmitStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSubmitStatus == null) {
        break missingId;
      }

      id = R.id.tv_num_of_submit;
      TextView tvNumOfSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOfSubmit == null) {
        break missingId;
      }

      id = R.id.tv_task_content;
      TextView tvTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContent == null) {
        break missingId;
      }

      // vDoTask is declared as AlphaTextView, so the found view is taken as that type. A plain
      // TextView under this ID would fail with ClassCastException.
      id = R.id.v_do_task;
      AlphaTextView vDoTask = ViewBindings.findChildViewById(rootView, id);
      if (vDoTask == null) {
        break missingId;
      }

      // vRoot comes from casting rootView rather than from another findChildViewById call, so it
      // is the root itself.
      FrameLayout vRoot = (FrameLayout) rootView;

      return new ItemTaskSelectorCardBinding((FrameLayout) rootView, tvMeSubmitStatus, tvNumOfSubmit,
          tvTaskContent, vDoTask, vRoot);
    }
    // Reached only through a break, with id naming the first of tv_me_submit_status,
    // tv_num_of_submit, tv_task_content and v_do_task that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
