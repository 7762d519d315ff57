/*
 * Binds the fragment_filter_topics_ng layout, whose FrameLayout root holds text and image views,
 * layouts, guidelines, a FlexboxLayout and four included sub-layouts. For each included
 * sub-layout, bind wraps the found view in its own SubviewTopicInFilterBinding. Both inflate
 * overloads lead to bind. bind resolves the children in declaration order and either returns an
 * instance with every field set or throws naming the first id it could not find. The root is
 * stored twice, as rootView and as container.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ellerio.quan.R;

public final class FragmentFilterTopicsNgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root itself rather than from a
   * lookup, so no missing-id check ever applies to it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout filterTopicsEarliestLayout;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the included sub-layout's own
   * views through this object.
   */
  @NonNull
  public final SubviewTopicInFilterBinding filterTopicsLastAll;

  @NonNull
  public final SubviewTopicInFilterBinding filterTopicsLastEssence;

  @NonNull
  public final LinearLayout filterTopicsLastLayout;

  @NonNull
  public final TextView filterTopicsLastTitle;

  @NonNull
  public final TextView filterTopicsManager;

  @NonNull
  public final ImageView filterTopicsQuest;

  @NonNull
  public final TextView filterTopicsTitle;

  @NonNull
  public final FlexboxLayout flexBox;

  /**
   * Guidelines are required like any other child; a layout without guideline2 or guideline7 makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView tvBackToPosition;

  @NonNull
  public final SubviewTopicInFilterBinding vRecordBottom;

  @NonNull
  public final SubviewTopicInFilterBinding vRecordTop;

  @NonNull
  public final View view14;

  private FragmentFilterTopicsNgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull View divider,
      @NonNull LinearLayout filterTopicsEarliestLayout,
      @NonNull SubviewTopicInFilterBinding filterTopicsLastAll,
      @NonNull SubviewTopicInFilterBinding filterTopicsLastEssence,
      @NonNull LinearLayout filterTopicsLastLayout, @NonNull TextView filterTopicsLastTitle,
      @NonNull TextView filterTopicsManager, @NonNull ImageView filterTopicsQuest,
      @NonNull TextView filterTopicsTitle, @NonNull FlexboxLayout flexBox,
      @NonNull Guideline guideline2, @NonNull Guideline guideline7,
      @NonNull TextView tvBackToPosition, @NonNull SubviewTopicInFilterBinding vRecordBottom,
      @NonNull SubviewTopicInFilterBinding vRecordTop, @NonNull View view14) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.filterTopicsEarliestLayout = filterTopicsEarliestLayout;
    this.filterTopicsLastAll = filterTopicsLastAll;
    this.filterTopicsLastEssence = filterTopicsLastEssence;
    this.filterTopicsLastLayout = filterTopicsLastLayout;
    this.filterTopicsLastTitle = filterTopicsLastTitle;
    this.filterTopicsManager = filterTopicsManager;
    this.filterTopicsQuest = filterTopicsQuest;
    this.filterTopicsTitle = filterTopicsTitle;
    this.flexBox = flexBox;
    this.guideline2 = guideline2;
    this.guideline7 = guideline7;
    this.tvBackToPosition = tvBackToPosition;
    this.vRecordBottom = vRecordBottom;
    this.vRecordTop = vRecordTop;
    this.view14 = view14;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterTopicsNgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterTopicsNgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params; the explicit
    // addView performs any attaching before bind runs.
    View root = inflater.inflate(R.layout.fragment_filter_topics_ng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterTopicsNgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast up front: the root is the container, so it needs no lookup, and the cast requires the
      // layout's root element to be a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_topics_earliest_layout;
      LinearLayout filterTopicsEarliestLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTopicsEarliestLayout == null) {
        break missingId;
      }

      id = R.id.filter_topics_last_all;
      // Looked up as a plain View because the typed wrapper is built from it on the next line
      // rather than by casting.
      View filterTopicsLastAll = ViewBindings.findChildViewById(rootView, id);
      if (filterTopicsLastAll == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before later ids are checked, so
      // any exception it throws surfaces ahead of a missing-id error for a later view.
      SubviewTopicInFilterBinding binding_filterTopicsLastAll = SubviewTopicInFilterBinding.bind(filterTopicsLastAll);

      id = R.id.filter_topics_last_essence;
      View filterTopicsLastEssence = ViewBindings.findChildViewById(rootView, id);
      if (filterTopicsLastEssence == null) {
        break missingId;
      }
      // Same pattern as filter_topics_last_all: a null check on the outer id first, then the
      // nested bind on the found view.
      SubviewTopicInFilterBinding binding_filterTopicsLastEssence = SubviewTopicInFilterBinding.bind(filterTopicsLastEssence);

      id = R.id.filter_topics_last_layout;
      LinearLayout filterTopicsLastLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTopicsLastLayout == null) {
        break missingId;
      }

      id = R.id.filter_topics_last_title;
      TextView filterTopicsLastTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTopicsLastTitle == null) {
        break missingId;
      }

      id = R.id.filter_topics_manager;
      TextView filterTopicsManager = ViewBindings.findChildViewById(rootView, id);
      if (filterTopicsManager == null) {
        break missingId;
      }

      id = R.id.filter_topics_quest;
      ImageView filterTopicsQuest = ViewBindings.findChildViewById(rootView, id);
      if (filterTopicsQuest == null) {
        break missingId;
      }

      id = R.id.filter_topics_title;
      TextView filterTopicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTopicsTitle == null) {
        break missingId;
      }

      // The FlexboxLayout comes from the flexbox library and is checked in the same sequence as
      // the platform views.
      id = R.id.flex_box;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.tv_back_to_position;
      TextView tvBackToPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToPosition == null) {
        break missingId;
      }

      id = R.id.v_record_bottom;
      View vRecordBottom = ViewBindings.findChildViewById(rootView, id);
      if (vRecordBottom == null) {
        break missingId;
      }
      // The bottom and top record views share the SubviewTopicInFilterBinding type but are
      // separate ids, each bound to its own nested binding.
      SubviewTopicInFilterBinding binding_vRecordBottom = SubviewTopicInFilterBinding.bind(vRecordBottom);

      id = R.id.v_record_top;
      View vRecordTop = ViewBindings.findChildViewById(rootView, id);
      if (vRecordTop == null) {
        break missingId;
      }
      SubviewTopicInFilterBinding binding_vRecordTop = SubviewTopicInFilterBinding.bind(vRecordTop);

      // This is the last check; reaching the return means all seventeen looked-up children were
      // found and all four nested bindings were built.
      id = R.id.view14;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, and the four nested
      // bindings are passed in place of their raw views.
      return new FragmentFilterTopicsNgBinding((FrameLayout) rootView, container, divider,
          filterTopicsEarliestLayout, binding_filterTopicsLastAll, binding_filterTopicsLastEssence,
          filterTopicsLastLayout, filterTopicsLastTitle, filterTopicsManager, filterTopicsQuest,
          filterTopicsTitle, flexBox, guideline2, guideline7, tvBackToPosition, binding_vRecordBottom,
          binding_vRecordTop, view14);
    }
    // Reached only through a break, so id names the first failure in declaration order. For
    // example, with divider present but filter_topics_earliest_layout absent, the message names
    // filter_topics_earliest_layout even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
