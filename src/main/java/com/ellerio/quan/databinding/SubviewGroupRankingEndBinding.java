/*
 * Binds the ranking-end layout, a LinearLayout root holding one required TextView. The inflate
 * overloads create the tree and pass its root to bind, which checks for the view and builds the
 * binding.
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

public final class SubviewGroupRankingEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRankingHint;

  private SubviewGroupRankingEndBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRankingHint) {
    this.rootView = rootView;
    this.tvRankingHint = tvRankingHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupRankingEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the caller to add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupRankingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_group_ranking_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupRankingEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ranking_hint;
      TextView tvRankingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingHint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type fails here
      // with ClassCastException.
      return new SubviewGroupRankingEndBinding((LinearLayout) rootView, tvRankingHint);
    }
    // At this point id still holds R.id.tv_ranking_hint, because that is the only lookup that can
    // break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
