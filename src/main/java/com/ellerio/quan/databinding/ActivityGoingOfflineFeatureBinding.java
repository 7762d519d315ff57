/*
 * Binds the activity_going_offline_feature layout to typed fields for its label text view and
 * toolbar, and keeps the ConstraintLayout root for getRoot. The one-argument inflate delegates to
 * the three-argument form with no parent, which inflates the layout and hands the root to bind.
 * bind finds both children by id in turn and throws as soon as one is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGoingOfflineFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelTextView ltvGroupWeeklyRankings;

  @NonNull
  public final XmqToolbar toolbar;

  private ActivityGoingOfflineFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelTextView ltvGroupWeeklyRankings, @NonNull XmqToolbar toolbar) {
    this.rootView = rootView;
    this.ltvGroupWeeklyRankings = ltvGroupWeeklyRankings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoingOfflineFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoingOfflineFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_going_offline_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoingOfflineFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block lets the
    // code after it report exactly which view was missing. ltv_group_weekly_rankings is checked
    // before toolbar, so if both are absent, the rankings label is the one named.
    missingId: {
      id = R.id.ltv_group_weekly_rankings;
      LabelTextView ltvGroupWeeklyRankings = ViewBindings.findChildViewById(rootView, id);
      if (ltvGroupWeeklyRankings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityGoingOfflineFeatureBinding((ConstraintLayout) rootView,
          ltvGroupWeeklyRankings, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
