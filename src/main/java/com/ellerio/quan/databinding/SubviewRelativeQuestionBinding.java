/*
 * Gives typed access to the nineteen child views that the subview_relative_question layout places
 * inside a caller-supplied container. Unlike the other bindings, inflate always attaches the
 * layout to that container and binds the container itself, so getRoot returns the caller's parent
 * rather than a view created here. bind looks up the children by id in a fixed order and reports
 * the first missing one by resource name. Only after every lookup succeeds does it build the
 * instance, so every public field of a returned binding is non-null.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ImagesInTopicView;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import java.util.Objects;

public final class SubviewRelativeQuestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImagesInTopicView glImages;

  @NonNull
  public final TextView groupOwnerMark;

  @NonNull
  public final TextView guestMark;

  @NonNull
  public final ImageButton ibOperation;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivIgnoreTips;

  @NonNull
  public final LinearLayout llIgnore;

  @NonNull
  public final LinearLayout llQuestionerInfo;

  /**
   * Bound as a RelativeLayout here; bind throws ClassCastException if the view with this id has
   * another type.
   */
  @NonNull
  public final RelativeLayout rlContainerTop;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  /**
   * A Space is still looked up and required, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space spLeft;

  @NonNull
  public final TextView tvAskWho;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvQuestionerAskTimes;

  @NonNull
  public final TextView tvQuestionerJoinTime;

  @NonNull
  public final NoScrollTextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; only bind constructs instances, passing the found views in parameter order.
   */
  private SubviewRelativeQuestionBinding(@NonNull View rootView,
      @NonNull ImagesInTopicView glImages, @NonNull TextView groupOwnerMark,
      @NonNull TextView guestMark, @NonNull ImageButton ibOperation, @NonNull ImageView ivCrown,
      @NonNull ImageView ivIgnoreTips, @NonNull LinearLayout llIgnore,
      @NonNull LinearLayout llQuestionerInfo, @NonNull RelativeLayout rlContainerTop,
      @NonNull ForegroundSimpleDraweeView sdvAvatar, @NonNull Space spLeft,
      @NonNull TextView tvAskWho, @NonNull TextView tvIgnore,
      @NonNull TextView tvQuestionerAskTimes, @NonNull TextView tvQuestionerJoinTime,
      @NonNull NoScrollTextView tvText, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.glImages = glImages;
    this.groupOwnerMark = groupOwnerMark;
    this.guestMark = guestMark;
    this.ibOperation = ibOperation;
    this.ivCrown = ivCrown;
    this.ivIgnoreTips = ivIgnoreTips;
    this.llIgnore = llIgnore;
    this.llQuestionerInfo = llQuestionerInfo;
    this.rlContainerTop = rlContainerTop;
    this.sdvAvatar = sdvAvatar;
    this.spLeft = spLeft;
    this.tvAskWho = tvAskWho;
    this.tvIgnore = tvIgnore;
    this.tvQuestionerAskTimes = tvQuestionerAskTimes;
    this.tvQuestionerJoinTime = tvQuestionerJoinTime;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container given to inflate or bind, which can hold views beyond those of this
    // layout.
    return rootView;
  }

  @NonNull
  public static SubviewRelativeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent before any inflation, since this form attaches to the
    // container and then binds it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent; its return value is ignored
    // because binding is done on parent.
    inflater.inflate(R.layout.subview_relative_question, parent);
    // Lookups search parent's descendants in child order. If parent already holds views with these
    // ids, for example from an earlier inflate into the same container, the first match is bound,
    // which may not be the views just added.
    return bind(parent);
  }

  @NonNull
  public static SubviewRelativeQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out here with id left at the failing id, skipping the return;
    // gl_images is checked first, so it is reported first when several children are missing.
    missingId: {
      id = R.id.gl_images;
      // The result is cast to ImagesInTopicView on assignment, so a wrong view class under this id
      // throws ClassCastException rather than reaching the throw below.
      ImagesInTopicView glImages = ViewBindings.findChildViewById(rootView, id);
      if (glImages == null) {
        break missingId;
      }

      id = R.id.group_owner_mark;
      TextView groupOwnerMark = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnerMark == null) {
        break missingId;
      }

      id = R.id.guest_mark;
      TextView guestMark = ViewBindings.findChildViewById(rootView, id);
      if (guestMark == null) {
        break missingId;
      }

      id = R.id.ib_operation;
      ImageButton ibOperation = ViewBindings.findChildViewById(rootView, id);
      if (ibOperation == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_ignore_tips;
      ImageView ivIgnoreTips = ViewBindings.findChildViewById(rootView, id);
      if (ivIgnoreTips == null) {
        break missingId;
      }

      id = R.id.ll_ignore;
      LinearLayout llIgnore = ViewBindings.findChildViewById(rootView, id);
      if (llIgnore == null) {
        break missingId;
      }

      id = R.id.ll_questioner_info;
      LinearLayout llQuestionerInfo = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionerInfo == null) {
        break missingId;
      }

      id = R.id.rl_container_top;
      RelativeLayout rlContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerTop == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ForegroundSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sp_left;
      Space spLeft = ViewBindings.findChildViewById(rootView, id);
      if (spLeft == null) {
        break missingId;
      }

      id = R.id.tv_ask_who;
      TextView tvAskWho = ViewBindings.findChildViewById(rootView, id);
      if (tvAskWho == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_questioner_ask_times;
      TextView tvQuestionerAskTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionerAskTimes == null) {
        break missingId;
      }

      id = R.id.tv_questioner_join_time;
      TextView tvQuestionerJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionerJoinTime == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NoScrollTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // No cast is needed since the constructor takes the root as a plain View.
      return new SubviewRelativeQuestionBinding(rootView, glImages, groupOwnerMark, guestMark,
          ibOperation, ivCrown, ivIgnoreTips, llIgnore, llQuestionerInfo, rlContainerTop, sdvAvatar,
          spLeft, tvAskWho, tvIgnore, tvQuestionerAskTimes, tvQuestionerJoinTime, tvText, tvTime,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view's resource name, not its numeric id, so the message points straight
    // at the layout entry to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
