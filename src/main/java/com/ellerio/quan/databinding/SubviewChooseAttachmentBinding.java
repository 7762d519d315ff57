/*
 * Binds the subview_choose_attachment layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. That parent then serves as the
 * binding's root. inflate adds the layout's views to it, and bind finds five image buttons, a
 * HashtagsSelectPanelView and an EmotionGalleryView among its children. bind returns them as
 * public fields or throws for the first one not found. Unlike the other bindings, there is no
 * parent-less inflate and the root is never cast.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.HashtagsSelectPanelView;
import com.ellerio.quan.views.emotion.EmotionGalleryView;

public final class SubviewChooseAttachmentBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed to inflate or bind, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnFace;

  @NonNull
  public final ImageButton btnFile;

  @NonNull
  public final ImageButton btnImage;

  @NonNull
  public final ImageButton btnLabel;

  @NonNull
  public final ImageButton btnVideo;

  @NonNull
  public final HashtagsSelectPanelView hashTagSelect;

  @NonNull
  public final EmotionGalleryView vEmojiGallery;

  private SubviewChooseAttachmentBinding(@NonNull View rootView, @NonNull ImageButton btnFace,
      @NonNull ImageButton btnFile, @NonNull ImageButton btnImage, @NonNull ImageButton btnLabel,
      @NonNull ImageButton btnVideo, @NonNull HashtagsSelectPanelView hashTagSelect,
      @NonNull EmotionGalleryView vEmojiGallery) {
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.btnFile = btnFile;
    this.btnImage = btnImage;
    this.btnLabel = btnLabel;
    this.btnVideo = btnVideo;
    this.hashTagSelect = hashTagSelect;
    this.vEmojiGallery = vEmojiGallery;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewChooseAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here with a
    // message naming it, instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. No addView follows, and the
    // binding is built on parent itself.
    inflater.inflate(R.layout.subview_choose_attachment, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewChooseAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Seven lookups run in field order. The first null breaks out to the throw, and id still holds
    // that lookup's value for the message.
    missingId: {
      id = R.id.btn_face;
      ImageButton btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_file;
      ImageButton btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageButton btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_label;
      ImageButton btnLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLabel == null) {
        break missingId;
      }

      id = R.id.btn_video;
      ImageButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.hash_tag_select;
      HashtagsSelectPanelView hashTagSelect = ViewBindings.findChildViewById(rootView, id);
      if (hashTagSelect == null) {
        break missingId;
      }

      id = R.id.v_emoji_gallery;
      EmotionGalleryView vEmojiGallery = ViewBindings.findChildViewById(rootView, id);
      if (vEmojiGallery == null) {
        break missingId;
      }

      // rootView goes to the constructor uncast, so bind accepts any view that holds all seven
      // children. For example, this can be a parent that already received this layout.
      return new SubviewChooseAttachmentBinding(rootView, btnFace, btnFile, btnImage, btnLabel,
          btnVideo, hashTagSelect, vEmojiGallery);
    }
    // The resolved name has the package:type/entry form. If the emoji gallery is the absent view,
    // the message ends in <package>:id/v_emoji_gallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
