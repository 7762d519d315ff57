/*
 * Gives typed access to the views of the activity_score_desc_editor layout: a divider, the content
 * edit field, and the cancel, remaining-count, save and title texts, under a FrameLayout root.
 * inflate builds the tree without attaching it, adds it to the parent if asked, then calls bind.
 * bind requires all six child ids and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityScoreDescEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the same FrameLayout object as rootView, because bind fills both from the root, so
   * getRoot() and vRoot are interchangeable.
   */
  @NonNull
  public final FrameLayout vRoot;

  private ActivityScoreDescEditorBinding(@NonNull FrameLayout rootView, @NonNull View divider2,
      @NonNull EditText etContent, @NonNull TextView tvCancel, @NonNull TextView tvRemainCount,
      @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvRemainCount = tvRemainCount;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreDescEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreDescEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root goes straight to bind, so the layout file and this class must agree on all
    // six child ids.
    View root = inflater.inflate(R.layout.activity_score_desc_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreDescEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider2;
      // divider2 is typed as a plain View, so any view class with this id satisfies the lookup;
      // only its presence is checked.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vRoot is not looked up by id: the root itself fills this field, and the cast throws a
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout vRoot = (FrameLayout) rootView;

      return new ActivityScoreDescEditorBinding((FrameLayout) rootView, divider2, etContent,
          tvCancel, tvRemainCount, tvSave, tvTitle, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
