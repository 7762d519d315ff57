/*
 * Binds the item_checkin_ranking_list_tablayout layout: a LinearLayout root holding a text view
 * and an indicator View, both exposed as final fields. inflate builds the tree detached, attaches
 * it only when asked, and hands it to bind. bind resolves tv_text and view_indicator and builds
 * the binding only when both are found.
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

public final class ItemCheckinRankingListTablayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Declared as plain View, so the lookup accepts whatever view type carries view_indicator.
   */
  @NonNull
  public final View viewIndicator;

  private ItemCheckinRankingListTablayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckinRankingListTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckinRankingListTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkin_ranking_list_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckinRankingListTablayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the shared error path below name the child that
      // failed.
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new ItemCheckinRankingListTablayoutBinding((LinearLayout) rootView, tvText,
          viewIndicator);
    }
    // Here id holds the ID of the lookup that returned null, for example R.id.view_indicator when
    // tv_text was found but the indicator was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
