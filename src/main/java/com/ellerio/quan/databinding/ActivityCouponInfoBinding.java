/*
 * Gives typed access to the activity_coupon_info layout: a LinearLayout root holding a close image
 * button, a membership coupon card and a renewal coupon card. Both inflate overloads route through
 * bind. bind checks the three ids in order and either builds the object with all of them or
 * throws, naming the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MembershipCouponCardView;
import com.ellerio.quan.views.RenewalCouponCardView;

public final class ActivityCouponInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final MembershipCouponCardView vMembershipCard;

  @NonNull
  public final RenewalCouponCardView vRenewalCard;

  private ActivityCouponInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose,
      @NonNull MembershipCouponCardView vMembershipCard,
      @NonNull RenewalCouponCardView vRenewalCard) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.vMembershipCard = vMembershipCard;
    this.vRenewalCard = vRenewalCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true the root is
    // added explicitly, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_coupon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.v_membership_card;
      MembershipCouponCardView vMembershipCard = ViewBindings.findChildViewById(rootView, id);
      if (vMembershipCard == null) {
        break missingId;
      }

      id = R.id.v_renewal_card;
      RenewalCouponCardView vRenewalCard = ViewBindings.findChildViewById(rootView, id);
      if (vRenewalCard == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityCouponInfoBinding((LinearLayout) rootView, ibClose, vMembershipCard,
          vRenewalCard);
    }
    // Reached only through a break, with id holding the failed lookup. For example, if the close
    // button and membership card were found but the renewal card was not, the message names
    // v_renewal_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
