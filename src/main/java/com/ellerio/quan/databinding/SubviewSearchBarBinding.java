/*
 * Binds nine views of the search bar layout by attaching the layout's views into a caller's parent
 * and then searching that parent. Because the parent becomes the root, getRoot returns the
 * caller's container and bind accepts any view without casting it. bind checks the nine ids in a
 * fixed order and throws with the resource name of the first one not found. A returned binding
 * therefore has every field non-null.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import java.util.Objects;

public final class SubviewSearchBarBinding implements ViewBinding {
  /**
   * The parent given to inflate or the view given to bind, kept as a plain View since bind never
   * casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ForegroundSimpleDraweeView ivBack;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvSearchType;

  /**
   * Uses the androidx.legacy Space class, so the view under v_back_space must be that type rather
   * than android.widget.Space, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space vBackSpace;

  @NonNull
  public final LinearLayout vCover;

  @NonNull
  public final View vDivider;

  private SubviewSearchBarBinding(@NonNull View rootView, @NonNull EditText etContent,
      @NonNull ImageButton ibClear, @NonNull ForegroundSimpleDraweeView ivBack,
      @NonNull ImageView ivSearchIcon, @NonNull TextView tvRightBtn,
      @NonNull TextView tvSearchType, @NonNull Space vBackSpace, @NonNull LinearLayout vCover,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ibClear = ibClear;
    this.ivBack = ivBack;
    this.ivSearchIcon = ivSearchIcon;
    this.tvRightBtn = tvRightBtn;
    this.tvSearchType = tvSearchType;
    this.vBackSpace = vBackSpace;
    this.vCover = vCover;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at once with the message "parent", because the parent is both where
    // the views go and where bind searches.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent; its return value is not needed since
    // the binding is built from parent directly.
    inflater.inflate(R.layout.subview_search_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewSearchBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id outlives the labelled block so the throw below knows which lookup failed; for example, if
    // et_content is absent, id stays at R.id.et_content and no later id is checked.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ForegroundSimpleDraweeView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_search_type;
      TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchType == null) {
        break missingId;
      }

      id = R.id.v_back_space;
      Space vBackSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBackSpace == null) {
        break missingId;
      }

      id = R.id.v_cover;
      LinearLayout vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views; rootView is stored uncast.
      return new SubviewSearchBarBinding(rootView, etContent, ibClear, ivBack, ivSearchIcon,
          tvRightBtn, tvSearchType, vBackSpace, vCover, vDivider);
    }
    // Resolves the failed id to its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
