/*
 * Attaches the subview_message_editor_view content into a caller-supplied parent and binds five
 * child views under it: a text input, an EmotionGalleryView, two ImageViews and a TextView. The
 * parent becomes the binding's root, so the binding does not own a separate top-level view. A
 * missing view stops bind with the first absent id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.emotion.EmotionGalleryView;

public final class SubviewMessageEditorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EmotionGalleryView vEmoji;

  @NonNull
  public final ImageView vSelectFace;

  @NonNull
  public final ImageView vSelectImage;

  @NonNull
  public final TextView vSend;

  private SubviewMessageEditorViewBinding(@NonNull View rootView, @NonNull EditText etInput,
      @NonNull EmotionGalleryView vEmoji, @NonNull ImageView vSelectFace,
      @NonNull ImageView vSelectImage, @NonNull TextView vSend) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.vEmoji = vEmoji;
    this.vSelectFace = vSelectFace;
    this.vSelectImage = vSelectImage;
    this.vSend = vSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewMessageEditorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must exist because the layout is inflated into it and then searched. A null
    // parent fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent itself, so bind
    // searches the parent rather than a separate root.
    inflater.inflate(R.layout.subview_message_editor_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewMessageEditorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are checked in the order et_input, v_emoji, v_select_face, v_select_image, v_send. The
    // search walks every child of the parent, so views already present in the parent can match
    // before the newly inflated ones.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.v_emoji;
      EmotionGalleryView vEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vEmoji == null) {
        break missingId;
      }

      id = R.id.v_select_face;
      ImageView vSelectFace = ViewBindings.findChildViewById(rootView, id);
      if (vSelectFace == null) {
        break missingId;
      }

      id = R.id.v_select_image;
      ImageView vSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (vSelectImage == null) {
        break missingId;
      }

      id = R.id.v_send;
      TextView vSend = ViewBindings.findChildViewById(rootView, id);
      if (vSend == null) {
        break missingId;
      }

      // The parent is kept uncast as the root, since any container type may be passed to inflate.
      return new SubviewMessageEditorViewBinding(rootView, etInput, vEmoji, vSelectFace,
          vSelectImage, vSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
