/*
 * Gives typed access to the views of the long_image_ng1_qa layout, whose root is a
 * NestedScrollView. Callers either inflate the layout, which then passes the new root to bind, or
 * call bind on a root that is already inflated. bind resolves every required child by id in a
 * fixed order. Only when all of them are found does it hand them, with the root, to the private
 * constructor. Otherwise it throws and names the first absent id. The resulting object only holds
 * final references and does no later lookups, so its fields stay tied to the one hierarchy it was
 * built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class LongImageNg1QaBinding implements ViewBinding {
  /**
   * The hierarchy root that bind received, cast to NestedScrollView. It is the same object as the
   * public scroll field, and getRoot exposes it with that type so callers can attach or scroll it
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout answerImagesView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout consQrCode;

  @NonNull
  public final ConstraintLayout constGroupInfo;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SimpleDraweeView groupBg;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies its visibility and elevation to the
   * views it references, so changing its visibility shows or hides that whole set together.
   */
  @NonNull
  public final Group groupHidePartsIds;

  @NonNull
  public final LinearLayout hpLlHidePartsDescription;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout llQuestionAndAnswer;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final ImageView qrCodeView2;

  /**
   * Not found by id. bind fills it by casting the root, so it always refers to the same view as
   * rootView.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * Unlike scroll, this is a descendant found through the sv_container id, so it is a different
   * view from the root.
   */
  @NonNull
  public final FrameLayout svContainer;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerTime;

  @NonNull
  public final TextView tvAnswererContentName;

  @NonNull
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupName2;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final SimpleDraweeView userAvatarLeft;

  @NonNull
  public final SimpleDraweeView userAvatarRight;

  @NonNull
  public final LinearLayout userLeftContainer;

  @NonNull
  public final TextView userNameLeft;

  @NonNull
  public final TextView userNameRight;

  @NonNull
  public final LinearLayout userRightContainer;

  @NonNull
  public final View vQADivider;

  @NonNull
  public final View vQrCode2Bg;

  /**
   * Private, so instances come only from bind, directly or through inflate, which ensures every
   * argument was found and is non-null. Arguments follow the field order, and swapping two of the
   * same type would still compile but bind the wrong views.
   */
  private LongImageNg1QaBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout answerImagesView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout consQrCode, @NonNull ConstraintLayout constGroupInfo,
      @NonNull ConstraintLayout constraintLayout, @NonNull SimpleDraweeView groupBg,
      @NonNull Group groupHidePartsIds, @NonNull LinearLayout hpLlHidePartsDescription,
      @NonNull ImageView imageView2, @NonNull LinearLayout images,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout llQuestionAndAnswer, @NonNull ImageView qrCodeView,
      @NonNull ImageView qrCodeView2, @NonNull NestedScrollView scroll,
      @NonNull FrameLayout svContainer, @NonNull TextView tvAnswer, @NonNull TextView tvAnswerTime,
      @NonNull TextView tvAnswererContentName, @NonNull TextView tvGroupDescription,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupName2, @NonNull TextView tvQuestion,
      @NonNull TextView tvUserName, @NonNull TextView tvVoice,
      @NonNull SimpleDraweeView userAvatarLeft, @NonNull SimpleDraweeView userAvatarRight,
      @NonNull LinearLayout userLeftContainer, @NonNull TextView userNameLeft,
      @NonNull TextView userNameRight, @NonNull LinearLayout userRightContainer,
      @NonNull View vQADivider, @NonNull View vQrCode2Bg) {
    this.rootView = rootView;
    this.answerImagesView = answerImagesView;
    this.arrow = arrow;
    this.consQrCode = consQrCode;
    this.constGroupInfo = constGroupInfo;
    this.constraintLayout = constraintLayout;
    this.groupBg = groupBg;
    this.groupHidePartsIds = groupHidePartsIds;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.imageView2 = imageView2;
    this.images = images;
    this.linearLayout10 = linearLayout10;
    this.linearLayout6 = linearLayout6;
    this.llQuestionAndAnswer = llQuestionAndAnswer;
    this.qrCodeView = qrCodeView;
    this.qrCodeView2 = qrCodeView2;
    this.scroll = scroll;
    this.svContainer = svContainer;
    this.tvAnswer = tvAnswer;
    this.tvAnswerTime = tvAnswerTime;
    this.tvAnswererContentName = tvAnswererContentName;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupName = tvGroupName;
    this.tvGroupName2 = tvGroupName2;
    this.tvQuestion = tvQuestion;
    this.tvUserName = tvUserName;
    this.tvVoice = tvVoice;
    this.userAvatarLeft = userAvatarLeft;
    this.userAvatarRight = userAvatarRight;
    this.userLeftContainer = userLeftContainer;
    this.userNameLeft = userNameLeft;
    this.userNameRight = userNameRight;
    this.userRightContainer = userRightContainer;
    this.vQADivider = vQADivider;
    this.vQrCode2Bg = vQrCode2Bg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the result is left unattached. The caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static LongImageNg1QaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used to generate LayoutParams for the root. When attachToParent is true the
   * parent must be non-null, because parent.addView is then called on it.
   */
  @NonNull
  public static LongImageNg1QaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would otherwise return the parent
    // instead of the layout's own root, and bind needs that NestedScrollView root.
    View root = inflater.inflate(R.layout.long_image_ng1_qa, parent, false);
    // Adding the view after inflation reaches the same end state as attaching during inflation,
    // while root still points at the layout's root view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here, after the view has already been added to parent
    // when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any inflated view whose descendants carry these ids. rootView itself must be a
   * NestedScrollView, or the casts below fail.
   */
  @NonNull
  public static LongImageNg1QaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The label lets each failed lookup leave the block while id still holds the id just tried, so
    // the code after the block knows exactly which view was absent.
    missingId: {
      id = R.id.answerImagesView;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id, which is what triggers the break.
      LinearLayout answerImagesView = ViewBindings.findChildViewById(rootView, id);
      if (answerImagesView == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.consQrCode;
      ConstraintLayout consQrCode = ViewBindings.findChildViewById(rootView, id);
      if (consQrCode == null) {
        break missingId;
      }

      id = R.id.constGroupInfo;
      ConstraintLayout constGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (constGroupInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.groupBg;
      SimpleDraweeView groupBg = ViewBindings.findChildViewById(rootView, id);
      if (groupBg == null) {
        break missingId;
      }

      id = R.id.group_hide_parts_ids;
      Group groupHidePartsIds = ViewBindings.findChildViewById(rootView, id);
      if (groupHidePartsIds == null) {
        break missingId;
      }

      id = R.id.hp_ll_hide_parts_description;
      LinearLayout hpLlHidePartsDescription = ViewBindings.findChildViewById(rootView, id);
      if (hpLlHidePartsDescription == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.llQuestionAndAnswer;
      LinearLayout llQuestionAndAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionAndAnswer == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.qrCodeView2;
      ImageView qrCodeView2 = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView2 == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, after the first fourteen lookups. If
      // arrow is missing, the method reports arrow. If all children exist but the root is another
      // type, a ClassCastException is thrown instead of the missing-view message.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = R.id.sv_container;
      FrameLayout svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerTime;
      TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      id = R.id.tv_answerer_content_name;
      TextView tvAnswererContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswererContentName == null) {
        break missingId;
      }

      id = R.id.tvGroupDescription;
      TextView tvGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDescription == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupName2;
      TextView tvGroupName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName2 == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.userAvatarLeft;
      SimpleDraweeView userAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLeft == null) {
        break missingId;
      }

      id = R.id.userAvatarRight;
      SimpleDraweeView userAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRight == null) {
        break missingId;
      }

      id = R.id.user_left_container;
      LinearLayout userLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (userLeftContainer == null) {
        break missingId;
      }

      id = R.id.userNameLeft;
      TextView userNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (userNameLeft == null) {
        break missingId;
      }

      id = R.id.userNameRight;
      TextView userNameRight = ViewBindings.findChildViewById(rootView, id);
      if (userNameRight == null) {
        break missingId;
      }

      id = R.id.user_right_container;
      LinearLayout userRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (userRightContainer == null) {
        break missingId;
      }

      id = R.id.vQADivider;
      View vQADivider = ViewBindings.findChildViewById(rootView, id);
      if (vQADivider == null) {
        break missingId;
      }

      id = R.id.vQrCode2Bg;
      View vQrCode2Bg = ViewBindings.findChildViewById(rootView, id);
      if (vQrCode2Bg == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // rootView parameter, so rootView and scroll end up the same object.
      return new LongImageNg1QaBinding((NestedScrollView) rootView, answerImagesView, arrow,
          consQrCode, constGroupInfo, constraintLayout, groupBg, groupHidePartsIds,
          hpLlHidePartsDescription, imageView2, images, linearLayout10, linearLayout6,
          llQuestionAndAnswer, qrCodeView, qrCodeView2, scroll, svContainer, tvAnswer, tvAnswerTime,
          tvAnswererContentName, tvGroupDescription, tvGroupName, tvGroupName2, tvQuestion,
          tvUserName, tvVoice, userAvatarLeft, userAvatarRight, userLeftContainer, userNameLeft,
          userNameRight, userRightContainer, vQADivider, vQrCode2Bg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing tv_question gives a name ending in id/tv_question.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned and no lookup is retried. The caller gets this exception with
    // the resolved name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
