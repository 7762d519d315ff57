/*
 * Binds the activity_overdue_members layout to three typed views: a MultiStateView, a RecyclerView
 * and an XmqToolbar. inflate builds the tree and passes its root to bind. bind must find all three
 * by id, or it throws a NullPointerException naming the first absent one; otherwise the private
 * constructor stores them along with the root.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

/**
 * Holds references only, and every field is set once by bind and is non-null.
 */
public final class ActivityOverdueMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStateView container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final XmqToolbar toolbar;

  private ActivityOverdueMembersBinding(@NonNull LinearLayout rootView,
      @NonNull MultiStateView container, @NonNull RecyclerView list, @NonNull XmqToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverdueMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverdueMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_overdue_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverdueMembersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      MultiStateView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityOverdueMembersBinding((LinearLayout) rootView, container, list, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
