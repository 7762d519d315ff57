/*
 * Turns the fragment_me layout into one object holding its root ScrollView and twelve child views,
 * each found by id once and kept in a final field. Both inflate methods end in bind, and a caller
 * that already has the view tree can call bind directly. bind looks the ids up in a fixed order
 * and calls the private constructor only when every lookup returned a view, so a built instance
 * never holds a null child view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.LabelView;
import com.ellerio.quan.views.MeTabSubView01;
import com.ellerio.quan.views.MeTabSubView02;
import com.ellerio.quan.views.alpha.AlphaImageView;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose ScrollView return type spares callers a
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlphaImageView vBulletins;

  @NonNull
  public final LabelView vDrafts;

  @NonNull
  public final LabelView vGiftCard;

  @NonNull
  public final LabelView vHelpAndFeedback;

  @NonNull
  public final LabelView vInviteCode;

  @NonNull
  public final MeTabSubView01 vMeTabSubView01;

  @NonNull
  public final MeTabSubView02 vMeTabSubView02;

  @NonNull
  public final AlphaTextView vReadData;

  @NonNull
  public final View vReadDataRedDot;

  @NonNull
  public final LabelView vRecycleBin;

  @NonNull
  public final LabelView vSettings;

  @NonNull
  public final LabelView vWallet;

  /**
   * Private, so every instance comes from bind after all twelve child lookups succeeded.
   */
  private FragmentMeBinding(@NonNull ScrollView rootView, @NonNull AlphaImageView vBulletins,
      @NonNull LabelView vDrafts, @NonNull LabelView vGiftCard,
      @NonNull LabelView vHelpAndFeedback, @NonNull LabelView vInviteCode,
      @NonNull MeTabSubView01 vMeTabSubView01, @NonNull MeTabSubView02 vMeTabSubView02,
      @NonNull AlphaTextView vReadData, @NonNull View vReadDataRedDot,
      @NonNull LabelView vRecycleBin, @NonNull LabelView vSettings, @NonNull LabelView vWallet) {
    this.rootView = rootView;
    this.vBulletins = vBulletins;
    this.vDrafts = vDrafts;
    this.vGiftCard = vGiftCard;
    this.vHelpAndFeedback = vHelpAndFeedback;
    this.vInviteCode = vInviteCode;
    this.vMeTabSubView01 = vMeTabSubView01;
    this.vMeTabSubView02 = vMeTabSubView02;
    this.vReadData = vReadData;
    this.vReadDataRedDot = vReadDataRedDot;
    this.vRecycleBin = vRecycleBin;
    this.vSettings = vSettings;
    this.vWallet = vWallet;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params for the
    // root, and the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, so the layout's own root comes back rather than the
    // parent, while the parent still supplies the root's layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // Attaching happens before the lookups, so if a view is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Each id is stored before its lookup and the block is left at the first null, so only the
    // first missing view in this order is named: with both v_drafts and v_wallet absent, the
    // message names v_drafts.
    missingId: {
      id = R.id.v_bulletins;
      AlphaImageView vBulletins = ViewBindings.findChildViewById(rootView, id);
      if (vBulletins == null) {
        break missingId;
      }

      id = R.id.v_drafts;
      LabelView vDrafts = ViewBindings.findChildViewById(rootView, id);
      if (vDrafts == null) {
        break missingId;
      }

      id = R.id.v_giftCard;
      LabelView vGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (vGiftCard == null) {
        break missingId;
      }

      id = R.id.v_help_and_feedback;
      LabelView vHelpAndFeedback = ViewBindings.findChildViewById(rootView, id);
      if (vHelpAndFeedback == null) {
        break missingId;
      }

      id = R.id.v_invite_code;
      LabelView vInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (vInviteCode == null) {
        break missingId;
      }

      id = R.id.v_me_tab_sub_view_01;
      MeTabSubView01 vMeTabSubView01 = ViewBindings.findChildViewById(rootView, id);
      if (vMeTabSubView01 == null) {
        break missingId;
      }

      id = R.id.v_me_tab_sub_view_02;
      MeTabSubView02 vMeTabSubView02 = ViewBindings.findChildViewById(rootView, id);
      if (vMeTabSubView02 == null) {
        break missingId;
      }

      id = R.id.v_read_data;
      AlphaTextView vReadData = ViewBindings.findChildViewById(rootView, id);
      if (vReadData == null) {
        break missingId;
      }

      id = R.id.v_read_data_red_dot;
      View vReadDataRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vReadDataRedDot == null) {
        break missingId;
      }

      id = R.id.v_recycle_bin;
      LabelView vRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleBin == null) {
        break missingId;
      }

      id = R.id.v_settings;
      LabelView vSettings = ViewBindings.findChildViewById(rootView, id);
      if (vSettings == null) {
        break missingId;
      }

      id = R.id.v_wallet;
      LabelView vWallet = ViewBindings.findChildViewById(rootView, id);
      if (vWallet == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a ScrollView fails
      // here with ClassCastException instead of the missing-view message.
      return new FragmentMeBinding((ScrollView) rootView, vBulletins, vDrafts, vGiftCard,
          vHelpAndFeedback, vInviteCode, vMeTabSubView01, vMeTabSubView02, vReadData,
          vReadDataRedDot, vRecycleBin, vSettings, vWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
