/*
 * Binds the activity_search_users layout by finding each required child of the root by id and
 * holding it in a final field. Both inflate overloads end in bind, which checks the children in a
 * fixed order and throws a NullPointerException naming the first one missing. The root must be a
 * LinearLayout, and vSearching is a separate LinearLayout found among its descendants, not the
 * root.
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
import com.ellerio.quan.views.FollowListView;
import com.ellerio.quan.views.SearchBarView;

public final class ActivitySearchUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowListView lvList;

  @NonNull
  public final SearchBarView searchBarView;

  @NonNull
  public final TextView tvNotFind;

  @NonNull
  public final TextView tvSearchingHint;

  @NonNull
  public final LinearLayout vSearching;

  private ActivitySearchUsersBinding(@NonNull LinearLayout rootView,
      @NonNull FollowListView lvList, @NonNull SearchBarView searchBarView,
      @NonNull TextView tvNotFind, @NonNull TextView tvSearchingHint,
      @NonNull LinearLayout vSearching) {
    this.rootView = rootView;
    this.lvList = lvList;
    this.searchBarView = searchBarView;
    this.tvNotFind = tvNotFind;
    this.tvSearchingHint = tvSearchingHint;
    this.vSearching = vSearching;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done here rather than by the inflater, so the returned root is the
    // layout's own; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so that a later break leaves it naming the missing view.
      id = R.id.lv_list;
      FollowListView lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.searchBarView;
      SearchBarView searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.tv_not_find;
      TextView tvNotFind = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFind == null) {
        break missingId;
      }

      id = R.id.tv_searching_hint;
      TextView tvSearchingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingHint == null) {
        break missingId;
      }

      id = R.id.v_searching;
      LinearLayout vSearching = ViewBindings.findChildViewById(rootView, id);
      if (vSearching == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivitySearchUsersBinding((LinearLayout) rootView, lvList, searchBarView,
          tvNotFind, tvSearchingHint, vSearching);
    }
    // Builds the error text from the resource name of the id that failed, instead of returning
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
