/*
 * Holds typed references to the views of the item_example_group layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind checks each
 * required id in a fixed order and builds the binding only if every one is found; the first
 * missing id is reported in a NullPointerException. itemExampleGroupLayout is not a separate child
 * but the root itself, so it and getRoot return the same object. Fields are final and set once by
 * the private constructor.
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
import com.ellerio.quan.R;

public final class ItemExampleGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot, and also stored as itemExampleGroupLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemExampleGroupContentLayout;

  @NonNull
  public final SimpleDraweeView itemExampleGroupImage;

  /**
   * The same object as rootView, filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemExampleGroupLayout;

  /**
   * Declared as TextView, so the view found under this id must be a TextView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView itemExampleGroupLine;

  @NonNull
  public final TextView itemExampleGroupName;

  @NonNull
  public final TextView itemExampleGroupNotAgain;

  @NonNull
  public final TextView itemExampleGroupNumber;

  @NonNull
  public final TextView itemExampleGroupOwnerName;

  @NonNull
  public final TextView itemExampleGroupTab1;

  @NonNull
  public final TextView itemExampleGroupTab2;

  @NonNull
  public final TextView itemExampleGroupTab3;

  @NonNull
  public final ConstraintLayout itemExampleGroupTitle;

  @NonNull
  public final TextView loadMoreLoadEndView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemExampleGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemExampleGroupContentLayout,
      @NonNull SimpleDraweeView itemExampleGroupImage,
      @NonNull ConstraintLayout itemExampleGroupLayout, @NonNull TextView itemExampleGroupLine,
      @NonNull TextView itemExampleGroupName, @NonNull TextView itemExampleGroupNotAgain,
      @NonNull TextView itemExampleGroupNumber, @NonNull TextView itemExampleGroupOwnerName,
      @NonNull TextView itemExampleGroupTab1, @NonNull TextView itemExampleGroupTab2,
      @NonNull TextView itemExampleGroupTab3, @NonNull ConstraintLayout itemExampleGroupTitle,
      @NonNull TextView loadMoreLoadEndView) {
    this.rootView = rootView;
    this.itemExampleGroupContentLayout = itemExampleGroupContentLayout;
    this.itemExampleGroupImage = itemExampleGroupImage;
    this.itemExampleGroupLayout = itemExampleGroupLayout;
    this.itemExampleGroupLine = itemExampleGroupLine;
    this.itemExampleGroupName = itemExampleGroupName;
    this.itemExampleGroupNotAgain = itemExampleGroupNotAgain;
    this.itemExampleGroupNumber = itemExampleGroupNumber;
    this.itemExampleGroupOwnerName = itemExampleGroupOwnerName;
    this.itemExampleGroupTab1 = itemExampleGroupTab1;
    this.itemExampleGroupTab2 = itemExampleGroupTab2;
    this.itemExampleGroupTab3 = itemExampleGroupTab3;
    this.itemExampleGroupTitle = itemExampleGroupTitle;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params, and nothing is
   * attached.
   */
  @NonNull
  public static ItemExampleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches with addView afterwards, so the return is always
   * built from the inflated root; parent must not be null when attachToParent is true.
   */
  @NonNull
  public static ItemExampleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_example_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each result is cast to its local's declared type. A view of
   * another type throws ClassCastException at that assignment, while an absent id gives null and a
   * break.
   */
  @NonNull
  public static ItemExampleGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves the failing id; e.g. with the
      // content layout and image present but item_example_group_line absent, id ends as
      // R.id.item_example_group_line.
      id = R.id.item_example_group_content_layout;
      ConstraintLayout itemExampleGroupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupContentLayout == null) {
        break missingId;
      }

      id = R.id.item_example_group_image;
      SimpleDraweeView itemExampleGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupImage == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any later id is checked.
      ConstraintLayout itemExampleGroupLayout = (ConstraintLayout) rootView;

      id = R.id.item_example_group_line;
      TextView itemExampleGroupLine = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupLine == null) {
        break missingId;
      }

      id = R.id.item_example_group_name;
      TextView itemExampleGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupName == null) {
        break missingId;
      }

      id = R.id.item_example_group_not_again;
      TextView itemExampleGroupNotAgain = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupNotAgain == null) {
        break missingId;
      }

      id = R.id.item_example_group_number;
      TextView itemExampleGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupNumber == null) {
        break missingId;
      }

      id = R.id.item_example_group_owner_name;
      TextView itemExampleGroupOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupOwnerName == null) {
        break missingId;
      }

      id = R.id.item_example_group_tab_1;
      TextView itemExampleGroupTab1 = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupTab1 == null) {
        break missingId;
      }

      id = R.id.item_example_group_tab_2;
      TextView itemExampleGroupTab2 = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupTab2 == null) {
        break missingId;
      }

      id = R.id.item_example_group_tab_3;
      TextView itemExampleGroupTab3 = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupTab3 == null) {
        break missingId;
      }

      id = R.id.item_example_group_title;
      ConstraintLayout itemExampleGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleGroupTitle == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when all the ids above were found.
      id = R.id.load_more_load_end_view;
      TextView loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is passed both as rootView and as
      // itemExampleGroupLayout.
      return new ItemExampleGroupBinding((ConstraintLayout) rootView,
          itemExampleGroupContentLayout, itemExampleGroupImage, itemExampleGroupLayout,
          itemExampleGroupLine, itemExampleGroupName, itemExampleGroupNotAgain,
          itemExampleGroupNumber, itemExampleGroupOwnerName, itemExampleGroupTab1,
          itemExampleGroupTab2, itemExampleGroupTab3, itemExampleGroupTitle, loadMoreLoadEndView);
    }
    // Only a break reaches here; the numeric id becomes its resource name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
