/*
 * Binds the bottom menu layout to typed fields. inflate builds the tree from activity_bottom_menu
 * and hands the root to bind. bind finds four children by id and wraps them with the root cast to
 * FrameLayout: a cancel text view, a plain view, and two LinearLayouts. A missing child makes bind
 * throw, so a returned binding never holds a null field.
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
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class ActivityBottomMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ForegroundTextView is a project class; the view found under this id must be assignable to it.
   */
  @NonNull
  public final ForegroundTextView vCancel;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final LinearLayout vMenuItems;

  @NonNull
  public final LinearLayout vSelectPanel;

  private ActivityBottomMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ForegroundTextView vCancel, @NonNull View vMask, @NonNull LinearLayout vMenuItems,
      @NonNull LinearLayout vSelectPanel) {
    this.rootView = rootView;
    this.vCancel = vCancel;
    this.vMask = vMask;
    this.vMenuItems = vMenuItems;
    this.vSelectPanel = vSelectPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, while attach stays false so the flag below
    // alone decides attachment.
    View root = inflater.inflate(R.layout.activity_bottom_menu, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break names the failed child; if v_menu_items is
      // absent, id stays R.id.v_menu_items.
      id = R.id.v_cancel;
      ForegroundTextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_menu_items;
      LinearLayout vMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (vMenuItems == null) {
        break missingId;
      }

      id = R.id.v_select_panel;
      LinearLayout vSelectPanel = ViewBindings.findChildViewById(rootView, id);
      if (vSelectPanel == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityBottomMenuBinding((FrameLayout) rootView, vCancel, vMask, vMenuItems,
          vSelectPanel);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
