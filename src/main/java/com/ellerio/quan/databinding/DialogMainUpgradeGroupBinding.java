/*
 * Binds the dialog_main_upgrade_group layout: a ConstraintLayout root whose nine required children
 * are one image view, two ShapeTextViews, five TextViews and a ShapeView. inflate creates the tree
 * and defers to bind. bind fetches each child by id in declaration order and casts it to its
 * field's class. Success requires all nine; the first missing id ends the search and is named in
 * the thrown NullPointerException.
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

public final class DialogMainUpgradeGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView dialogMainUpgradeBg;

  @NonNull
  public final ShapeTextView dialogMainUpgradeConfig;

  @NonNull
  public final TextView dialogMainUpgradeContent;

  @NonNull
  public final TextView dialogMainUpgradeEquity1;

  @NonNull
  public final TextView dialogMainUpgradeEquity2;

  @NonNull
  public final TextView dialogMainUpgradeEquity3;

  @NonNull
  public final ShapeTextView dialogMainUpgradeIgnore;

  @NonNull
  public final TextView dialogMainUpgradeName;

  @NonNull
  public final ShapeView dialogMainUpgradeView2;

  /**
   * Private. bind is the only caller and passes it nine views already checked for null.
   */
  private DialogMainUpgradeGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView dialogMainUpgradeBg,
      @NonNull ShapeTextView dialogMainUpgradeConfig, @NonNull TextView dialogMainUpgradeContent,
      @NonNull TextView dialogMainUpgradeEquity1, @NonNull TextView dialogMainUpgradeEquity2,
      @NonNull TextView dialogMainUpgradeEquity3, @NonNull ShapeTextView dialogMainUpgradeIgnore,
      @NonNull TextView dialogMainUpgradeName, @NonNull ShapeView dialogMainUpgradeView2) {
    this.rootView = rootView;
    this.dialogMainUpgradeBg = dialogMainUpgradeBg;
    this.dialogMainUpgradeConfig = dialogMainUpgradeConfig;
    this.dialogMainUpgradeContent = dialogMainUpgradeContent;
    this.dialogMainUpgradeEquity1 = dialogMainUpgradeEquity1;
    this.dialogMainUpgradeEquity2 = dialogMainUpgradeEquity2;
    this.dialogMainUpgradeEquity3 = dialogMainUpgradeEquity3;
    this.dialogMainUpgradeIgnore = dialogMainUpgradeIgnore;
    this.dialogMainUpgradeName = dialogMainUpgradeName;
    this.dialogMainUpgradeView2 = dialogMainUpgradeView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainUpgradeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainUpgradeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_main_upgrade_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, it passes through bind. A missing child throws even
    // after the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogMainUpgradeGroupBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Lookups go from dialog_main_upgrade_bg to dialog_main_upgrade_view2. If all three equity
    // views were missing, only dialog_main_upgrade_equity1 would be reported, because the first
    // break ends the block.
    missingId: {
      id = R.id.dialog_main_upgrade_bg;
      SimpleDraweeView dialogMainUpgradeBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainUpgradeBg == null) {
        break missingId;
      }

      id = R.id.dialog_main_upgrade_config;
      // The ShapeTextView type on the left is applied as a cast. A view with this id but of a
      // different class throws ClassCastException rather than breaking out.
      ShapeTextView dialogMainUpgradeConfig = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainUpgradeConfig == null) {
        break missingId;
      }

      id = R.id.dialog_main_upgrade_content;
      TextView dialogMainUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainUpgradeContent == null) {
        break missingId;
      }

      id = R.id.dialog_main_upgrade_equity1;
      TextView dialogMainUpgradeEquity1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainUpgradeEquity1 == null) {
        break missingId;
      }

      id = R.id.dialog_main_upgrade_equity2;
      TextView dialogMainUpgradeEquity2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainUpgradeEquity2 == null) {
        break missingId;
      }

      id = R.id.dialog_main_upgrade_equity3;
      TextView dialogMainUpgradeEquity3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainUpgradeEquity3 == null) {
        break missingId;
      }

      id = R.id.dialog_main_upgrade_ignore;
      ShapeTextView dialogMainUpgradeIgnore = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainUpgradeIgnore == null) {
        break missingId;
      }

      id = R.id.dialog_main_upgrade_name;
      TextView dialogMainUpgradeName = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainUpgradeName == null) {
        break missingId;
      }

      id = R.id.dialog_main_upgrade_view2;
      // This is the last required lookup. Once it passes, all nine fields have non-null values for
      // the constructor.
      ShapeView dialogMainUpgradeView2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainUpgradeView2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogMainUpgradeGroupBinding((ConstraintLayout) rootView, dialogMainUpgradeBg,
          dialogMainUpgradeConfig, dialogMainUpgradeContent, dialogMainUpgradeEquity1,
          dialogMainUpgradeEquity2, dialogMainUpgradeEquity3, dialogMainUpgradeIgnore,
          dialogMainUpgradeName, dialogMainUpgradeView2);
    }
    // This line is reached only through a break, and each break follows an assignment to id.
    // getResourceName turns id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
