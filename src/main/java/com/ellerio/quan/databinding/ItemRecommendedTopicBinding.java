/*
 * Gives typed, final references to the six required child views of the item_recommended_topic
 * layout and to its ForegroundLinearLayout root. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by id in a fixed order and either returns a fully
 * populated binding or throws, so callers never see a partly filled instance. Every reference is
 * set once through the private constructor and nothing is mutable afterwards.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class ItemRecommendedTopicBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvIcon;

  @NonNull
  public final SimpleDraweeView sdvVideoThumbnail;

  @NonNull
  public final NoScrollTextView tvContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vGetAchievementBottomDivider;

  private ItemRecommendedTopicBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvIcon, @NonNull SimpleDraweeView sdvVideoThumbnail,
      @NonNull NoScrollTextView tvContent, @NonNull TextView tvGroupName,
      @NonNull TextView tvUserName, @NonNull View vGetAchievementBottomDivider) {
    this.rootView = rootView;
    this.sdvIcon = sdvIcon;
    this.sdvVideoThumbnail = sdvVideoThumbnail;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvUserName = tvUserName;
    this.vGetAchievementBottomDivider = vGetAchievementBottomDivider;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot forced to false and adds the root by hand afterwards, so bind
   * always receives the layout's own root. parent is still passed so the inflater can build layout
   * params for it. A true flag with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static ItemRecommendedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommended_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedTopicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the throw below,
    // while full success returns from inside it.
    missingId: {
      id = R.id.sdvIcon;
      ResizeableSimpleDraweeView sdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvIcon == null) {
        break missingId;
      }

      // Example: if sdvIcon resolves but this lookup returns null, id stays R.id.sdvVideoThumbnail
      // and the exception names that view.
      id = R.id.sdvVideoThumbnail;
      SimpleDraweeView sdvVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (sdvVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.tvContent;
      NoScrollTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vGetAchievementBottomDivider;
      View vGetAchievementBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGetAchievementBottomDivider == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a
      // ForegroundLinearLayout shows up as a ClassCastException here.
      return new ItemRecommendedTopicBinding((ForegroundLinearLayout) rootView, sdvIcon,
          sdvVideoThumbnail, tvContent, tvGroupName, tvUserName, vGetAchievementBottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
