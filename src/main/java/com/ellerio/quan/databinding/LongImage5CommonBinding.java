/*
 * Wraps the views of the long_image_5_common layout, a NestedScrollView holding a constraint
 * layout of text, image, barrier and group views, in one object with a typed, non-null field for
 * each. The inflate overloads create the view tree and pass its root to bind, which is the one
 * path to an instance. bind looks up every required child by resource id, in order, and stops at
 * the first one absent. It then throws a NullPointerException naming that id, so a layout edit
 * that drops or renames a view fails at bind time. It does not fail later at the point of use.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

/**
 * Instances are immutable once built; each field points at a view that bind found under the same
 * root, so callers can use them without null checks.
 */
public final class LongImage5CommonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding contract returns the concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout consQrCode;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout files;

  @NonNull
  public final Group groupHidePartsIds;

  @NonNull
  public final View hpHidePartsCover;

  @NonNull
  public final LinearLayout hpLlHidePartsDescription;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLikeComment;

  @NonNull
  public final Barrier onlyFileOrImgNeedGoneViews;

  @NonNull
  public final Barrier onlyTextNeedGoneViews;

  @NonNull
  public final ImageView qrCodeView;

  /**
   * Refers to the same object as rootView, because the layout root itself carries this id; bind
   * assigns it by casting rather than by a child lookup.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Space space;

  @NonNull
  public final FrameLayout svContainer;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFunWithMembers;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserTopic;

  @NonNull
  public final SimpleDraweeView userAvatar;

  /**
   * Holds a nested binding, not a raw view, so the included subview's own children are reachable
   * through this field.
   */
  @NonNull
  public final SubviewVideoInLongImageBinding videoThumbnailContainer;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  private LongImage5CommonBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout consQrCode, @NonNull View divider, @NonNull LinearLayout files,
      @NonNull Group groupHidePartsIds, @NonNull View hpHidePartsCover,
      @NonNull LinearLayout hpLlHidePartsDescription, @NonNull LinearLayout images,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull LinearLayout llLikeComment,
      @NonNull Barrier onlyFileOrImgNeedGoneViews, @NonNull Barrier onlyTextNeedGoneViews,
      @NonNull ImageView qrCodeView, @NonNull NestedScrollView scroll, @NonNull Space space,
      @NonNull FrameLayout svContainer, @NonNull TextView tvCommentCount,
      @NonNull TextView tvContent, @NonNull TextView tvFunWithMembers,
      @NonNull TextView tvGroupName, @NonNull TextView tvLikeCount, @NonNull TextView tvTime,
      @NonNull TextView tvUserTopic, @NonNull SimpleDraweeView userAvatar,
      @NonNull SubviewVideoInLongImageBinding videoThumbnailContainer, @NonNull View view7,
      @NonNull View view8) {
    // Assignments only; the constructor is private, so every non-null guarantee rests on the
    // checks in bind.
    this.rootView = rootView;
    this.consQrCode = consQrCode;
    this.divider = divider;
    this.files = files;
    this.groupHidePartsIds = groupHidePartsIds;
    this.hpHidePartsCover = hpHidePartsCover;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.images = images;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.llLikeComment = llLikeComment;
    this.onlyFileOrImgNeedGoneViews = onlyFileOrImgNeedGoneViews;
    this.onlyTextNeedGoneViews = onlyTextNeedGoneViews;
    this.qrCodeView = qrCodeView;
    this.scroll = scroll;
    this.space = space;
    this.svContainer = svContainer;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvFunWithMembers = tvFunWithMembers;
    this.tvGroupName = tvGroupName;
    this.tvLikeCount = tvLikeCount;
    this.tvTime = tvTime;
    this.tvUserTopic = tvUserTopic;
    this.userAvatar = userAvatar;
    this.videoThumbnailContainer = videoThumbnailContainer;
    this.view7 = view7;
    this.view8 = view8;
  }

  /**
   * Returns the scroll view that inflate or bind received, the same instance as the scroll field.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container; use the three-argument form when the view will be added to a known parent.
   */
  @NonNull
  public static LongImage5CommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, since the attach branch calls
   * addView on it.
   */
  @NonNull
  public static LongImage5CommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for it. Passing the
    // parent still lets it build layout parameters matching the parent's type, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.long_image_5_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongImage5CommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the error path below, with id
    // still holding the value that failed.
    missingId: {
      // Lookups run in a fixed order, and each sets id before searching. Reordering is harmless,
      // but a lookup that skipped the assignment would make the error report the previous view's
      // name.
      id = R.id.consQrCode;
      // findChildViewById searches the children of rootView rather than the root itself and
      // returns null when nothing matches, which is what every following check tests for.
      ConstraintLayout consQrCode = ViewBindings.findChildViewById(rootView, id);
      if (consQrCode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.files;
      LinearLayout files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.group_hide_parts_ids;
      Group groupHidePartsIds = ViewBindings.findChildViewById(rootView, id);
      if (groupHidePartsIds == null) {
        break missingId;
      }

      id = R.id.hpHidePartsCover;
      View hpHidePartsCover = ViewBindings.findChildViewById(rootView, id);
      if (hpHidePartsCover == null) {
        break missingId;
      }

      id = R.id.hpLlHidePartsDescription;
      LinearLayout hpLlHidePartsDescription = ViewBindings.findChildViewById(rootView, id);
      if (hpLlHidePartsDescription == null) {
        break missingId;
      }

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.llLikeComment;
      LinearLayout llLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (llLikeComment == null) {
        break missingId;
      }

      id = R.id.onlyFileOrImgNeedGoneViews;
      Barrier onlyFileOrImgNeedGoneViews = ViewBindings.findChildViewById(rootView, id);
      if (onlyFileOrImgNeedGoneViews == null) {
        break missingId;
      }

      id = R.id.onlyTextNeedGoneViews;
      Barrier onlyTextNeedGoneViews = ViewBindings.findChildViewById(rootView, id);
      if (onlyTextNeedGoneViews == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      // The root is taken as the scroll view with no search and no null check. A layout whose root
      // is not a NestedScrollView makes this cast throw ClassCastException instead of the
      // missing-view error.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.svContainer;
      FrameLayout svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFunWithMembers;
      TextView tvFunWithMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvFunWithMembers == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserTopic;
      TextView tvUserTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTopic == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.videoThumbnailContainer;
      // The included layout's root is found first as a plain View, so its absence goes through the
      // same error path as the other views.
      View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      // The nested bind runs its own lookups against the included subview and can throw its own
      // missing-view exception for children this method never checks.
      SubviewVideoInLongImageBinding binding_videoThumbnailContainer = SubviewVideoInLongImageBinding.bind(videoThumbnailContainer);

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // The root is cast a second time here for the constructor, the same object already held in
      // scroll, so rootView and scroll end up identical.
      return new LongImage5CommonBinding((NestedScrollView) rootView, consQrCode, divider, files,
          groupHidePartsIds, hpHidePartsCover, hpLlHidePartsDescription, images, ivComment, ivLike,
          llLikeComment, onlyFileOrImgNeedGoneViews, onlyTextNeedGoneViews, qrCodeView, scroll,
          space, svContainer, tvCommentCount, tvContent, tvFunWithMembers, tvGroupName, tvLikeCount,
          tvTime, tvUserTopic, userAvatar, binding_videoThumbnailContainer, view7, view8);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the exact view the layout lacks. If a layout edit drops the tvTime view, for
    // example, the lookups before it succeed, id holds R.id.tvTime, and the message ends with that
    // view's name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
