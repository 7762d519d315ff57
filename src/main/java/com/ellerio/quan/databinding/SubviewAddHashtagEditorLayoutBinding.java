/*
 * Wraps an inflated editor layout whose root is a LinearLayout and exposes its input field, two
 * SwitchView toggles, text views and content container as final fields. Both inflate overloads end
 * in bind, which requires every listed id and throws before constructing anything if one is
 * absent, so a returned binding never carries a null field. There is no nested binding here; every
 * field is a view found directly under the root.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.SwitchView;

public final class SubviewAddHashtagEditorLayoutBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputHashtag;

  @NonNull
  public final SwitchView svAllowMemberUse;

  @NonNull
  public final SwitchView svShowInTimeline;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final View vGrayMask;

  @NonNull
  public final TextView vHashtagName;

  @NonNull
  public final TextView vSave;

  private SubviewAddHashtagEditorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputHashtag, @NonNull SwitchView svAllowMemberUse,
      @NonNull SwitchView svShowInTimeline, @NonNull TextView tvTitle, @NonNull TextView vCancel,
      @NonNull LinearLayout vContent, @NonNull View vGrayMask, @NonNull TextView vHashtagName,
      @NonNull TextView vSave) {
    this.rootView = rootView;
    this.etInputHashtag = etInputHashtag;
    this.svAllowMemberUse = svAllowMemberUse;
    this.svShowInTimeline = svShowInTimeline;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
    this.vContent = vContent;
    this.vGrayMask = vGrayMask;
    this.vHashtagName = vHashtagName;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewAddHashtagEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewAddHashtagEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root even when a parent is
    // given; the parent contributes only layout parameters.
    View root = inflater.inflate(R.layout.subview_add_hashtag_editor_layout, parent, false);
    // A true attachToParent with a null parent fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewAddHashtagEditorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Breaking out skips the constructor call and leaves id at the failed lookup, for the error
    // message below.
    missingId: {
      id = R.id.et_input_hashtag;
      EditText etInputHashtag = ViewBindings.findChildViewById(rootView, id);
      if (etInputHashtag == null) {
        break missingId;
      }

      id = R.id.sv_allow_member_use;
      SwitchView svAllowMemberUse = ViewBindings.findChildViewById(rootView, id);
      if (svAllowMemberUse == null) {
        break missingId;
      }

      id = R.id.sv_show_in_timeline;
      SwitchView svShowInTimeline = ViewBindings.findChildViewById(rootView, id);
      if (svShowInTimeline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.v_gray_mask;
      View vGrayMask = ViewBindings.findChildViewById(rootView, id);
      if (vGrayMask == null) {
        break missingId;
      }

      id = R.id.v_hashtag_name;
      TextView vHashtagName = ViewBindings.findChildViewById(rootView, id);
      if (vHashtagName == null) {
        break missingId;
      }

      id = R.id.v_save;
      TextView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though all
      // the children were found.
      return new SubviewAddHashtagEditorLayoutBinding((LinearLayout) rootView, etInputHashtag,
          svAllowMemberUse, svShowInTimeline, tvTitle, vCancel, vContent, vGrayMask, vHashtagName,
          vSave);
    }
    // Resolves the failing numeric id to a readable name, such as com.ellerio.quan:id/v_save, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
