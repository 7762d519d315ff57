/*
 * Holds typed, final references to the twenty-five named child views of the
 * fragment_group_qrcode_t2 layout, whose root is a FrameLayout. Callers either use an inflate
 * overload, which inflates the layout and passes the new root to bind, or call bind on a root they
 * already have. bind looks up each child id in a fixed order. It builds the holder only when every
 * lookup succeeds, and otherwise throws naming the first id it could not find. The fields are set
 * once in the constructor, so a holder points at one inflated tree for its whole life.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

/**
 * Implements ViewBinding so code that knows only the interface can still reach the root through
 * getRoot. The public fields give direct access to each child once bind has found them.
 */
public final class FragmentGroupQrcodeT2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than as the plain View the interface declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView background;

  /**
   * Unlike the other image views here, this one must be the app's ResizeableSimpleDraweeView
   * class, because bind assigns the lookup result to a variable of that type.
   */
  @NonNull
  public final ResizeableSimpleDraweeView backgroundHeader;

  @NonNull
  public final ConstraintLayout backgroundMiddle;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ConstraintLayout clGroupData;

  @NonNull
  public final ConstraintLayout clMemberCount;

  /**
   * Declared as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView dividerBottom;

  @NonNull
  public final TextView groupAmountPrefix;

  @NonNull
  public final TextView groupOwnerPrefix;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final SimpleDraweeView sdvUserAvatar;

  @NonNull
  public final ConstraintLayout shareGroupContentLayout;

  @NonNull
  public final TextView shareGroupContentText;

  @NonNull
  public final ConstraintLayout shareGroupTime;

  @NonNull
  public final TextView shareGroupTimeText;

  @NonNull
  public final TextView tvGroupAmount;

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

  private FragmentGroupQrcodeT2Binding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView background, @NonNull ResizeableSimpleDraweeView backgroundHeader,
      @NonNull ConstraintLayout backgroundMiddle, @NonNull ConstraintLayout card,
      @NonNull ConstraintLayout clGroupData, @NonNull ConstraintLayout clMemberCount,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView dividerBottom,
      @NonNull TextView groupAmountPrefix, @NonNull TextView groupOwnerPrefix,
      @NonNull ImageView qrCodeView, @NonNull SimpleDraweeView sdvUserAvatar,
      @NonNull ConstraintLayout shareGroupContentLayout, @NonNull TextView shareGroupContentText,
      @NonNull ConstraintLayout shareGroupTime, @NonNull TextView shareGroupTimeText,
      @NonNull TextView tvGroupAmount, @NonNull TextView tvGroupDesc, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupOwnerName, @NonNull TextView tvGroupTime,
      @NonNull TextView tvMemberNumber, @NonNull TextView tvTopicNumber,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundHeader = backgroundHeader;
    this.backgroundMiddle = backgroundMiddle;
    this.card = card;
    this.clGroupData = clGroupData;
    this.clMemberCount = clMemberCount;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dividerBottom = dividerBottom;
    this.groupAmountPrefix = groupAmountPrefix;
    this.groupOwnerPrefix = groupOwnerPrefix;
    this.qrCodeView = qrCodeView;
    this.sdvUserAvatar = sdvUserAvatar;
    this.shareGroupContentLayout = shareGroupContentLayout;
    this.shareGroupContentText = shareGroupContentText;
    this.shareGroupTime = shareGroupTime;
    this.shareGroupTimeText = shareGroupTimeText;
    this.tvGroupAmount = tvGroupAmount;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupName = tvGroupName;
    this.tvGroupOwnerName = tvGroupOwnerName;
    this.tvGroupTime = tvGroupTime;
    this.tvMemberNumber = tvMemberNumber;
    this.tvTopicNumber = tvTopicNumber;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the root stored at construction. After inflate this is the layout's top FrameLayout;
   * after a direct bind it is the view the caller passed in.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is not attached anywhere. Its XML layout_ attributes also
   * get no layout params, so the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentGroupQrcodeT2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attaching branch calls
   * parent.addView. A non-null parent with false still supplies layout params for the root.
   */
  @NonNull
  public static FragmentGroupQrcodeT2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater would return the parent instead
    // of the layout's own root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_group_qrcode_t2, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws for a missing view, the inflated tree is already
      // a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one produced by inflate. The root
   * itself must still be a FrameLayout because of the cast at construction.
   */
  @NonNull
  public static FragmentGroupQrcodeT2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error code after it, so reaching the
    // return means all lookups succeeded. Only the first missing id is reported: if both
    // tv_group_name and tv_user_name are absent, the message names tv_group_name, because it is
    // checked first.
    missingId: {
      id = R.id.background;
      SimpleDraweeView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_header;
      // If a view with this id exists but is of another class, this assignment fails with
      // ClassCastException rather than taking the null path.
      ResizeableSimpleDraweeView backgroundHeader = ViewBindings.findChildViewById(rootView, id);
      if (backgroundHeader == null) {
        break missingId;
      }

      id = R.id.background_middle;
      ConstraintLayout backgroundMiddle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMiddle == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cl_group_data;
      ConstraintLayout clGroupData = ViewBindings.findChildViewById(rootView, id);
      if (clGroupData == null) {
        break missingId;
      }

      id = R.id.cl_member_count;
      ConstraintLayout clMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (clMemberCount == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      ImageView dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.group_amount_prefix;
      TextView groupAmountPrefix = ViewBindings.findChildViewById(rootView, id);
      if (groupAmountPrefix == null) {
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
      ConstraintLayout shareGroupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupContentLayout == null) {
        break missingId;
      }

      id = R.id.share_group_content_text;
      TextView shareGroupContentText = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupContentText == null) {
        break missingId;
      }

      id = R.id.share_group_time;
      ConstraintLayout shareGroupTime = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupTime == null) {
        break missingId;
      }

      id = R.id.share_group_time_text;
      TextView shareGroupTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupTimeText == null) {
        break missingId;
      }

      id = R.id.tv_group_amount;
      TextView tvGroupAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAmount == null) {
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

      // This cast runs only after all child lookups pass. A root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentGroupQrcodeT2Binding((FrameLayout) rootView, background, backgroundHeader,
          backgroundMiddle, card, clGroupData, clMemberCount, divider1, divider2, dividerBottom,
          groupAmountPrefix, groupOwnerPrefix, qrCodeView, sdvUserAvatar, shareGroupContentLayout,
          shareGroupContentText, shareGroupTime, shareGroupTimeText, tvGroupAmount, tvGroupDesc,
          tvGroupName, tvGroupOwnerName, tvGroupTime, tvMemberNumber, tvTopicNumber, tvUserName);
    }
    // getResourceName gives the full package:type/entry form, so the message shows the id's entry
    // name, such as id/tv_user_name, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to handle a missing view must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
