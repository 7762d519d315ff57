/*
 * Binds the activity_search layout: either inflate overload inflates it and passes the root to
 * bind, which finds each required child by id and stores it in a final field. Lookups run in a
 * fixed order, and the first missing child stops the search with a NullPointerException carrying
 * that child's resource name. The root must be a ConstraintLayout for the final cast to succeed,
 * and getRoot returns that same object.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerViewPager;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageView ivSearchTypeIcon;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView searchRankingRecyclerView;

  @NonNull
  public final PowerViewPager searchResultRecyclerView;

  @NonNull
  public final TabLayout tabLayout;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibClear,
      @NonNull ImageView ivSearchTypeIcon, @NonNull TextView searchCancel,
      @NonNull EditText searchEdit, @NonNull RecyclerView searchRankingRecyclerView,
      @NonNull PowerViewPager searchResultRecyclerView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.ibClear = ibClear;
    this.ivSearchTypeIcon = ivSearchTypeIcon;
    this.searchCancel = searchCancel;
    this.searchEdit = searchEdit;
    this.searchRankingRecyclerView = searchRankingRecyclerView;
    this.searchResultRecyclerView = searchResultRecyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the layout root, which is added by hand afterwards.
   * This requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the failure path; success returns from inside it.
    missingId: {
      // id is assigned before each lookup so that the failure message names the first child that
      // was not found.
      id = R.id.ib_clear;
      ImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.iv_search_type_icon;
      ImageView ivSearchTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTypeIcon == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_ranking_recycler_view;
      RecyclerView searchRankingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRankingRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_result_recycler_view;
      PowerViewPager searchResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast happens only after all children were found, so a root of another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new ActivitySearchBinding((ConstraintLayout) rootView, ibClear, ivSearchTypeIcon,
          searchCancel, searchEdit, searchRankingRecyclerView, searchResultRecyclerView, tabLayout);
    }
    // Converts the remaining id into its resource name for the exception text, so no partly built
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
