/*
 * Binds the activity_set_alias layout, rooted at a LinearLayout, to its EditLayout and XmqToolbar.
 * inflate builds the tree and passes it to bind, which requires both ids in order and throws
 * naming the first one missing.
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
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivitySetAliasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditLayout eevAlias;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivitySetAliasBinding(@NonNull LinearLayout rootView, @NonNull EditLayout eevAlias,
      @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.eevAlias = eevAlias;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_set_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAliasBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // If eev_alias is found but tb_bar is not, id holds R.id.tb_bar at the break and the message
    // names it.
    missingId: {
      id = R.id.eev_alias;
      EditLayout eevAlias = ViewBindings.findChildViewById(rootView, id);
      if (eevAlias == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after both lookups have succeeded.
      return new ActivitySetAliasBinding((LinearLayout) rootView, eevAlias, tbBar);
    }
    // Converts the failed numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
