/*
 * Holds typed references to the views of the fragment_preivew_full_topic layout, so callers reach
 * them without their own lookups. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from bind directly on a view inflated elsewhere. bind looks up nine
 * required children by id and either builds the object from all of them or throws a
 * NullPointerException naming the first absent one. Every field is final, so the references never
 * change after construction.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.FootprintPreviewTopicView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class FragmentPreivewFullTopicBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as a LinearLayout instead of the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGroupInfo;

  @NonNull
  public final ForegroundSimpleDraweeView mBackground;

  @NonNull
  public final TextView mCommentCountTextView;

  @NonNull
  public final TextView mGroupDescriptionTextView;

  @NonNull
  public final TextView mGroupInfoTextView;

  @NonNull
  public final TextView mGroupNameTextView;

  @NonNull
  public final TextView mLikeCountTextView;

  @NonNull
  public final FootprintPreviewTopicView topicView;

  @NonNull
  public final TextView tvViewMore;

  private FragmentPreivewFullTopicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGroupInfo, @NonNull ForegroundSimpleDraweeView mBackground,
      @NonNull TextView mCommentCountTextView, @NonNull TextView mGroupDescriptionTextView,
      @NonNull TextView mGroupInfoTextView, @NonNull TextView mGroupNameTextView,
      @NonNull TextView mLikeCountTextView, @NonNull FootprintPreviewTopicView topicView,
      @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.llGroupInfo = llGroupInfo;
    this.mBackground = mBackground;
    this.mCommentCountTextView = mCommentCountTextView;
    this.mGroupDescriptionTextView = mGroupDescriptionTextView;
    this.mGroupInfoTextView = mGroupInfoTextView;
    this.mGroupNameTextView = mGroupNameTextView;
    this.mLikeCountTextView = mLikeCountTextView;
    this.topicView = topicView;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentPreivewFullTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout
   * parameters, and attaching is done by the explicit addView below. With attachToParent true,
   * parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentPreivewFullTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preivew_full_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in alphabetical order of their names, so when several views are missing only
   * the earliest is reported: with both mBackground and topic_view absent, the block is left at
   * mBackground and that name reaches the exception.
   */
  @NonNull
  public static FragmentPreivewFullTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_group_info;
      LinearLayout llGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGroupInfo == null) {
        break missingId;
      }

      id = R.id.mBackground;
      ForegroundSimpleDraweeView mBackground = ViewBindings.findChildViewById(rootView, id);
      if (mBackground == null) {
        break missingId;
      }

      id = R.id.mCommentCountTextView;
      TextView mCommentCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (mCommentCountTextView == null) {
        break missingId;
      }

      id = R.id.mGroupDescriptionTextView;
      TextView mGroupDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (mGroupDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.mGroupInfoTextView;
      TextView mGroupInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (mGroupInfoTextView == null) {
        break missingId;
      }

      id = R.id.mGroupNameTextView;
      TextView mGroupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (mGroupNameTextView == null) {
        break missingId;
      }

      id = R.id.mLikeCountTextView;
      TextView mLikeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (mLikeCountTextView == null) {
        break missingId;
      }

      id = R.id.topic_view;
      FootprintPreviewTopicView topicView = ViewBindings.findChildViewById(rootView, id);
      if (topicView == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed; a root that is not a LinearLayout then
      // fails with ClassCastException, not with the missing-view message.
      return new FragmentPreivewFullTopicBinding((LinearLayout) rootView, llGroupInfo, mBackground,
          mCommentCountTextView, mGroupDescriptionTextView, mGroupInfoTextView, mGroupNameTextView,
          mLikeCountTextView, topicView, tvViewMore);
    }
    // The name has the form package:type/entry, e.g. "com.ellerio.quan:id/ll_group_info" when the
    // first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
