/*
 * Wraps the item_search_history layout in an object holding its ConstraintLayout root and five
 * views found under it by id. inflate builds the tree and hands the root to bind, which resolves
 * the views in a fixed order and throws on the first one absent, so a returned binding has every
 * field set. Callers then work with the views, such as the FlexboxLayout searchHistoryList,
 * through the public fields.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ellerio.quan.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cleanAllHistory;

  /**
   * Typed as a plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View headSearchHistoryGrayView;

  @NonNull
  public final ConstraintLayout headSearchHistoryLayout;

  @NonNull
  public final TextView headSearchHistoryRankingTitle;

  /**
   * A FlexboxLayout from the com.google.android.flexbox library, which wraps its children onto new
   * lines when a row fills up.
   */
  @NonNull
  public final FlexboxLayout searchHistoryList;

  private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cleanAllHistory, @NonNull View headSearchHistoryGrayView,
      @NonNull ConstraintLayout headSearchHistoryLayout,
      @NonNull TextView headSearchHistoryRankingTitle, @NonNull FlexboxLayout searchHistoryList) {
    this.rootView = rootView;
    this.cleanAllHistory = cleanAllHistory;
    this.headSearchHistoryGrayView = headSearchHistoryGrayView;
    this.headSearchHistoryLayout = headSearchHistoryLayout;
    this.headSearchHistoryRankingTitle = headSearchHistoryRankingTitle;
    this.searchHistoryList = searchHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    // attachToParent true needs a non-null parent, since the root is added to it by hand after
    // inflating without attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in declaration order, so when several views are absent the error names the
      // earliest: cleanAllHistory before headSearchHistoryGrayView, and so on.
      id = R.id.cleanAllHistory;
      ImageButton cleanAllHistory = ViewBindings.findChildViewById(rootView, id);
      if (cleanAllHistory == null) {
        break missingId;
      }

      id = R.id.headSearchHistoryGrayView;
      View headSearchHistoryGrayView = ViewBindings.findChildViewById(rootView, id);
      if (headSearchHistoryGrayView == null) {
        break missingId;
      }

      id = R.id.headSearchHistoryLayout;
      ConstraintLayout headSearchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (headSearchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.headSearchHistoryRankingTitle;
      TextView headSearchHistoryRankingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headSearchHistoryRankingTitle == null) {
        break missingId;
      }

      id = R.id.searchHistoryList;
      FlexboxLayout searchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must be a ConstraintLayout for
      // the cast.
      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, cleanAllHistory,
          headSearchHistoryGrayView, headSearchHistoryLayout, headSearchHistoryRankingTitle,
          searchHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
