/*
 * Gives typed access to the group information screen. It holds a toolbar, a category selector view
 * and a list view under a FrameLayout root. Inflating always ends in bind, which looks up the
 * three children in that order and throws on the first one it cannot find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.GroupInfoCategorySelectorView;
import com.ellerio.quan.views.GroupInfoListView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGroupInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so another root type raises
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final GroupInfoCategorySelectorView vCategories;

  @NonNull
  public final GroupInfoListView vGroupInfoList;

  /**
   * Callable only from bind, after all three children were found.
   */
  private ActivityGroupInformationBinding(@NonNull FrameLayout rootView,
      @NonNull XmqToolbar tbBar, @NonNull GroupInfoCategorySelectorView vCategories,
      @NonNull GroupInfoListView vGroupInfoList) {
    this.rootView = rootView;
    this.tbBar = tbBar;
    this.vCategories = vCategories;
    this.vGroupInfoList = vGroupInfoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. The inflater never attaches, so when
    // attachToParent is true the manual addView below attaches the root exactly once.
    View root = inflater.inflate(R.layout.activity_group_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupInformationBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup below returns null, the code breaks to the throw after this block, so the
    // constructor never receives a null view.
    missingId: {
      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.vCategories;
      GroupInfoCategorySelectorView vCategories = ViewBindings.findChildViewById(rootView, id);
      if (vCategories == null) {
        break missingId;
      }

      id = R.id.vGroupInfoList;
      GroupInfoListView vGroupInfoList = ViewBindings.findChildViewById(rootView, id);
      if (vGroupInfoList == null) {
        break missingId;
      }

      return new ActivityGroupInformationBinding((FrameLayout) rootView, tbBar, vCategories,
          vGroupInfoList);
    }
    // The message names the resource for the id that was current at the break, which is the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
