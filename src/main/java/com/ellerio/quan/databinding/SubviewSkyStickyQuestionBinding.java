/*
 * Inflates the subview_sky_sticky_question layout, or wraps one already inflated, and holds its
 * ConstraintLayout root with five required children: a HorizontalScrollView, a LinearLayout, an
 * AlphaTextView and two TextViews. The static factories all end in bind, which resolves the ids in
 * field order and returns an instance only when all five exist. The first absent id stops the
 * search and is reported by its resource name in a NullPointerException.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class SubviewSkyStickyQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvLayout;

  @NonNull
  public final TextView itemFindQaTab;

  @NonNull
  public final LinearLayout llFindQa;

  @NonNull
  public final AlphaTextView tvFindQa;

  @NonNull
  public final TextView tvHotQuest;

  private SubviewSkyStickyQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsvLayout, @NonNull TextView itemFindQaTab,
      @NonNull LinearLayout llFindQa, @NonNull AlphaTextView tvFindQa,
      @NonNull TextView tvHotQuest) {
    this.rootView = rootView;
    this.hsvLayout = hsvLayout;
    this.itemFindQaTab = itemFindQaTab;
    this.llFindQa = llFindQa;
    this.tvFindQa = tvFindQa;
    this.tvHotQuest = tvHotQuest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSkyStickyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived from the root element's layout attributes at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSkyStickyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps layout params sized for that parent while still
    // returning the inflated root itself. The explicit addView below then attaches it when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.subview_sky_sticky_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSkyStickyQuestionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hsv_layout;
      HorizontalScrollView hsvLayout = ViewBindings.findChildViewById(rootView, id);
      if (hsvLayout == null) {
        break missingId;
      }

      id = R.id.item_find_qa_tab;
      TextView itemFindQaTab = ViewBindings.findChildViewById(rootView, id);
      if (itemFindQaTab == null) {
        break missingId;
      }

      id = R.id.ll_find_qa;
      LinearLayout llFindQa = ViewBindings.findChildViewById(rootView, id);
      if (llFindQa == null) {
        break missingId;
      }

      id = R.id.tv_find_qa;
      AlphaTextView tvFindQa = ViewBindings.findChildViewById(rootView, id);
      if (tvFindQa == null) {
        break missingId;
      }

      id = R.id.tv_hot_quest;
      TextView tvHotQuest = ViewBindings.findChildViewById(rootView, id);
      if (tvHotQuest == null) {
        break missingId;
      }

      // Every lookup above has succeeded at this point; the cast assumes the layout root is a
      // ConstraintLayout.
      return new SubviewSkyStickyQuestionBinding((ConstraintLayout) rootView, hsvLayout,
          itemFindQaTab, llFindQa, tvFindQa, tvHotQuest);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message names
    // the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
