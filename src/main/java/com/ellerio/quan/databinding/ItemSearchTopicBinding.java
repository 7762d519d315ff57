/*
 * Wraps the item_search_topic layout: a LinearLayout root plus a ForegroundSimpleDraweeView, four
 * text views and two LinearLayout containers found under it by id. inflate builds the tree and
 * passes the root to bind, which casts the root first, then resolves the seven child views in
 * order and throws on the first absent one. The binding therefore holds every view, and the root
 * appears twice, as getRoot and as itemSearchTopicLayout.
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
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class ItemSearchTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root returned by getRoot, since bind casts rootView for both.
   */
  @NonNull
  public final LinearLayout itemSearchTopicLayout;

  @NonNull
  public final ForegroundSimpleDraweeView sdvUserAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout vFiles;

  @NonNull
  public final LinearLayout vImages;

  private ItemSearchTopicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemSearchTopicLayout,
      @NonNull ForegroundSimpleDraweeView sdvUserAvatar, @NonNull TextView tvContent,
      @NonNull TextView tvGroupName, @NonNull TextView tvTime, @NonNull TextView tvUserName,
      @NonNull LinearLayout vFiles, @NonNull LinearLayout vImages) {
    this.rootView = rootView;
    this.itemSearchTopicLayout = itemSearchTopicLayout;
    this.sdvUserAvatar = sdvUserAvatar;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.vFiles = vFiles;
    this.vImages = vImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopicBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException even when all child views exist.
    LinearLayout itemSearchTopicLayout = (LinearLayout) rootView;
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Seven lookups follow in field order, from sdv_user_avatar to v_images. If both tv_time and
      // v_files are absent, the break happens at tv_time and the error names it.
      id = R.id.sdv_user_avatar;
      ForegroundSimpleDraweeView sdvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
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

      id = R.id.v_files;
      LinearLayout vFiles = ViewBindings.findChildViewById(rootView, id);
      if (vFiles == null) {
        break missingId;
      }

      id = R.id.v_images;
      LinearLayout vImages = ViewBindings.findChildViewById(rootView, id);
      if (vImages == null) {
        break missingId;
      }

      // rootView and itemSearchTopicLayout are the same instance, passed in both places.
      return new ItemSearchTopicBinding((LinearLayout) rootView, itemSearchTopicLayout,
          sdvUserAvatar, tvContent, tvGroupName, tvTime, tvUserName, vFiles, vImages);
    }
    // id holds whichever of the seven ids broke the block, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
