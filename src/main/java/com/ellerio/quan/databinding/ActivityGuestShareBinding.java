/*
 * Builds and holds the views of the activity_guest_share layout. Both inflate overloads inflate
 * the layout and hand the root to bind. bind looks up eleven required child views by id and passes
 * them, with the root, to the private constructor. Once a binding exists, every public field
 * refers to a view that was found under the root, and getRoot returns that root. If any of the
 * views is missing, bind throws instead of returning a partly filled binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;

/**
 * Each public field is final and set once in the constructor, so a binding keeps pointing at the
 * same view objects for its whole life.
 */
public final class ActivityGuestShareBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
   * root to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guestShareClose;

  @NonNull
  public final ConstraintLayout guestShareContent;

  @NonNull
  public final ImageView guestSharePendant;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final ImageView shareGuestDoubleQuotationRight;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ConstraintLayout vCard;

  @NonNull
  public final BottomShareLayoutView vShareLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself stores the arguments without checking them.
   */
  private ActivityGuestShareBinding(@NonNull ConstraintLayout rootView, @NonNull View guestShareClose,
      @NonNull ConstraintLayout guestShareContent, @NonNull ImageView guestSharePendant,
      @NonNull ImageView ivQrCode, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull ImageView shareGuestDoubleQuotationRight, @NonNull TextView tvDesc,
      @NonNull TextView tvGroupName, @NonNull TextView tvUsername, @NonNull ConstraintLayout vCard,
      @NonNull BottomShareLayoutView vShareLayout) {
    this.rootView = rootView;
    this.guestShareClose = guestShareClose;
    this.guestShareContent = guestShareContent;
    this.guestSharePendant = guestSharePendant;
    this.ivQrCode = ivQrCode;
    this.sdvAvatar = sdvAvatar;
    this.shareGuestDoubleQuotationRight = shareGuestDoubleQuotationRight;
    this.tvDesc = tvDesc;
    this.tvGroupName = tvGroupName;
    this.tvUsername = tvUsername;
    this.vCard = vCard;
    this.vShareLayout = vShareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must place
    // it in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned View is the layout root rather than
    // the parent. Attaching is done separately by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guest_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestShareBinding bind(@NonNull View rootView) {
    // Every lookup assigns id before searching, so when a break leaves the block, id still holds
    // the resource id of the view that was not found.
    int id;
    // Labeled block: any missing view breaks to the error path below, and reaching the return
    // means all eleven lookups succeeded.
    missingId: {
      id = R.id.guest_share_close;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when no view carries the id.
      View guestShareClose = ViewBindings.findChildViewById(rootView, id);
      if (guestShareClose == null) {
        break missingId;
      }

      id = R.id.guest_share_content;
      ConstraintLayout guestShareContent = ViewBindings.findChildViewById(rootView, id);
      if (guestShareContent == null) {
        break missingId;
      }

      id = R.id.guest_share_pendant;
      ImageView guestSharePendant = ViewBindings.findChildViewById(rootView, id);
      if (guestSharePendant == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.share_guest_double_quotation_right;
      ImageView shareGuestDoubleQuotationRight = ViewBindings.findChildViewById(rootView, id);
      if (shareGuestDoubleQuotationRight == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.v_card;
      ConstraintLayout vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      id = R.id.v_share_layout;
      BottomShareLayoutView vShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (vShareLayout == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; a root of another type passes every lookup
      // and then fails here with a ClassCastException.
      return new ActivityGuestShareBinding((ConstraintLayout) rootView, guestShareClose,
          guestShareContent, guestSharePendant, ivQrCode, sdvAvatar, shareGuestDoubleQuotationRight,
          tvDesc, tvGroupName, tvUsername, vCard, vShareLayout);
    }
    // Example: if v_card is absent while the nine views looked up before it are present, the block
    // exits with id equal to R.id.v_card and the message ends with that entry's full resource
    // name. Only the first missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
