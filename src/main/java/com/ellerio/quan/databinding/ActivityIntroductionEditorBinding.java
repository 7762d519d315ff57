/*
 * Binds the activity_introduction_editor layout to typed references: five child views found by id,
 * plus the FrameLayout root. The root is exposed both through getRoot and as the public vRoot
 * field. The inflate overloads build the tree and delegate to bind, which throws
 * NullPointerException naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityIntroductionEditorBinding implements ViewBinding {
  /**
   * Same object as vRoot; this copy backs getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCharsCount;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final TextView vDone;

  @NonNull
  public final FrameLayout vRoot;

  private ActivityIntroductionEditorBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvCharsCount, @NonNull TextView vCancel,
      @NonNull LinearLayout vContent, @NonNull TextView vDone, @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvCharsCount = tvCharsCount;
    this.vCancel = vCancel;
    this.vContent = vContent;
    this.vDone = vDone;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that the inflater returns the layout root. addView then attaches it
    // by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_introduction_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it at the first view
    // that was not found.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_chars_count;
      TextView tvCharsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharsCount == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_content;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_done;
      TextView vDone = ViewBindings.findChildViewById(rootView, id);
      if (vDone == null) {
        break missingId;
      }

      // vRoot is the root itself, so it is cast rather than searched for among the children and
      // needs no null check. A root of another class throws ClassCastException here.
      FrameLayout vRoot = (FrameLayout) rootView;

      return new ActivityIntroductionEditorBinding((FrameLayout) rootView, etContent, tvCharsCount,
          vCancel, vContent, vDone, vRoot);
    }
    // getResourceName gives a readable id name for the message, such as one ending in
    // id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
