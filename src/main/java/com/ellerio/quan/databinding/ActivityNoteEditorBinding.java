/*
 * Binds the note editor layout, whose root is a FrameLayout, to typed fields. inflate builds the
 * tree from R.layout.activity_note_editor and passes its root to bind. bind finds ten children by
 * id and reuses the root itself as vRoot. It then calls the private constructor, or throws if any
 * child is missing.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.alpha.AlphaTextView;
import com.ellerio.quan.views.emotion.EmotionGalleryView;

public final class ActivityNoteEditorBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot(); it is the same object as vRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageButton ibFace;

  @NonNull
  public final ImageView ivCloseTipsBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvReferencedText;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final AlphaTextView tvSend;

  @NonNull
  public final EmotionGalleryView vEmoticonView;

  /**
   * Not found by lookup: bind assigns the root view here, so vRoot and getRoot() are the same
   * object.
   */
  @NonNull
  public final FrameLayout vRoot;

  @NonNull
  public final LinearLayout vTips;

  /**
   * Private; bind passes the root twice, once as rootView and once as vRoot.
   */
  private ActivityNoteEditorBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent,
      @NonNull ImageButton ibFace, @NonNull ImageView ivCloseTipsBtn, @NonNull TextView tvCancel,
      @NonNull TextView tvOwnerName, @NonNull TextView tvReferencedText,
      @NonNull TextView tvRemainCount, @NonNull AlphaTextView tvSend,
      @NonNull EmotionGalleryView vEmoticonView, @NonNull FrameLayout vRoot,
      @NonNull LinearLayout vTips) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ibFace = ibFace;
    this.ivCloseTipsBtn = ivCloseTipsBtn;
    this.tvCancel = tvCancel;
    this.tvOwnerName = tvOwnerName;
    this.tvReferencedText = tvReferencedText;
    this.tvRemainCount = tvRemainCount;
    this.tvSend = tvSend;
    this.vEmoticonView = vEmoticonView;
    this.vRoot = vRoot;
    this.vTips = vTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that bind gets the layout root, then attaches it manually.
   * A true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityNoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in a fixed order, and a null result breaks out with id still set to that
   * child. A root that is not a FrameLayout throws ClassCastException at the vRoot cast, before
   * v_tips is even looked up.
   */
  @NonNull
  public static ActivityNoteEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ib_face;
      ImageButton ibFace = ViewBindings.findChildViewById(rootView, id);
      if (ibFace == null) {
        break missingId;
      }

      id = R.id.iv_close_tips_btn;
      ImageView ivCloseTipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTipsBtn == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_referenced_text;
      TextView tvReferencedText = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencedText == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.tv_send;
      // Typed as AlphaTextView, so a different view class under tv_send throws ClassCastException
      // here instead of returning null.
      AlphaTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v_emoticon_view;
      EmotionGalleryView vEmoticonView = ViewBindings.findChildViewById(rootView, id);
      if (vEmoticonView == null) {
        break missingId;
      }

      // No lookup and no null check are needed here: rootView is non-null, and it is cast to
      // FrameLayout.
      FrameLayout vRoot = (FrameLayout) rootView;

      id = R.id.v_tips;
      LinearLayout vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      // Reached only after all ten lookups found their views and the root cast succeeded.
      return new ActivityNoteEditorBinding((FrameLayout) rootView, etContent, ibFace,
          ivCloseTipsBtn, tvCancel, tvOwnerName, tvReferencedText, tvRemainCount, tvSend,
          vEmoticonView, vRoot, vTips);
    }
    // Names the first missing child by its full resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
