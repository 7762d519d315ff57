/*
 * Wraps the views of the fragment_group_checkins layout so callers reach them as typed fields
 * instead of repeated lookups. The inflate overloads inflate that layout and hand its root to
 * bind, and bind can also take a root inflated elsewhere. bind resolves all six child views,
 * throws at the first one absent, and only then builds an instance, so a constructed binding never
 * holds a null field.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ListLoadMoreView;
import com.ellerio.quan.views.MultiStateView;

/**
 * The root is kept private behind getRoot, while the six child views are public final fields fixed
 * once bind returns.
 */
public final class FragmentGroupCheckinsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPublishCheckin;

  @NonNull
  public final Button btnToPublish;

  @NonNull
  public final ListLoadMoreView listView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TextView tvNoCheckinsTips;

  @NonNull
  public final LinearLayout vEmptyResult;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private FragmentGroupCheckinsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnPublishCheckin, @NonNull Button btnToPublish,
      @NonNull ListLoadMoreView listView, @NonNull MultiStateView multiStateView,
      @NonNull TextView tvNoCheckinsTips, @NonNull LinearLayout vEmptyResult) {
    this.rootView = rootView;
    this.btnPublishCheckin = btnPublishCheckin;
    this.btnToPublish = btnToPublish;
    this.listView = listView;
    this.multiStateView = multiStateView;
    this.tvNoCheckinsTips = tvNoCheckinsTips;
    this.vEmptyResult = vEmptyResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCheckinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout parameters
   * built from that parent without being added. It is added by hand only when attachToParent is
   * true, and in that case parent must not be null.
   */
  @NonNull
  public static FragmentGroupCheckinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_checkins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCheckinsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_publish_checkin;
      Button btnPublishCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishCheckin == null) {
        break missingId;
      }

      id = R.id.btn_to_publish;
      Button btnToPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnToPublish == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListLoadMoreView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.tv_no_checkins_tips;
      TextView tvNoCheckinsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCheckinsTips == null) {
        break missingId;
      }

      id = R.id.v_empty_result;
      LinearLayout vEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyResult == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all six child lookups have passed.
      return new FragmentGroupCheckinsBinding((FrameLayout) rootView, btnPublishCheckin,
          btnToPublish, listView, multiStateView, tvNoCheckinsTips, vEmptyResult);
    }
    // id is reassigned before every lookup, so here it holds the id of the failed one. For
    // example, a layout without btn_to_publish passes the first lookup, breaks on the second and
    // reports a name ending in id/btn_to_publish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
