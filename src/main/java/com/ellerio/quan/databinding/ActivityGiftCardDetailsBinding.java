/*
 * Holds typed final references to the gift card details layout, whose root is a LinearLayout,
 * across ten children: a button, three DoubleTextView rows, a recipient row, two
 * ResizeableSimpleDraweeView images, a toolbar and two text views. The inflate overloads inflate
 * the layout and pass the root to bind. bind checks all ten ids in a fixed order and either
 * returns a fully populated binding or throws before any instance is made. The fields never change
 * after construction, so the binding keeps every view reachable for as long as it is held.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.DoubleTextView;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGiftCardDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendToFriend;

  @NonNull
  public final DoubleTextView dtvAmount;

  @NonNull
  public final DoubleTextView dtvIndate;

  @NonNull
  public final DoubleTextView dtvRecipient;

  /**
   * Same class as the root, but it is a separate view found below it by id; the root itself is not
   * one of the ten lookups.
   */
  @NonNull
  public final LinearLayout llRecipient;

  /**
   * Shares its type with sdvRecipientAvatar and is matched only by its own id, so swapping the two
   * ids in the layout would swap what these fields point to without any error.
   */
  @NonNull
  public final ResizeableSimpleDraweeView sdvBackground;

  @NonNull
  public final ResizeableSimpleDraweeView sdvRecipientAvatar;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvAlreadyRefunded;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ActivityGiftCardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendToFriend, @NonNull DoubleTextView dtvAmount,
      @NonNull DoubleTextView dtvIndate, @NonNull DoubleTextView dtvRecipient,
      @NonNull LinearLayout llRecipient, @NonNull ResizeableSimpleDraweeView sdvBackground,
      @NonNull ResizeableSimpleDraweeView sdvRecipientAvatar, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvAlreadyRefunded, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.btnSendToFriend = btnSendToFriend;
    this.dtvAmount = dtvAmount;
    this.dtvIndate = dtvIndate;
    this.dtvRecipient = dtvRecipient;
    this.llRecipient = llRecipient;
    this.sdvBackground = sdvBackground;
    this.sdvRecipientAvatar = sdvRecipientAvatar;
    this.tbBar = tbBar;
    this.tvAlreadyRefunded = tvAlreadyRefunded;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the LinearLayout root rather than the
    // parent; attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gift_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCardDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break from this block skips the constructor call and leaves id at the failing lookup. For
    // instance, if the layout lacks ll_recipient, the four lookups before it succeed, the break
    // happens with id set to R.id.ll_recipient, and nothing after it is searched.
    missingId: {
      id = R.id.btn_send_to_friend;
      Button btnSendToFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToFriend == null) {
        break missingId;
      }

      id = R.id.dtv_amount;
      DoubleTextView dtvAmount = ViewBindings.findChildViewById(rootView, id);
      if (dtvAmount == null) {
        break missingId;
      }

      id = R.id.dtv_indate;
      DoubleTextView dtvIndate = ViewBindings.findChildViewById(rootView, id);
      if (dtvIndate == null) {
        break missingId;
      }

      id = R.id.dtv_recipient;
      DoubleTextView dtvRecipient = ViewBindings.findChildViewById(rootView, id);
      if (dtvRecipient == null) {
        break missingId;
      }

      id = R.id.ll_recipient;
      LinearLayout llRecipient = ViewBindings.findChildViewById(rootView, id);
      if (llRecipient == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      ResizeableSimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.sdv_recipient_avatar;
      ResizeableSimpleDraweeView sdvRecipientAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvRecipientAvatar == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_already_refunded;
      TextView tvAlreadyRefunded = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyRefunded == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is handed a root of another
      // view class, even when all ten children are present.
      return new ActivityGiftCardDetailsBinding((LinearLayout) rootView, btnSendToFriend,
          dtvAmount, dtvIndate, dtvRecipient, llRecipient, sdvBackground, sdvRecipientAvatar, tbBar,
          tvAlreadyRefunded, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller always gets either a usable binding or an
    // exception naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
