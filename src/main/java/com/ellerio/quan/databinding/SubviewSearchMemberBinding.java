/*
 * Binds the views that the subview_search_member layout adds straight into a caller-supplied
 * parent, so that parent also serves as the binding's root. inflate adds the layout's contents to
 * parent and then runs bind on the same parent. bind finds the EditLayout, the ListLoadMoreView
 * and two TextViews under it and builds the instance. bind can also be called on its own for a
 * parent that already holds these views.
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
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.ListLoadMoreView;

public final class SubviewSearchMemberBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditLayout elSearchName;

  @NonNull
  public final ListLoadMoreView lvMember;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  private SubviewSearchMemberBinding(@NonNull View rootView, @NonNull EditLayout elSearchName,
      @NonNull ListLoadMoreView lvMember, @NonNull TextView tvCancel, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.elSearchName = elSearchName;
    this.lvMember = lvMember;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSearchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though the parameter is annotated, because the layout has nowhere to go without
    // a parent and bind needs it as the search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent since the root argument is non-null;
    // its return value is dropped because bind searches parent directly.
    inflater.inflate(R.layout.subview_search_member, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewSearchMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when both el_search_name and tv_empty are absent only
      // el_search_name is named.
      id = R.id.el_search_name;
      EditLayout elSearchName = ViewBindings.findChildViewById(rootView, id);
      if (elSearchName == null) {
        break missingId;
      }

      id = R.id.lv_member;
      ListLoadMoreView lvMember = ViewBindings.findChildViewById(rootView, id);
      if (lvMember == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new SubviewSearchMemberBinding(rootView, elSearchName, lvMember, tvCancel, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
