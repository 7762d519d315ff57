/*
 * Binds the fragment_discover layout to typed fields: its root LinearLayout plus five child views,
 * so callers can use fields instead of repeated id lookups. Both inflate overloads end in bind.
 * bind looks up each child in a fixed order and either returns a fully populated instance or
 * throws an exception naming the first id it could not find. Every field is final and set only by
 * the private constructor, which only bind calls, so an instance never holds a null view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.DiscoverListView;
import com.ellerio.quan.views.GroupLabelsSelectorView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout discoverTitleLayout;

  @NonNull
  public final DiscoverListView dlvContainer;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final GroupLabelsSelectorView vGroupLabelsSelector;

  private FragmentDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout discoverTitleLayout, @NonNull DiscoverListView dlvContainer,
      @NonNull MultiStateView msvContainer, @NonNull XmqToolbar toolbar,
      @NonNull GroupLabelsSelectorView vGroupLabelsSelector) {
    this.rootView = rootView;
    this.discoverTitleLayout = discoverTitleLayout;
    this.dlvContainer = dlvContainer;
    this.msvContainer = msvContainer;
    this.toolbar = toolbar;
    this.vGroupLabelsSelector = vGroupLabelsSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the new root is neither attached anywhere nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view; attaching is done separately below, before bind runs.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.discover_title_layout;
      FrameLayout discoverTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverTitleLayout == null) {
        break missingId;
      }

      id = R.id.dlv_container;
      DiscoverListView dlvContainer = ViewBindings.findChildViewById(rootView, id);
      if (dlvContainer == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_group_labels_selector;
      GroupLabelsSelectorView vGroupLabelsSelector = ViewBindings.findChildViewById(rootView, id);
      if (vGroupLabelsSelector == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout; any other root type
      // throws ClassCastException here, after all five lookups have succeeded.
      return new FragmentDiscoverBinding((LinearLayout) rootView, discoverTitleLayout, dlvContainer,
          msvContainer, toolbar, vGroupLabelsSelector);
    }
    // Reached only through a break, so id still holds the lookup that failed. If dlv_container is
    // absent, the title layout check has already passed and id is R.id.dlv_container. The message
    // names only that id, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
