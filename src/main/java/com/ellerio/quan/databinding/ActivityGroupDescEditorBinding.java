/*
 * Gives typed access to the group description editor's views. Either inflate method turns the
 * layout into a view tree and then calls bind. bind fetches seven required children by id, in
 * field order, and stores them with the root in one holder whose fields never change. If any id is
 * absent, bind throws a NullPointerException that names the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGroupDescEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bouncedEditClean;

  @NonNull
  public final TextView bouncedEditConfig;

  @NonNull
  public final TextView bouncedEditSubTitle;

  @NonNull
  public final TextView bouncedEditTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvContentExample;

  /**
   * Private, so instances come only from bind, which passes each view only after checking that its
   * lookup was non-null.
   */
  private ActivityGroupDescEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bouncedEditClean, @NonNull TextView bouncedEditConfig,
      @NonNull TextView bouncedEditSubTitle, @NonNull TextView bouncedEditTitle,
      @NonNull EditText etContent, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvContentExample) {
    this.rootView = rootView;
    this.bouncedEditClean = bouncedEditClean;
    this.bouncedEditConfig = bouncedEditConfig;
    this.bouncedEditSubTitle = bouncedEditSubTitle;
    this.bouncedEditTitle = bouncedEditTitle;
    this.etContent = etContent;
    this.tbBar = tbBar;
    this.tvContentExample = tvContentExample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDescEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDescEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent. The
    // parent still supplies layout parameters, and attaching happens by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_group_desc_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDescEditorBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, the code past the labeled block still knows
    // which id was not found.
    int id;
    // Every failed lookup leaves this block at once, so the return at its end runs only when all
    // seven views were found.
    missingId: {
      id = R.id.bouncedEditClean;
      TextView bouncedEditClean = ViewBindings.findChildViewById(rootView, id);
      if (bouncedEditClean == null) {
        break missingId;
      }

      id = R.id.bouncedEditConfig;
      TextView bouncedEditConfig = ViewBindings.findChildViewById(rootView, id);
      if (bouncedEditConfig == null) {
        break missingId;
      }

      id = R.id.bouncedEditSubTitle;
      TextView bouncedEditSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (bouncedEditSubTitle == null) {
        break missingId;
      }

      id = R.id.bouncedEditTitle;
      TextView bouncedEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (bouncedEditTitle == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tvContentExample;
      TextView tvContentExample = ViewBindings.findChildViewById(rootView, id);
      if (tvContentExample == null) {
        break missingId;
      }

      return new ActivityGroupDescEditorBinding((ConstraintLayout) rootView, bouncedEditClean,
          bouncedEditConfig, bouncedEditSubTitle, bouncedEditTitle, etContent, tbBar,
          tvContentExample);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
