/*
 * Binds the dialog_create_group_first layout by inflating it and looking up ten required child
 * views by id, holding them in public final fields. Both inflate overloads finish in bind, which
 * can also be called on a view inflated elsewhere, provided that view is a ConstraintLayout. bind
 * checks the children one at a time. If any is absent it throws a NullPointerException naming the
 * first missing id and no binding is built. getRoot hands back the same root view that bind
 * received.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.ellerio.quan.R;

public final class DialogCreateGroupFirstBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. bind casts whatever view it is
   * given to ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Image view from the drawee library. Like every view field here, it is assigned once in the
   * constructor and is non-null whenever a binding exists.
   */
  @NonNull
  public final SimpleDraweeView dialogCreateGroupBg;

  @NonNull
  public final ShapeTextView dialogCreateGroupConfig;

  @NonNull
  public final TextView dialogCreateGroupContent;

  @NonNull
  public final TextView dialogCreateGroupEquity1;

  @NonNull
  public final TextView dialogCreateGroupEquity2;

  @NonNull
  public final TextView dialogCreateGroupEquity3;

  @NonNull
  public final ShapeTextView dialogCreateGroupIgnore;

  @NonNull
  public final TextView dialogCreateGroupName;

  @NonNull
  public final ShapeView dialogCreateGroupView2;

  /**
   * A second ConstraintLayout nested inside the root and separate from rootView. bind finds it
   * among the root's descendants like any other child.
   */
  @NonNull
  public final ConstraintLayout dialogCreateHeadLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed each argument is
   * non-null.
   */
  private DialogCreateGroupFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView dialogCreateGroupBg, @NonNull ShapeTextView dialogCreateGroupConfig,
      @NonNull TextView dialogCreateGroupContent, @NonNull TextView dialogCreateGroupEquity1,
      @NonNull TextView dialogCreateGroupEquity2, @NonNull TextView dialogCreateGroupEquity3,
      @NonNull ShapeTextView dialogCreateGroupIgnore, @NonNull TextView dialogCreateGroupName,
      @NonNull ShapeView dialogCreateGroupView2,
      @NonNull ConstraintLayout dialogCreateHeadLayout) {
    this.rootView = rootView;
    this.dialogCreateGroupBg = dialogCreateGroupBg;
    this.dialogCreateGroupConfig = dialogCreateGroupConfig;
    this.dialogCreateGroupContent = dialogCreateGroupContent;
    this.dialogCreateGroupEquity1 = dialogCreateGroupEquity1;
    this.dialogCreateGroupEquity2 = dialogCreateGroupEquity2;
    this.dialogCreateGroupEquity3 = dialogCreateGroupEquity3;
    this.dialogCreateGroupIgnore = dialogCreateGroupIgnore;
    this.dialogCreateGroupName = dialogCreateGroupName;
    this.dialogCreateGroupView2 = dialogCreateGroupView2;
    this.dialogCreateHeadLayout = dialogCreateHeadLayout;
  }

  /**
   * Returns the root, with its type narrowed to ConstraintLayout, as the same object passed to
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so addView is never reached and the
   * returned root is left unattached.
   */
  @NonNull
  public static DialogCreateGroupFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching. With true, the inflater would return the
   * parent rather than the layout root, and bind would search the wrong view. A non-null parent
   * still lets the inflater derive layout params for the root. attachToParent true with a null
   * parent throws at addView.
   */
  @NonNull
  public static DialogCreateGroupFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_group_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * The lookups sit in a labeled block in a fixed order. The first null breaks out with id still
   * holding that view's id, and the block returns a binding only if all ten lookups succeed.
   */
  @NonNull
  public static DialogCreateGroupFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_create_group_bg;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so the root's own id never satisfies a lookup.
      SimpleDraweeView dialogCreateGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateGroupBg == null) {
        break missingId;
      }

      id = R.id.dialog_create_group_config;
      ShapeTextView dialogCreateGroupConfig = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateGroupConfig == null) {
        break missingId;
      }

      id = R.id.dialog_create_group_content;
      TextView dialogCreateGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateGroupContent == null) {
        break missingId;
      }

      id = R.id.dialog_create_group_equity1;
      TextView dialogCreateGroupEquity1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateGroupEquity1 == null) {
        break missingId;
      }

      id = R.id.dialog_create_group_equity2;
      TextView dialogCreateGroupEquity2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateGroupEquity2 == null) {
        break missingId;
      }

      id = R.id.dialog_create_group_equity3;
      TextView dialogCreateGroupEquity3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateGroupEquity3 == null) {
        break missingId;
      }

      id = R.id.dialog_create_group_ignore;
      ShapeTextView dialogCreateGroupIgnore = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateGroupIgnore == null) {
        break missingId;
      }

      id = R.id.dialog_create_group_name;
      TextView dialogCreateGroupName = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateGroupName == null) {
        break missingId;
      }

      id = R.id.dialog_create_group_view2;
      ShapeView dialogCreateGroupView2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateGroupView2 == null) {
        break missingId;
      }

      id = R.id.dialog_create_head_layout;
      ConstraintLayout dialogCreateHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateHeadLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogCreateGroupFirstBinding((ConstraintLayout) rootView, dialogCreateGroupBg,
          dialogCreateGroupConfig, dialogCreateGroupContent, dialogCreateGroupEquity1,
          dialogCreateGroupEquity2, dialogCreateGroupEquity3, dialogCreateGroupIgnore,
          dialogCreateGroupName, dialogCreateGroupView2, dialogCreateHeadLayout);
    }
    // For example, if dialog_create_group_bg and dialog_create_group_config are found but
    // dialog_create_group_content is not, id holds that third id here. getResourceName then turns
    // it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
