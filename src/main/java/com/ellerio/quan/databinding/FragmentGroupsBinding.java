/*
 * Holds typed references to the views of the fragment_groups layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the view tree and pass it to bind. bind finds
 * seven required children by id, in the same order as the fields are declared. It either returns a
 * filled instance or throws, naming the first id it could not find. The constructor is private, so
 * every instance comes from bind and each field is set once and never changes.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.MainHeaderView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class FragmentGroupsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to CoordinatorLayout before storing it
   * here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqRecyclerView rvGroups;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl srlMain;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final ImageView vCreateGroup;

  @NonNull
  public final MainHeaderView vHeader;

  private FragmentGroupsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MultiStateView msvContainer,
      @NonNull XmqRecyclerView rvGroups, @NonNull XmqSwipeRefreshLayoutImpl srlMain,
      @NonNull XmqToolbar tbBar, @NonNull ImageView vCreateGroup,
      @NonNull MainHeaderView vHeader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.msvContainer = msvContainer;
    this.rvGroups = rvGroups;
    this.srlMain = srlMain;
    this.tbBar = tbBar;
    this.vCreateGroup = vCreateGroup;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout parameters for
    // the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false. It can still build layout parameters from
    // parent, and it returns the layout's own root rather than parent, which is what bind needs.
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run from top to bottom. When several views are missing, only the first in this order
    // is reported: app_bar_layout before msv_container, and so on.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.rv_groups;
      XmqRecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.srl_main;
      XmqSwipeRefreshLayoutImpl srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.v_create_group;
      ImageView vCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (vCreateGroup == null) {
        break missingId;
      }

      id = R.id.v_header;
      MainHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast still throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new FragmentGroupsBinding((CoordinatorLayout) rootView, appBarLayout, msvContainer,
          rvGroups, srlMain, tbBar, vCreateGroup, vHeader);
    }
    // Reached only through a break, so id still holds the failed lookup's id. For example, a
    // missing rv_groups gives a message ending in its full resource name, id/rv_groups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
