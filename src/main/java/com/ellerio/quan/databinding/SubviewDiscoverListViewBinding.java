/*
 * Wraps the discover list layout, whose root is itself an XmqSwipeRefreshLayoutImpl, and hands out
 * its app bar, header and two list views as fields. Both inflate overloads end in bind, which
 * checks four child IDs in order and throws on the first absent one. The root is stored twice, as
 * rootView for getRoot and as swipeRefreshLayout, so both refer to one object.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.DiscoverHeaderView;
import com.ellerio.quan.views.GroupLabelsListView;
import com.ellerio.quan.views.LabelGroupsListView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class SubviewDiscoverListViewBinding implements ViewBinding {
  @NonNull
  private final XmqSwipeRefreshLayoutImpl rootView;

  @NonNull
  public final AppBarLayout labHead;

  @NonNull
  public final LabelGroupsListView lvLabelGroups;

  /**
   * Set from the root by a cast, not by an ID lookup, so the layout needs no separate child for
   * it.
   */
  @NonNull
  public final XmqSwipeRefreshLayoutImpl swipeRefreshLayout;

  @NonNull
  public final GroupLabelsListView vGroupLabelsPointer;

  @NonNull
  public final DiscoverHeaderView vHeader;

  private SubviewDiscoverListViewBinding(@NonNull XmqSwipeRefreshLayoutImpl rootView,
      @NonNull AppBarLayout labHead, @NonNull LabelGroupsListView lvLabelGroups,
      @NonNull XmqSwipeRefreshLayoutImpl swipeRefreshLayout,
      @NonNull GroupLabelsListView vGroupLabelsPointer, @NonNull DiscoverHeaderView vHeader) {
    this.rootView = rootView;
    this.labHead = labHead;
    this.lvLabelGroups = lvLabelGroups;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vGroupLabelsPointer = vGroupLabelsPointer;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public XmqSwipeRefreshLayoutImpl getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDiscoverListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it hands back the inflated root rather than the parent;
   * addView runs only when asked and needs a non-null parent.
   */
  @NonNull
  public static SubviewDiscoverListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_discover_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewDiscoverListViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.lab_head;
      AppBarLayout labHead = ViewBindings.findChildViewById(rootView, id);
      if (labHead == null) {
        break missingId;
      }

      id = R.id.lv_label_groups;
      LabelGroupsListView lvLabelGroups = ViewBindings.findChildViewById(rootView, id);
      if (lvLabelGroups == null) {
        break missingId;
      }

      // This cast runs only after lab_head and lv_label_groups were found. With a wrong root type
      // and lab_head missing, the NullPointerException for lab_head comes first; otherwise
      // ClassCastException is thrown here.
      XmqSwipeRefreshLayoutImpl swipeRefreshLayout = (XmqSwipeRefreshLayoutImpl) rootView;

      id = R.id.v_group_labels_pointer;
      GroupLabelsListView vGroupLabelsPointer = ViewBindings.findChildViewById(rootView, id);
      if (vGroupLabelsPointer == null) {
        break missingId;
      }

      id = R.id.v_header;
      DiscoverHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and swipeRefreshLayout end up as one object.
      return new SubviewDiscoverListViewBinding((XmqSwipeRefreshLayoutImpl) rootView, labHead,
          lvLabelGroups, swipeRefreshLayout, vGroupLabelsPointer, vHeader);
    }
    // The name has the form "package:id/entry", e.g. "com.ellerio.quan:id/lab_head".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
