/*
 * Binds the two TextViews of subview_weekly_member_ranking, whose views are inflated straight into
 * a parent the caller supplies rather than under a root of their own. For that reason inflate
 * takes no attach flag, accepts no null parent, and makes the parent itself the binding's root.
 * bind looks up tv_empty, then tv_title, under that root and throws a NullPointerException naming
 * the first one missing.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

import java.util.Objects;

public final class SubviewWeeklyMemberRankingBinding implements ViewBinding {
  /**
   * Typed only as View because it holds whatever parent or view was passed to bind, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private SubviewWeeklyMemberRankingBinding(@NonNull View rootView, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewWeeklyMemberRankingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent adds the inflated views to parent, so bind
    // must search from parent to find them.
    inflater.inflate(R.layout.subview_weekly_member_ranking, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewWeeklyMemberRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SubviewWeeklyMemberRankingBinding(rootView, tvEmpty, tvTitle);
    }
    // id still holds the lookup that failed, so the message names tv_empty or tv_title, whichever
    // was checked first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
