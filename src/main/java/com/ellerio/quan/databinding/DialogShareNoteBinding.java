/*
 * Binds the dialog_share_note layout and holds its image and text views as final fields for
 * callers to wire up. inflate inflates the layout without attaching it during inflation,
 * optionally adds it to parent, and passes the root to bind. bind looks each id up beneath the
 * root in a fixed order. The first null lookup stops the search and throws; otherwise the private
 * constructor stores every view. All fields are set once and refer into the tree that getRoot
 * returns.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogShareNoteBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only through getRoot; every public field below is a
   * descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogShareDelete;

  @NonNull
  public final ImageView dialogShareEdit;

  @NonNull
  public final TextView dialogShareNoteCancel;

  @NonNull
  public final ImageView dialogShareNoteCopy;

  @NonNull
  public final TextView dialogShareNoteCopyText;

  @NonNull
  public final TextView dialogShareNoteDeleteText;

  @NonNull
  public final TextView dialogShareNoteEditText;

  @NonNull
  public final ImageView dialogShareNoteImage;

  @NonNull
  public final TextView dialogShareNoteImageText;

  @NonNull
  public final ImageView dialogShareNoteMoments;

  @NonNull
  public final TextView dialogShareNoteMomentsText;

  @NonNull
  public final TextView dialogShareNoteTitle;

  @NonNull
  public final ImageView dialogShareNoteWx;

  @NonNull
  public final TextView dialogShareNoteWxText;

  private DialogShareNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogShareDelete, @NonNull ImageView dialogShareEdit,
      @NonNull TextView dialogShareNoteCancel, @NonNull ImageView dialogShareNoteCopy,
      @NonNull TextView dialogShareNoteCopyText, @NonNull TextView dialogShareNoteDeleteText,
      @NonNull TextView dialogShareNoteEditText, @NonNull ImageView dialogShareNoteImage,
      @NonNull TextView dialogShareNoteImageText, @NonNull ImageView dialogShareNoteMoments,
      @NonNull TextView dialogShareNoteMomentsText, @NonNull TextView dialogShareNoteTitle,
      @NonNull ImageView dialogShareNoteWx, @NonNull TextView dialogShareNoteWxText) {
    this.rootView = rootView;
    this.dialogShareDelete = dialogShareDelete;
    this.dialogShareEdit = dialogShareEdit;
    this.dialogShareNoteCancel = dialogShareNoteCancel;
    this.dialogShareNoteCopy = dialogShareNoteCopy;
    this.dialogShareNoteCopyText = dialogShareNoteCopyText;
    this.dialogShareNoteDeleteText = dialogShareNoteDeleteText;
    this.dialogShareNoteEditText = dialogShareNoteEditText;
    this.dialogShareNoteImage = dialogShareNoteImage;
    this.dialogShareNoteImageText = dialogShareNoteImageText;
    this.dialogShareNoteMoments = dialogShareNoteMoments;
    this.dialogShareNoteMomentsText = dialogShareNoteMomentsText;
    this.dialogShareNoteTitle = dialogShareNoteTitle;
    this.dialogShareNoteWx = dialogShareNoteWx;
    this.dialogShareNoteWxText = dialogShareNoteWxText;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout; callers need no cast because
   * bind already cast the root once.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the returned root has no container LayoutParams and is not attached
   * to anything.
   */
  @NonNull
  public static DialogShareNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false lets the inflater build LayoutParams from parent yet return the
   * layout's own root; the manual addView then attaches it. parent must be non-null if
   * attachToParent is true.
   */
  @NonNull
  public static DialogShareNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the constructor call throws
   * ClassCastException. A view found under an id but of the wrong class likewise throws
   * ClassCastException at its typed assignment.
   */
  @NonNull
  public static DialogShareNoteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id lives outside this block so the id of the failed lookup survives the break.
    missingId: {
      // Order matters only for error reporting: if dialog_share_edit and dialog_share_note_wx are
      // both missing, the message names dialog_share_edit because it is checked first.
      id = R.id.dialog_share_delete;
      // findChildViewById looks beneath rootView, not at rootView itself, and yields null when the
      // id is absent.
      ImageView dialogShareDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareDelete == null) {
        break missingId;
      }

      id = R.id.dialog_share_edit;
      ImageView dialogShareEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareEdit == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_cancel;
      TextView dialogShareNoteCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteCancel == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_copy;
      ImageView dialogShareNoteCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteCopy == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_copy_text;
      TextView dialogShareNoteCopyText = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteCopyText == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_delete_text;
      TextView dialogShareNoteDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteDeleteText == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_edit_text;
      TextView dialogShareNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteEditText == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_image;
      ImageView dialogShareNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteImage == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_image_text;
      TextView dialogShareNoteImageText = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteImageText == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_moments;
      ImageView dialogShareNoteMoments = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteMoments == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_moments_text;
      TextView dialogShareNoteMomentsText = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteMomentsText == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_title;
      TextView dialogShareNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteTitle == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_wx;
      ImageView dialogShareNoteWx = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteWx == null) {
        break missingId;
      }

      id = R.id.dialog_share_note_wx_text;
      TextView dialogShareNoteWxText = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareNoteWxText == null) {
        break missingId;
      }

      // Only reachable when all fourteen lookups succeeded.
      return new DialogShareNoteBinding((ConstraintLayout) rootView, dialogShareDelete,
          dialogShareEdit, dialogShareNoteCancel, dialogShareNoteCopy, dialogShareNoteCopyText,
          dialogShareNoteDeleteText, dialogShareNoteEditText, dialogShareNoteImage, dialogShareNoteImageText,
          dialogShareNoteMoments, dialogShareNoteMomentsText, dialogShareNoteTitle, dialogShareNoteWx,
          dialogShareNoteWxText);
    }
    // Turns the numeric id into its full resource name so the exception states which view the
    // layout lacks, for example one ending in id/dialog_share_note_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
