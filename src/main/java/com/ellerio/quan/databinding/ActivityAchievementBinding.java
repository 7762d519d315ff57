/*
 * Wraps the view tree inflated from the achievement layout. Each required descendant view is found
 * once by its resource id and kept in a final field, so callers need not look it up again. Callers
 * either use one of the two inflate overloads, which parse the layout and hand the new root to
 * bind, or pass a root they already have straight to bind. bind walks a fixed list of ids in order
 * and throws, naming the id, at the first view it cannot find. Only when every lookup succeeds
 * does it call the private constructor, so no field is left null. The root itself must be a
 * ConstraintLayout, since bind casts it to one.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.XmqToolbar;

/**
 * Instances come only from bind, called directly or through inflate, which fills the root and the
 * 47 public view fields from one view tree; the fields are final, so a binding keeps pointing at
 * the views of the tree it was built from, and a newly inflated layout needs a new binding.
 */
public final class ActivityAchievementBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind stores here the same
   * view it was given, after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout achievementCard;

  @NonNull
  public final SimpleDraweeView avatar;

  /**
   * A ConstraintLayout helper that lines up with the edge of the views it references, not a widget
   * with its own content; it is still required, so a layout without it fails bind just as a
   * missing text view would.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout containerGroupInfo;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references; hiding or
   * showing it changes all of those views together.
   */
  @NonNull
  public final Group gGroupInfoViews;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQrCode2;

  @NonNull
  public final ImageView ivSaveToPhoto;

  @NonNull
  public final ImageView ivUserQrCode;

  @NonNull
  public final FrameLayout linearLayout2;

  @NonNull
  public final LinearLayout llActionSaveToPhoto;

  @NonNull
  public final LinearLayout llDigestCount;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayoutCompat llGroupInfo;

  @NonNull
  public final LinearLayout llGroupMemberCount;

  @NonNull
  public final LinearLayout llLikedCount;

  @NonNull
  public final LinearLayout llMoreAction;

  @NonNull
  public final LinearLayout llPublishTopicCount;

  @NonNull
  public final LinearLayout llTotalCreateTime;

  @NonNull
  public final LinearLayout llTotalTopicCount;

  @NonNull
  public final BottomShareLayoutView shareLayout;

  @NonNull
  public final Space spTop;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvBeforNumberDuration;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDigestCount;

  @NonNull
  public final TextView tvDurationType;

  @NonNull
  public final TextView tvFriendDesc;

  @NonNull
  public final TextView tvGroupMemberCount;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupName2;

  @NonNull
  public final TextView tvGroupNameQrCode;

  @NonNull
  public final TextView tvGroupNameQrCode2;

  @NonNull
  public final TextView tvLikedCount;

  @NonNull
  public final TextView tvMemberFollowDesc;

  @NonNull
  public final TextView tvMemberNumberDesc;

  @NonNull
  public final TextView tvMemberNumberDesc2;

  @NonNull
  public final TextView tvNumberDuration;

  @NonNull
  public final TextView tvPublishTopicCount;

  @NonNull
  public final TextView tvScanQrCodeToKnowMe;

  @NonNull
  public final TextView tvTotalCreatedTime;

  @NonNull
  public final TextView tvTotalTopicCount;

  @NonNull
  public final ConstraintLayout whiteCardInfo;

  /**
   * Private so that bind is the only way to build one; bind passes its locals in this exact
   * parameter order. Many neighbouring parameters share the TextView type, so swapping two of them
   * would still compile and silently bind the wrong views. Adding a view means adding it at
   * matching positions in the fields, this signature, the assignments and the call at the end of
   * bind.
   */
  private ActivityAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout achievementCard, @NonNull SimpleDraweeView avatar,
      @NonNull Barrier barrier, @NonNull ConstraintLayout containerGroupInfo,
      @NonNull Group gGroupInfoViews, @NonNull ImageView ivArrow, @NonNull ImageView ivArrow2,
      @NonNull ImageView ivBackground, @NonNull ImageView ivQrCode, @NonNull ImageView ivQrCode2,
      @NonNull ImageView ivSaveToPhoto, @NonNull ImageView ivUserQrCode,
      @NonNull FrameLayout linearLayout2, @NonNull LinearLayout llActionSaveToPhoto,
      @NonNull LinearLayout llDigestCount, @NonNull LinearLayout llDuration,
      @NonNull LinearLayoutCompat llGroupInfo, @NonNull LinearLayout llGroupMemberCount,
      @NonNull LinearLayout llLikedCount, @NonNull LinearLayout llMoreAction,
      @NonNull LinearLayout llPublishTopicCount, @NonNull LinearLayout llTotalCreateTime,
      @NonNull LinearLayout llTotalTopicCount, @NonNull BottomShareLayoutView shareLayout,
      @NonNull Space spTop, @NonNull XmqToolbar toolbar, @NonNull TextView tvAvatarName,
      @NonNull TextView tvBeforNumberDuration, @NonNull TextView tvDesc,
      @NonNull TextView tvDigestCount, @NonNull TextView tvDurationType,
      @NonNull TextView tvFriendDesc, @NonNull TextView tvGroupMemberCount,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupName2,
      @NonNull TextView tvGroupNameQrCode, @NonNull TextView tvGroupNameQrCode2,
      @NonNull TextView tvLikedCount, @NonNull TextView tvMemberFollowDesc,
      @NonNull TextView tvMemberNumberDesc, @NonNull TextView tvMemberNumberDesc2,
      @NonNull TextView tvNumberDuration, @NonNull TextView tvPublishTopicCount,
      @NonNull TextView tvScanQrCodeToKnowMe, @NonNull TextView tvTotalCreatedTime,
      @NonNull TextView tvTotalTopicCount, @NonNull ConstraintLayout whiteCardInfo) {
    // Plain stores with no checks; the non-null promise holds only because bind leaves before
    // reaching the constructor whenever any lookup returns null.
    this.rootView = rootView;
    this.achievementCard = achievementCard;
    this.avatar = avatar;
    this.barrier = barrier;
    this.containerGroupInfo = containerGroupInfo;
    this.gGroupInfoViews = gGroupInfoViews;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.ivBackground = ivBackground;
    this.ivQrCode = ivQrCode;
    this.ivQrCode2 = ivQrCode2;
    this.ivSaveToPhoto = ivSaveToPhoto;
    this.ivUserQrCode = ivUserQrCode;
    this.linearLayout2 = linearLayout2;
    this.llActionSaveToPhoto = llActionSaveToPhoto;
    this.llDigestCount = llDigestCount;
    this.llDuration = llDuration;
    this.llGroupInfo = llGroupInfo;
    this.llGroupMemberCount = llGroupMemberCount;
    this.llLikedCount = llLikedCount;
    this.llMoreAction = llMoreAction;
    this.llPublishTopicCount = llPublishTopicCount;
    this.llTotalCreateTime = llTotalCreateTime;
    this.llTotalTopicCount = llTotalTopicCount;
    this.shareLayout = shareLayout;
    this.spTop = spTop;
    this.toolbar = toolbar;
    this.tvAvatarName = tvAvatarName;
    this.tvBeforNumberDuration = tvBeforNumberDuration;
    this.tvDesc = tvDesc;
    this.tvDigestCount = tvDigestCount;
    this.tvDurationType = tvDurationType;
    this.tvFriendDesc = tvFriendDesc;
    this.tvGroupMemberCount = tvGroupMemberCount;
    this.tvGroupName = tvGroupName;
    this.tvGroupName2 = tvGroupName2;
    this.tvGroupNameQrCode = tvGroupNameQrCode;
    this.tvGroupNameQrCode2 = tvGroupNameQrCode2;
    this.tvLikedCount = tvLikedCount;
    this.tvMemberFollowDesc = tvMemberFollowDesc;
    this.tvMemberNumberDesc = tvMemberNumberDesc;
    this.tvMemberNumberDesc2 = tvMemberNumberDesc2;
    this.tvNumberDuration = tvNumberDuration;
    this.tvPublishTopicCount = tvPublishTopicCount;
    this.tvScanQrCodeToKnowMe = tvScanQrCodeToKnowMe;
    this.tvTotalCreatedTime = tvTotalCreatedTime;
    this.tvTotalTopicCount = tvTotalTopicCount;
    this.whiteCardInfo = whiteCardInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, already typed as ConstraintLayout so
    // callers need no cast.
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and false; the returned root is
   * detached, and with no parent given its XML layout parameters are not generated for any
   * container.
   */
  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the body calls
   * addView on it.
   */
  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root and
    // not the parent, which keeps bind working on the layout root in both cases; the parent is
    // still passed so the root gets layout parameters that suit it, and the attach is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id, not only one fresh from inflate. Each
   * lookup uses ViewBindings.findChildViewById on rootView, and the first id that cannot be found
   * raises NullPointerException naming it. If every lookup succeeds but rootView is not a
   * ConstraintLayout, the cast at the end throws ClassCastException instead.
   */
  @NonNull
  public static ActivityAchievementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The labeled block stands in for a chain of nested ifs. Each step writes the id it is about
    // to look up into id and breaks out on null, so after the block id names exactly the view that
    // failed. The order of the steps therefore decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.achievement_card;
      ConstraintLayout achievementCard = ViewBindings.findChildViewById(rootView, id);
      if (achievementCard == null) {
        break missingId;
      }

      // Example: if achievement_card was found but this lookup returns null, id already holds
      // R.id.avatar when the break runs, so the error names avatar and not the card checked before
      // it.
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The expected class comes from the local variable's type through the generic return of
      // findChildViewById; if a view with this id exists but has another class, the assignment
      // throws ClassCastException instead of taking the missing-id path.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.containerGroupInfo;
      ConstraintLayout containerGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerGroupInfo == null) {
        break missingId;
      }

      id = R.id.gGroupInfoViews;
      Group gGroupInfoViews = ViewBindings.findChildViewById(rootView, id);
      if (gGroupInfoViews == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code2;
      ImageView ivQrCode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode2 == null) {
        break missingId;
      }

      id = R.id.iv_save_to_photo;
      ImageView ivSaveToPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveToPhoto == null) {
        break missingId;
      }

      id = R.id.iv_user_qr_code;
      ImageView ivUserQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivUserQrCode == null) {
        break missingId;
      }

      // Read as a FrameLayout, so the layout must declare a FrameLayout or a subclass of it under
      // this id.
      id = R.id.linearLayout2;
      FrameLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_action_save_to_photo;
      LinearLayout llActionSaveToPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llActionSaveToPhoto == null) {
        break missingId;
      }

      id = R.id.ll_digest_count;
      LinearLayout llDigestCount = ViewBindings.findChildViewById(rootView, id);
      if (llDigestCount == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      // Read as LinearLayoutCompat, unlike the LinearLayout lookups around it; the two classes are
      // unrelated, so the layout must use the compat class or a subclass for this id.
      id = R.id.llGroupInfo;
      LinearLayoutCompat llGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGroupInfo == null) {
        break missingId;
      }

      id = R.id.ll_group_member_count;
      LinearLayout llGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.ll_liked_count;
      LinearLayout llLikedCount = ViewBindings.findChildViewById(rootView, id);
      if (llLikedCount == null) {
        break missingId;
      }

      id = R.id.ll_more_action;
      LinearLayout llMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (llMoreAction == null) {
        break missingId;
      }

      id = R.id.ll_publish_topic_count;
      LinearLayout llPublishTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (llPublishTopicCount == null) {
        break missingId;
      }

      id = R.id.ll_total_create_time;
      LinearLayout llTotalCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (llTotalCreateTime == null) {
        break missingId;
      }

      id = R.id.ll_total_topic_count;
      LinearLayout llTotalTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalTopicCount == null) {
        break missingId;
      }

      // Custom view class from the app's views package; bind only checks that it is present under
      // this id and of this type.
      id = R.id.shareLayout;
      BottomShareLayoutView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.sp_top;
      Space spTop = ViewBindings.findChildViewById(rootView, id);
      if (spTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_name;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tv_befor_number_duration;
      TextView tvBeforNumberDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforNumberDuration == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_digest_count;
      TextView tvDigestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDigestCount == null) {
        break missingId;
      }

      id = R.id.tv_duration_type;
      TextView tvDurationType = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationType == null) {
        break missingId;
      }

      id = R.id.tv_friend_desc;
      TextView tvFriendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_member_count;
      TextView tvGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_name2;
      TextView tvGroupName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName2 == null) {
        break missingId;
      }

      id = R.id.tv_group_name_qr_code;
      TextView tvGroupNameQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameQrCode == null) {
        break missingId;
      }

      id = R.id.tv_group_name_qr_code2;
      TextView tvGroupNameQrCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameQrCode2 == null) {
        break missingId;
      }

      id = R.id.tv_liked_count;
      TextView tvLikedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikedCount == null) {
        break missingId;
      }

      id = R.id.tv_member_follow_desc;
      TextView tvMemberFollowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberFollowDesc == null) {
        break missingId;
      }

      id = R.id.tv_member_number_desc;
      TextView tvMemberNumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumberDesc == null) {
        break missingId;
      }

      id = R.id.tv_member_number_desc2;
      TextView tvMemberNumberDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumberDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_number_duration;
      TextView tvNumberDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDuration == null) {
        break missingId;
      }

      id = R.id.tv_publish_topic_count;
      TextView tvPublishTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTopicCount == null) {
        break missingId;
      }

      id = R.id.tv_scan_qr_code_to_know_me;
      TextView tvScanQrCodeToKnowMe = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQrCodeToKnowMe == null) {
        break missingId;
      }

      id = R.id.tv_total_created_time;
      TextView tvTotalCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_total_topic_count;
      TextView tvTotalTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTopicCount == null) {
        break missingId;
      }

      // Last required view; once it is found, control reaches the constructor call below, the only
      // return path out of this method.
      id = R.id.white_card_info;
      ConstraintLayout whiteCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (whiteCardInfo == null) {
        break missingId;
      }

      // This cast is where a root that is not a ConstraintLayout fails; the arguments follow the
      // constructor's parameters one for one.
      return new ActivityAchievementBinding((ConstraintLayout) rootView, achievementCard, avatar,
          barrier, containerGroupInfo, gGroupInfoViews, ivArrow, ivArrow2, ivBackground, ivQrCode,
          ivQrCode2, ivSaveToPhoto, ivUserQrCode, linearLayout2, llActionSaveToPhoto,
          llDigestCount, llDuration, llGroupInfo, llGroupMemberCount, llLikedCount, llMoreAction,
          llPublishTopicCount, llTotalCreateTime, llTotalTopicCount, shareLayout, spTop, toolbar,
          tvAvatarName, tvBeforNumberDuration, tvDesc, tvDigestCount, tvDurationType, tvFriendDesc,
          tvGroupMemberCount, tvGroupName, tvGroupName2, tvGroupNameQrCode, tvGroupNameQrCode2,
          tvLikedCount, tvMemberFollowDesc, tvMemberNumberDesc, tvMemberNumberDesc2,
          tvNumberDuration, tvPublishTopicCount, tvScanQrCodeToKnowMe, tvTotalCreatedTime,
          tvTotalTopicCount, whiteCardInfo);
    }
    // Reached only through a break, so id is the view that failed and never the value left from a
    // successful lookup. getResourceName turns the int into the package:type/entry form, so a
    // missing tv_desc is reported as a package name followed by :id/tv_desc; it throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from above, so the log names
    // the exact view; no binding object exists yet, so nothing is left half bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
