/*
 * Inflates or wraps the drafts screen layout and exposes its toolbar, drafts list and
 * swipe-refresh views as typed final fields. Both inflate overloads end in bind, which looks up
 * each required child by ID. bind then either builds the holder through the private constructor or
 * throws, naming the first ID in lookup order that has no view. getRoot returns the LinearLayout
 * root for the caller to show.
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
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.draft.DraftsListView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class ActivityDrafts2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final DraftsListView vDrafts;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl vSwipeRefreshLayout;

  private ActivityDrafts2Binding(@NonNull LinearLayout rootView, @NonNull XmqToolbar tbBar,
      @NonNull DraftsListView vDrafts, @NonNull XmqSwipeRefreshLayoutImpl vSwipeRefreshLayout) {
    this.rootView = rootView;
    this.tbBar = tbBar;
    this.vDrafts = vDrafts;
    this.vSwipeRefreshLayout = vSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrafts2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrafts2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attaching is
    // left to the step below; this way bind receives the layout root itself and not the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_drafts2, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent fails here, so callers that attach must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrafts2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id on the view that
    // was not found; a layout with tbBar but no vDrafts stops with id equal to R.id.vDrafts.
    missingId: {
      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.vDrafts;
      DraftsListView vDrafts = ViewBindings.findChildViewById(rootView, id);
      if (vDrafts == null) {
        break missingId;
      }

      id = R.id.vSwipeRefreshLayout;
      XmqSwipeRefreshLayoutImpl vSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vSwipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityDrafts2Binding((LinearLayout) rootView, tbBar, vDrafts,
          vSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
