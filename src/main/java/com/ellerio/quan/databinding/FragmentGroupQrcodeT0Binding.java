/*
 * Binds the fragment_group_qrcode_t0 layout, whose FrameLayout root holds eighteen required child
 * views. Either inflate overload inflates the layout and passes the root to bind, and bind can
 * also take a root inflated elsewhere. bind looks the ids up in a fixed order and throws as soon
 * as one is absent. It builds the instance only when every lookup returned a view, so all public
 * fields are non-null. Several ids here, such as card, qr_code_view and tv_group_name, are the
 * same R.id constants that FragmentGroupQrcodeT1Binding looks up.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class FragmentGroupQrcodeT0Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fresco view type, as is sdvUserAvatar; the views found under these ids must be
   * SimpleDraweeView instances, or bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final TextView groupOwnerPrefix;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final SimpleDraweeView sdvUserAvatar;

  @NonNull
  public final LinearLayout shareGroupContentLayout;

  @NonNull
  public final TextView shareGroupContentText;

  @NonNull
  public final LinearLayout shareGroupNumberLayout;

  /**
   * Typed as a plain View, so a view of any class under share_group_qr_bg satisfies bind.
   */
  @NonNull
  public final View shareGroupQrBg;

  @NonNull
  public final LinearLayout shareGroupTimeLayout;

  @NonNull
  public final TextView shareGroupTimeText;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupOwnerName;

  @NonNull
  public final TextView tvGroupTime;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvTopicNumber;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, with nineteen parameters in the same order as the fields; bind is its only caller and
   * passes the cast root first.
   */
  private FragmentGroupQrcodeT0Binding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView background, @NonNull FrameLayout card,
      @NonNull TextView groupOwnerPrefix, @NonNull ImageView qrCodeView,
      @NonNull SimpleDraweeView sdvUserAvatar, @NonNull LinearLayout shareGroupContentLayout,
      @NonNull TextView shareGroupContentText, @NonNull LinearLayout shareGroupNumberLayout,
      @NonNull View shareGroupQrBg, @NonNull LinearLayout shareGroupTimeLayout,
      @NonNull TextView shareGroupTimeText, @NonNull TextView tvGroupDesc,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupOwnerName,
      @NonNull TextView tvGroupTime, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvTopicNumber, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.background = background;
    this.card = card;
    this.groupOwnerPrefix = groupOwnerPrefix;
    this.qrCodeView = qrCodeView;
    this.sdvUserAvatar = sdvUserAvatar;
    this.shareGroupContentLayout = shareGroupContentLayout;
    this.shareGroupContentText = shareGroupContentText;
    this.shareGroupNumberLayout = shareGroupNumberLayout;
    this.shareGroupQrBg = shareGroupQrBg;
    this.shareGroupTimeLayout = shareGroupTimeLayout;
    this.shareGroupTimeText = shareGroupTimeText;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupName = tvGroupName;
    this.tvGroupOwnerName = tvGroupOwnerName;
    this.tvGroupTime = tvGroupTime;
    this.tvMemberNumber = tvMemberNumber;
    this.tvTopicNumber = tvTopicNumber;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentGroupQrcodeT0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach false, so the root receives layout parameters from that
   * parent. It is added by hand only when attachToParent is true, which needs a non-null parent,
   * and is then bound.
   */
  @NonNull
  public static FragmentGroupQrcodeT0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_qrcode_t0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupQrcodeT0Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.background;
      // A typed lookup throws ClassCastException instead of breaking out when the view under the
      // id has an incompatible class, for example a TextView under background.
      SimpleDraweeView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Like the root, card is a FrameLayout. The lookup checks only that some view below the root
      // carries this id, not where that view sits in the tree.
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.group_owner_prefix;
      TextView groupOwnerPrefix = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnerPrefix == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.sdv_user_avatar;
      SimpleDraweeView sdvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserAvatar == null) {
        break missingId;
      }

      id = R.id.share_group_content_layout;
      LinearLayout shareGroupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupContentLayout == null) {
        break missingId;
      }

      id = R.id.share_group_content_text;
      TextView shareGroupContentText = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupContentText == null) {
        break missingId;
      }

      id = R.id.share_group_number_layout;
      LinearLayout shareGroupNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupNumberLayout == null) {
        break missingId;
      }

      id = R.id.share_group_qr_bg;
      View shareGroupQrBg = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupQrBg == null) {
        break missingId;
      }

      id = R.id.share_group_time_layout;
      LinearLayout shareGroupTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupTimeLayout == null) {
        break missingId;
      }

      id = R.id.share_group_time_text;
      TextView shareGroupTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupTimeText == null) {
        break missingId;
      }

      id = R.id.tv_group_desc;
      TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_owner_name;
      TextView tvGroupOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_group_time;
      TextView tvGroupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTime == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_topic_number;
      TextView tvTopicNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two same-typed ones, such as
      // two TextViews, would still compile but would bind the wrong views.
      return new FragmentGroupQrcodeT0Binding((FrameLayout) rootView, background, card,
          groupOwnerPrefix, qrCodeView, sdvUserAvatar, shareGroupContentLayout,
          shareGroupContentText, shareGroupNumberLayout, shareGroupQrBg, shareGroupTimeLayout,
          shareGroupTimeText, tvGroupDesc, tvGroupName, tvGroupOwnerName, tvGroupTime,
          tvMemberNumber, tvTopicNumber, tvUserName);
    }
    // Only the first absent id is reported, because the block is left at that point. For example,
    // if both tv_group_desc and tv_user_name are missing, eleven lookups pass and the message ends
    // in id/tv_group_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
