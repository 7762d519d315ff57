/*
 * Binds the fragment_preview_topic layout to ten typed fields, with a FrameLayout as the root. The
 * two inflate overloads build the view tree and pass its root to bind, and bind can also be called
 * on its own for a tree made elsewhere. bind resolves each required child by id in turn and
 * constructs the object only if none is missing; otherwise it throws with the resource name of the
 * first absent view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.TopicPreviewImpl;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class FragmentPreviewTopicBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llGroupInfo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ForegroundSimpleDraweeView sdvBackground;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvGroupInfo;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Typed as TopicPreviewImpl, not TextView; bind's generic lookup assigns the found view to this
   * type, so a view of another class under tvTopic would fail there with ClassCastException.
   */
  @NonNull
  public final TopicPreviewImpl tvTopic;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Reached only from bind once all ten views were found, so no field is ever null.
   */
  private FragmentPreviewTopicBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llGroupInfo, @NonNull NestedScrollView scrollView,
      @NonNull ForegroundSimpleDraweeView sdvBackground, @NonNull TextView tvCommentCount,
      @NonNull TextView tvGroupDescription, @NonNull TextView tvGroupInfo,
      @NonNull TextView tvGroupName, @NonNull TextView tvLikeCount,
      @NonNull TopicPreviewImpl tvTopic, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.llGroupInfo = llGroupInfo;
    this.scrollView = scrollView;
    this.sdvBackground = sdvBackground;
    this.tvCommentCount = tvCommentCount;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupInfo = tvGroupInfo;
    this.tvGroupName = tvGroupName;
    this.tvLikeCount = tvLikeCount;
    this.tvTopic = tvTopic;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and its layout parameters
   * are not built from any container.
   */
  @NonNull
  public static FragmentPreviewTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and then calling addView keeps root as the inflated layout root,
   * which bind needs, whereas inflating with attach true would return the parent instead. A null
   * parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentPreviewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preview_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If scrollView and tvTopic are both missing, the lookups stop at scrollView, because it comes
   * first in the sequence, and only that id is reported.
   */
  @NonNull
  public static FragmentPreviewTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llGroupInfo;
      LinearLayout llGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGroupInfo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sdvBackground;
      ForegroundSimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvGroupDescription;
      TextView tvGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDescription == null) {
        break missingId;
      }

      id = R.id.tvGroupInfo;
      TextView tvGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupInfo == null) {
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

      id = R.id.tvTopic;
      TopicPreviewImpl tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast then requires the root to be a
      // FrameLayout, or it throws ClassCastException.
      return new FragmentPreviewTopicBinding((FrameLayout) rootView, llGroupInfo, scrollView,
          sdvBackground, tvCommentCount, tvGroupDescription, tvGroupInfo, tvGroupName, tvLikeCount,
          tvTopic, tvViewMore);
    }
    // Gives a name such as "com.ellerio.quan:id/llGroupInfo", which is more useful in the exception
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat on the resource name, giving e.g. "Missing required view
    // with ID: com.ellerio.quan:id/tvTopic".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
