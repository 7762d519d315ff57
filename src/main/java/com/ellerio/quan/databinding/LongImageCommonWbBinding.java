/*
 * Holds direct references to the views of the long_image_common_wb layout, whose root is a
 * ScrollView, including a nested binding for one included sub-layout. inflate creates the root and
 * passes it to bind. bind finds each required child id in a fixed order, and the first absent id
 * becomes a NullPointerException naming it. Only when every lookup succeeds does the private
 * constructor store the views in final fields.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class LongImageCommonWbBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout files;

  @NonNull
  public final View hpHidePartsCover;

  @NonNull
  public final LinearLayout hpLLInfo;

  @NonNull
  public final LinearLayout hpLlHidePartsDescription;

  @NonNull
  public final TextView hpTvGroupId;

  @NonNull
  public final TextView hpTvGroupName;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout images;

  /**
   * Always the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserTopic;

  @NonNull
  public final View vHold;

  /**
   * A binding over the included sub-layout rather than a raw View, so the views inside that
   * sub-layout are reached through this object's own fields.
   */
  @NonNull
  public final SubviewVideoInLongImageBinding videoThumbnailContainer;

  /**
   * The parameter order must match the call at the end of bind, because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private LongImageCommonWbBinding(@NonNull ScrollView rootView, @NonNull View divider,
      @NonNull View divider2, @NonNull LinearLayout files, @NonNull View hpHidePartsCover,
      @NonNull LinearLayout hpLLInfo, @NonNull LinearLayout hpLlHidePartsDescription,
      @NonNull TextView hpTvGroupId, @NonNull TextView hpTvGroupName,
      @NonNull ImageView imageView5, @NonNull LinearLayout images, @NonNull ScrollView svContainer,
      @NonNull TextView tvContent, @NonNull TextView tvGroupName, @NonNull TextView tvTime,
      @NonNull TextView tvUserTopic, @NonNull View vHold,
      @NonNull SubviewVideoInLongImageBinding videoThumbnailContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.files = files;
    this.hpHidePartsCover = hpHidePartsCover;
    this.hpLLInfo = hpLLInfo;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.hpTvGroupId = hpTvGroupId;
    this.hpTvGroupName = hpTvGroupName;
    this.imageView5 = imageView5;
    this.images = images;
    this.svContainer = svContainer;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvTime = tvTime;
    this.tvUserTopic = tvUserTopic;
    this.vHold = vHold;
    this.videoThumbnailContainer = videoThumbnailContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LongImageCommonWbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongImageCommonWbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so here a parent only contributes layout params.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.long_image_common_wb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongImageCommonWbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The 16 lookups run in this order, so with both files and vHold absent the exception names
    // files.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.files;
      LinearLayout files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.hpHidePartsCover;
      View hpHidePartsCover = ViewBindings.findChildViewById(rootView, id);
      if (hpHidePartsCover == null) {
        break missingId;
      }

      id = R.id.hpLLInfo;
      LinearLayout hpLLInfo = ViewBindings.findChildViewById(rootView, id);
      if (hpLLInfo == null) {
        break missingId;
      }

      id = R.id.hpLlHidePartsDescription;
      LinearLayout hpLlHidePartsDescription = ViewBindings.findChildViewById(rootView, id);
      if (hpLlHidePartsDescription == null) {
        break missingId;
      }

      id = R.id.hpTvGroupId;
      TextView hpTvGroupId = ViewBindings.findChildViewById(rootView, id);
      if (hpTvGroupId == null) {
        break missingId;
      }

      id = R.id.hpTvGroupName;
      TextView hpTvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (hpTvGroupName == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      // The root is the scroll container itself, so it needs no lookup. A root of another type
      // fails this cast with ClassCastException instead.
      ScrollView svContainer = (ScrollView) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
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

      id = R.id.vHold;
      View vHold = ViewBindings.findChildViewById(rootView, id);
      if (vHold == null) {
        break missingId;
      }

      // The included layout's root is looked up like any other child and then handed to the nested
      // binding's bind, which resolves the views inside it. This happens last, after every direct
      // view of this layout has been found.
      id = R.id.video_thumbnail_container;
      View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      SubviewVideoInLongImageBinding binding_videoThumbnailContainer = SubviewVideoInLongImageBinding.bind(videoThumbnailContainer);

      // Reached only when all 16 lookups succeeded and the nested binding was built. The root is
      // passed twice, as rootView and as svContainer.
      return new LongImageCommonWbBinding((ScrollView) rootView, divider, divider2, files,
          hpHidePartsCover, hpLLInfo, hpLlHidePartsDescription, hpTvGroupId, hpTvGroupName,
          imageView5, images, svContainer, tvContent, tvGroupName, tvTime, tvUserTopic, vHold,
          binding_videoThumbnailContainer);
    }
    // This is reached only through a break, and id holds the first failed lookup in the order
    // above. For example, a missing divider produces "Missing required view with ID:
    // com.ellerio.quan:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id therefore fails in bind, before any field of a binding can
    // be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
