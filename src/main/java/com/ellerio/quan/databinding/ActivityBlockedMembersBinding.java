/*
 * Binds the blocked members layout to typed fields. inflate builds the tree from
 * activity_blocked_members and passes its root to bind. bind finds the empty view, the container
 * and the toolbar by id, then constructs the binding around the root cast to ConstraintLayout. A
 * missing child makes bind throw with its resource name, so every field of a returned binding is
 * non-null.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityBlockedMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two LinearLayout fields hold distinct children found under separate ids; a layout that
   * gives one view both roles cannot satisfy both lookups.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final XmqToolbar toolbar;

  private ActivityBlockedMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout llContainer,
      @NonNull XmqToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llContainer = llContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment is handled by the flag below.
    View root = inflater.inflate(R.layout.activity_blocked_members, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedMembersBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the failed one; a missing ll_container
      // leaves id at R.id.ll_container.
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Executed only when all three children were found; a root that is not a ConstraintLayout
      // fails the cast with ClassCastException.
      return new ActivityBlockedMembersBinding((ConstraintLayout) rootView, emptyView, llContainer,
          toolbar);
    }
    // Maps the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
