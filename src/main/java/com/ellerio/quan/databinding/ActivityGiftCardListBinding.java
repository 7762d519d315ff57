/*
 * Holds typed final references to the gift card list layout, rooted in a LinearLayout, covering
 * its ListView, MultiStateView and toolbar. Inflation hands the root to bind, which requires all
 * three children and builds the binding only when each one is found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

/**
 * The root and the three child fields are final and are assigned once by the private constructor.
 */
public final class ActivityGiftCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvGiftCards;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivityGiftCardListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvGiftCards, @NonNull MultiStateView msvContainer,
      @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.lvGiftCards = lvGiftCards;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps root as the inflated LinearLayout,
    // which the cast in bind relies on.
    View root = inflater.inflate(R.layout.activity_gift_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCardListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lv_gift_cards;
      ListView lvGiftCards = ViewBindings.findChildViewById(rootView, id);
      if (lvGiftCards == null) {
        break missingId;
      }

      // This lookup is reached only after lv_gift_cards is found, so when both views are missing
      // the message names lv_gift_cards, not msv_container.
      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      return new ActivityGiftCardListBinding((LinearLayout) rootView, lvGiftCards, msvContainer,
          tbBar);
    }
    // getResourceName turns the numeric id back into its resource name, so an absent toolbar gives
    // a readable message ending in id/tb_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
