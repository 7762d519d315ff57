/*
 * Binds the empty-ranking layout, whose root is a FrameLayout, to its one required TextView.
 * inflate creates the view tree and hands it to bind, which either returns a binding holding both
 * views or throws a NullPointerException naming the missing ID.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewGroupRankingEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vMyGroups;

  private SubviewGroupRankingEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vMyGroups) {
    this.rootView = rootView;
    this.vMyGroups = vMyGroups;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupRankingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupRankingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. attachToParent only triggers the addView call,
    // and parent, when given, just supplies layout params.
    View root = inflater.inflate(R.layout.subview_group_ranking_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupRankingEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.v_my_groups;
      // If no view with this ID exists under rootView, the lookup returns null and control jumps
      // past the return to the exception path.
      TextView vMyGroups = ViewBindings.findChildViewById(rootView, id);
      if (vMyGroups == null) {
        break missingId;
      }

      return new SubviewGroupRankingEmptyBinding((FrameLayout) rootView, vMyGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
