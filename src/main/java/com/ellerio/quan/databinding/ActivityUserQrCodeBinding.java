/*
 * Builds a typed holder of views for the activity_user_qr_code layout. inflate turns the layout
 * into a view tree and hands its root to bind, which looks up sixteen child views by id and fails
 * at once if any is absent. A successful bind stores the ConstraintLayout root and each looked-up
 * view in final public fields, so callers read them directly. Instances share nothing, and each
 * bind call searches the tree afresh.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityUserQrCodeBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider12;

  @NonNull
  public final LinearLayout linearLayout21;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final FrameLayout llShare;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final View shareGroupQrBg;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollowersCount;

  @NonNull
  public final TextView tvTopicsCount;

  @NonNull
  public final TextView tvUniqueId;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final BottomShareLayoutView vShareLayout;

  private ActivityUserQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ConstraintLayout card, @NonNull View divider1,
      @NonNull View divider12, @NonNull LinearLayout linearLayout21, @NonNull LinearLayout llFollow,
      @NonNull FrameLayout llShare, @NonNull ImageView qrCodeView, @NonNull View shareGroupQrBg,
      @NonNull XmqToolbar toolbar, @NonNull TextView tvDesc, @NonNull TextView tvFollowersCount,
      @NonNull TextView tvTopicsCount, @NonNull TextView tvUniqueId, @NonNull TextView tvUsername,
      @NonNull BottomShareLayoutView vShareLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.card = card;
    this.divider1 = divider1;
    this.divider12 = divider12;
    this.linearLayout21 = linearLayout21;
    this.llFollow = llFollow;
    this.llShare = llShare;
    this.qrCodeView = qrCodeView;
    this.shareGroupQrBg = shareGroupQrBg;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvFollowersCount = tvFollowersCount;
    this.tvTopicsCount = tvTopicsCount;
    this.tvUniqueId = tvUniqueId;
    this.tvUsername = tvUsername;
    this.vShareLayout = vShareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout parameters are not resolved against any
    // container, and the returned root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a non-null parent is still used to build matching LayoutParams, and attaching is
    // done by hand below so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_user_qr_code, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: the lookups search only its descendants, and the
   * final cast throws ClassCastException for anything but a ConstraintLayout, even when every id
   * is found.
   */
  @NonNull
  public static ActivityUserQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed; the
      // lookup order decides which view is named when several are missing.
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.llFollow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.llShare;
      FrameLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.shareGroupQrBg;
      View shareGroupQrBg = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupQrBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFollowersCount;
      TextView tvFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersCount == null) {
        break missingId;
      }

      id = R.id.tvTopicsCount;
      TextView tvTopicsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicsCount == null) {
        break missingId;
      }

      id = R.id.tvUniqueId;
      TextView tvUniqueId = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueId == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vShareLayout;
      BottomShareLayoutView vShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (vShareLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new ActivityUserQrCodeBinding((ConstraintLayout) rootView, avatar, card, divider1,
          divider12, linearLayout21, llFollow, llShare, qrCodeView, shareGroupQrBg, toolbar, tvDesc,
          tvFollowersCount, tvTopicsCount, tvUniqueId, tvUsername, vShareLayout);
    }
    // Example: if avatar is found but card is not, id holds R.id.card here and the name comes back
    // in package:id/card form.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
