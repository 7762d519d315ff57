/*
 * Inflates or wraps the subview_topic_summary layout and holds its five required child views on
 * one object whose root is a ForegroundLinearLayout. Both inflate overloads end in bind. bind
 * looks the views up in field order and either returns the holder or throws, naming the first id
 * it cannot find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.AttachmentView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class SubviewTopicSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ForegroundLinearLayout.
   */
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final AttachmentView llAttachment;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind, once every lookup has produced a non-null view.
   */
  private SubviewTopicSummaryBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull AttachmentView llAttachment, @NonNull TextView tvCreator,
      @NonNull TextView tvGroupName, @NonNull TextView tvText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llAttachment = llAttachment;
    this.tvCreator = tvCreator;
    this.tvGroupName = tvGroupName;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTopicSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewTopicSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_topic_summary, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewTopicSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_attachment;
      // A view that has this id but another class fails the typed assignment with
      // ClassCastException rather than the null check.
      AttachmentView llAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llAttachment == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      TextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast runs after all five lookups; a root of another type throws ClassCastException.
      return new SubviewTopicSummaryBinding((ForegroundLinearLayout) rootView, llAttachment,
          tvCreator, tvGroupName, tvText, tvTime);
    }
    // Example: if tv_creator is found but tv_group_name is not, id still holds R.id.tv_group_name
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
