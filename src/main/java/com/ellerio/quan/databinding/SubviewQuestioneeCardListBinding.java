/*
 * Binds the subview_questionee_card_list layout, whose root is itself a RecyclerView, so bind does
 * no child lookup; it only checks the root for null and casts it.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewQuestioneeCardListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, exposed as a public field because the root is the list itself.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private SubviewQuestioneeCardListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewQuestioneeCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewQuestioneeCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, the root is added below with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_questionee_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewQuestioneeCardListBinding bind(@NonNull View rootView) {
    // No child lookup runs first, so this check is what rejects a null root, throwing
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here; after the cast, both
    // fields hold this same object.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new SubviewQuestioneeCardListBinding((RecyclerView) rootView, recyclerView);
  }
}
