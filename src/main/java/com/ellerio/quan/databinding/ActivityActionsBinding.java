/*
 * Gives typed access to the views of the activity_actions layout, whose root is a
 * ConstraintLayout. A caller gets an instance from inflate, which builds the view tree and hands
 * it to bind, or calls bind directly on a tree inflated elsewhere. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that id. When every lookup succeeds, bind passes the root and all the found views to
 * the private constructor. All fields are final and set once, so the binding holds the views that
 * existed when bind ran.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityActionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the container field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout flexActions;

  @NonNull
  public final LinearLayout flexShare;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final HorizontalScrollView scFlexActions;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareTo;

  @NonNull
  public final View view9;

  /**
   * A ConstraintLayout Group, so changing its visibility also changes the visibility of every view
   * it references in the layout.
   */
  @NonNull
  public final Group viewsRefShare;

  private ActivityActionsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottom,
      @NonNull ConstraintLayout container, @NonNull View divider, @NonNull LinearLayout flexActions,
      @NonNull LinearLayout flexShare, @NonNull LinearLayout linearLayout5,
      @NonNull HorizontalScrollView scFlexActions, @NonNull TextView tvCancel,
      @NonNull TextView tvShareTo, @NonNull View view9, @NonNull Group viewsRefShare) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.container = container;
    this.divider = divider;
    this.flexActions = flexActions;
    this.flexShare = flexShare;
    this.linearLayout5 = linearLayout5;
    this.scFlexActions = scFlexActions;
    this.tvCancel = tvCancel;
    this.tvShareTo = tvShareTo;
    this.view9 = view9;
    this.viewsRefShare = viewsRefShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params, so the root's layout_ attributes
    // from the XML are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build matching layout params; attaching is done
   * by hand with addView. Because of this, the returned root is the inflated view rather than the
   * parent. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionsBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break it names the missing view. The lookup
    // order decides what is reported: if both divider and tvCancel are absent, only divider is
    // named.
    int id;
    missingId: {
      id = com.ellerio.quan.R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flexActions;
      LinearLayout flexActions = ViewBindings.findChildViewById(rootView, id);
      if (flexActions == null) {
        break missingId;
      }

      id = R.id.flexShare;
      LinearLayout flexShare = ViewBindings.findChildViewById(rootView, id);
      if (flexShare == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.scFlexActions;
      HorizontalScrollView scFlexActions = ViewBindings.findChildViewById(rootView, id);
      if (scFlexActions == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvShareTo;
      TextView tvShareTo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTo == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.viewsRefShare;
      Group viewsRefShare = ViewBindings.findChildViewById(rootView, id);
      if (viewsRefShare == null) {
        break missingId;
      }

      return new ActivityActionsBinding((ConstraintLayout) rootView, bottom, container, divider,
          flexActions, flexShare, linearLayout5, scFlexActions, tvCancel, tvShareTo, view9,
          viewsRefShare);
    }
    // Reached only through a break: the numeric id is turned into its resource name for the
    // message, such as the entry for view9 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
