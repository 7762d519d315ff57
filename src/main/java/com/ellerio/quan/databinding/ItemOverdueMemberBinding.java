/*
 * Binds the item_overdue_member layout, exposing seven views under a ConstraintLayout root, one of
 * which is the root itself. inflate builds the view tree and passes its root to bind. bind
 * resolves six children by ID in a fixed order, reuses the root for itemOverdueLayout, and either
 * constructs the binding or throws with the first ID it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class ItemOverdueMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView itemOverdueImage;

  /**
   * Points at the same ConstraintLayout as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout itemOverdueLayout;

  @NonNull
  public final ImageView itemOverdueMore;

  @NonNull
  public final TextView itemOverdueName;

  @NonNull
  public final TextView itemOverdueNumber;

  @NonNull
  public final LinearLayout itemOverdueTextLayout;

  @NonNull
  public final TextView itemOverdueTime;

  private ItemOverdueMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView itemOverdueImage, @NonNull ConstraintLayout itemOverdueLayout,
      @NonNull ImageView itemOverdueMore, @NonNull TextView itemOverdueName,
      @NonNull TextView itemOverdueNumber, @NonNull LinearLayout itemOverdueTextLayout,
      @NonNull TextView itemOverdueTime) {
    this.rootView = rootView;
    this.itemOverdueImage = itemOverdueImage;
    this.itemOverdueLayout = itemOverdueLayout;
    this.itemOverdueMore = itemOverdueMore;
    this.itemOverdueName = itemOverdueName;
    this.itemOverdueNumber = itemOverdueNumber;
    this.itemOverdueTextLayout = itemOverdueTextLayout;
    this.itemOverdueTime = itemOverdueTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverdueMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverdueMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated item rather than parent. addView therefore needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_overdue_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverdueMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_overdue_image;
      SimpleDraweeView itemOverdueImage = ViewBindings.findChildViewById(rootView, id);
      if (itemOverdueImage == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches only beneath rootView, so the root is
      // taken by cast. id is not updated because this step cannot report a missing view.
      ConstraintLayout itemOverdueLayout = (ConstraintLayout) rootView;

      id = R.id.item_overdue_more;
      ImageView itemOverdueMore = ViewBindings.findChildViewById(rootView, id);
      if (itemOverdueMore == null) {
        break missingId;
      }

      id = R.id.item_overdue_name;
      TextView itemOverdueName = ViewBindings.findChildViewById(rootView, id);
      if (itemOverdueName == null) {
        break missingId;
      }

      id = R.id.item_overdue_number;
      TextView itemOverdueNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemOverdueNumber == null) {
        break missingId;
      }

      // Found like the other children. A view with this ID but a different class fails the
      // assignment with ClassCastException rather than taking the null path.
      id = R.id.item_overdue_text_layout;
      LinearLayout itemOverdueTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemOverdueTextLayout == null) {
        break missingId;
      }

      id = R.id.item_overdue_time;
      TextView itemOverdueTime = ViewBindings.findChildViewById(rootView, id);
      if (itemOverdueTime == null) {
        break missingId;
      }

      return new ItemOverdueMemberBinding((ConstraintLayout) rootView, itemOverdueImage,
          itemOverdueLayout, itemOverdueMore, itemOverdueName, itemOverdueNumber,
          itemOverdueTextLayout, itemOverdueTime);
    }
    // Reached only after a break. For example, if item_overdue_name is absent, item_overdue_image
    // and item_overdue_more were found, id holds R.id.item_overdue_name, and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
