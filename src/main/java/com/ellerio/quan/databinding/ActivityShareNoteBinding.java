/*
 * Gives typed access to the views of the activity_share_note layout through final fields, so
 * callers skip repeated lookups. Callers either go through inflate, which inflates the layout and
 * hands the new root to bind, or call bind on a view tree they already hold. bind looks up each
 * required id beneath the root in a fixed order. It then either builds the object through the
 * private constructor or throws on the first id it cannot find. Once built, every field stays
 * fixed and points into the single tree whose root getRoot returns.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;

public final class ActivityShareNoteBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot; shareNoteRootLayout refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView referencedGroup;

  @NonNull
  public final ShapeConstraintLayout referencedLayout;

  @NonNull
  public final View referencedLine;

  @NonNull
  public final TextView referencedText;

  @NonNull
  public final BottomShareLayoutView shareNoteBottomView;

  @NonNull
  public final TextView shareNoteCancel;

  @NonNull
  public final TextView shareNoteContent;

  @NonNull
  public final SimpleDraweeView shareNoteHead;

  @NonNull
  public final LinearLayout shareNoteImages;

  @NonNull
  public final ConstraintLayout shareNoteLayout;

  @NonNull
  public final View shareNoteLine;

  @NonNull
  public final FrameLayout shareNoteMediaLayout;

  @NonNull
  public final TextView shareNoteName;

  /**
   * Not a looked-up child: bind fills it by casting the root, so it is always the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout shareNoteRootLayout;

  @NonNull
  public final CheckBox shareNoteSavePicture;

  @NonNull
  public final ShapeFrameLayout shareNoteSavePictureLayout;

  @NonNull
  public final TextView shareNoteTime;

  @NonNull
  public final NestedScrollView svCheckin;

  private ActivityShareNoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull TextView referencedGroup, @NonNull ShapeConstraintLayout referencedLayout,
      @NonNull View referencedLine, @NonNull TextView referencedText,
      @NonNull BottomShareLayoutView shareNoteBottomView, @NonNull TextView shareNoteCancel,
      @NonNull TextView shareNoteContent, @NonNull SimpleDraweeView shareNoteHead,
      @NonNull LinearLayout shareNoteImages, @NonNull ConstraintLayout shareNoteLayout,
      @NonNull View shareNoteLine, @NonNull FrameLayout shareNoteMediaLayout,
      @NonNull TextView shareNoteName, @NonNull ConstraintLayout shareNoteRootLayout,
      @NonNull CheckBox shareNoteSavePicture,
      @NonNull ShapeFrameLayout shareNoteSavePictureLayout, @NonNull TextView shareNoteTime,
      @NonNull NestedScrollView svCheckin) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.referencedGroup = referencedGroup;
    this.referencedLayout = referencedLayout;
    this.referencedLine = referencedLine;
    this.referencedText = referencedText;
    this.shareNoteBottomView = shareNoteBottomView;
    this.shareNoteCancel = shareNoteCancel;
    this.shareNoteContent = shareNoteContent;
    this.shareNoteHead = shareNoteHead;
    this.shareNoteImages = shareNoteImages;
    this.shareNoteLayout = shareNoteLayout;
    this.shareNoteLine = shareNoteLine;
    this.shareNoteMediaLayout = shareNoteMediaLayout;
    this.shareNoteName = shareNoteName;
    this.shareNoteRootLayout = shareNoteRootLayout;
    this.shareNoteSavePicture = shareNoteSavePicture;
    this.shareNoteSavePictureLayout = shareNoteSavePictureLayout;
    this.shareNoteTime = shareNoteTime;
    this.svCheckin = svCheckin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached
   * nowhere; the caller must place it.
   */
  @NonNull
  public static ActivityShareNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but always false, so the root takes LayoutParams generated by parent
   * while the call still returns the layout's own root, not parent; attaching then happens by
   * hand. With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityShareNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind starts from the inflated root, not parent, so lookups stay within this layout even
    // after it joins parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts below throw ClassCastException. A view found
   * under an id but of another class than its field also throws ClassCastException at the typed
   * assignment, not the missing-view exception.
   */
  @NonNull
  public static ActivityShareNoteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is declared outside this labelled block so that after a break it still holds the lookup
    // that failed; the success path returns from inside the block and never reaches the throw.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both iv_qr_code and
      // sv_checkin are absent the exception names only iv_qr_code.
      id = R.id.iv_qr_code;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.referenced_group;
      TextView referencedGroup = ViewBindings.findChildViewById(rootView, id);
      if (referencedGroup == null) {
        break missingId;
      }

      id = R.id.referenced_layout;
      ShapeConstraintLayout referencedLayout = ViewBindings.findChildViewById(rootView, id);
      if (referencedLayout == null) {
        break missingId;
      }

      id = R.id.referenced_line;
      View referencedLine = ViewBindings.findChildViewById(rootView, id);
      if (referencedLine == null) {
        break missingId;
      }

      id = R.id.referenced_text;
      TextView referencedText = ViewBindings.findChildViewById(rootView, id);
      if (referencedText == null) {
        break missingId;
      }

      id = R.id.share_note_bottom_view;
      BottomShareLayoutView shareNoteBottomView = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteBottomView == null) {
        break missingId;
      }

      id = R.id.share_note_cancel;
      TextView shareNoteCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteCancel == null) {
        break missingId;
      }

      id = R.id.share_note_content;
      TextView shareNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteContent == null) {
        break missingId;
      }

      id = R.id.share_note_head;
      SimpleDraweeView shareNoteHead = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteHead == null) {
        break missingId;
      }

      id = R.id.share_note_images;
      LinearLayout shareNoteImages = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteImages == null) {
        break missingId;
      }

      id = R.id.share_note_layout;
      ConstraintLayout shareNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteLayout == null) {
        break missingId;
      }

      id = R.id.share_note_line;
      View shareNoteLine = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteLine == null) {
        break missingId;
      }

      id = R.id.share_note_media_layout;
      FrameLayout shareNoteMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteMediaLayout == null) {
        break missingId;
      }

      id = R.id.share_note_name;
      TextView shareNoteName = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteName == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast instead of searched for and needs no
      // missing-id check.
      ConstraintLayout shareNoteRootLayout = (ConstraintLayout) rootView;

      id = R.id.share_note_save_picture;
      CheckBox shareNoteSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteSavePicture == null) {
        break missingId;
      }

      id = R.id.share_note_save_picture_layout;
      ShapeFrameLayout shareNoteSavePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteSavePictureLayout == null) {
        break missingId;
      }

      id = R.id.share_note_time;
      TextView shareNoteTime = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteTime == null) {
        break missingId;
      }

      id = R.id.sv_checkin;
      NestedScrollView svCheckin = ViewBindings.findChildViewById(rootView, id);
      if (svCheckin == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and shareNoteRootLayout arrive as the
      // same object.
      return new ActivityShareNoteBinding((ConstraintLayout) rootView, ivQrCode, referencedGroup,
          referencedLayout, referencedLine, referencedText, shareNoteBottomView, shareNoteCancel,
          shareNoteContent, shareNoteHead, shareNoteImages, shareNoteLayout, shareNoteLine,
          shareNoteMediaLayout, shareNoteName, shareNoteRootLayout, shareNoteSavePicture,
          shareNoteSavePictureLayout, shareNoteTime, svCheckin);
    }
    // getResourceName turns the failed id into a name of the form package:id/entry, so a missing
    // share_note_cancel ends the message with id/share_note_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time rather than later,
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
