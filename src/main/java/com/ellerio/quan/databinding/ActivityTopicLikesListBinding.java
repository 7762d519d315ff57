/*
 * Binds the activity_topic_likes_list layout, a LinearLayout root holding a load-more list, a
 * multi-state view, a swipe-refresh layout and a toolbar, and exposes them as final typed fields.
 * inflate creates the tree and passes it to bind. bind finds the four views by id in a fixed order
 * and returns a holder with all of them, or throws, naming the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ListLoadMoreView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class ActivityTopicLikesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListLoadMoreView lvDynamics;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl srlMain;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivityTopicLikesListBinding(@NonNull LinearLayout rootView,
      @NonNull ListLoadMoreView lvDynamics, @NonNull MultiStateView msvContainer,
      @NonNull XmqSwipeRefreshLayoutImpl srlMain, @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.lvDynamics = lvDynamics;
    this.msvContainer = msvContainer;
    this.srlMain = srlMain;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicLikesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and the
    // inflater applies none of its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicLikesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view only on request keeps attachment under the
    // caller's flag; a true flag requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_topic_likes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicLikesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order is lv_dynamics, msv_container, srl_main, tb_bar; if srl_main and tb_bar are both
    // absent, the message names srl_main, since the first failure ends the block.
    missingId: {
      id = R.id.lv_dynamics;
      ListLoadMoreView lvDynamics = ViewBindings.findChildViewById(rootView, id);
      if (lvDynamics == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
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

      // All four views are present by now; the cast needs the layout's top view to be a
      // LinearLayout, and any other type throws ClassCastException.
      return new ActivityTopicLikesListBinding((LinearLayout) rootView, lvDynamics, msvContainer,
          srlMain, tbBar);
    }
    // id holds the value from the lookup that returned null, and getResourceName gives its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
