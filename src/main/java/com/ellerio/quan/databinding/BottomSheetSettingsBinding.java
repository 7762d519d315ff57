/*
 * Wraps the bottom_sheet_settings layout so callers get typed, non-null references to its twelve
 * named child views and its LinearLayout root. Both inflate overloads build a fresh view tree and
 * end in bind, and bind can also be called on a tree the caller already holds. bind checks the
 * views in a fixed order and creates an instance only when every one of them is found. The first
 * missing view aborts with a NullPointerException naming its resource id. Once built, the fields
 * never change, so each reference stays tied to the tree it was bound from.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class BottomSheetSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the top of the bound tree is always the view
   * bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three avatar fields hold the ResizeableSimpleDraweeView children under ids avatar_1 to
   * avatar_3. Like every field here, they are non-null once the constructor runs, because bind
   * constructs only after all lookups have succeeded.
   */
  @NonNull
  public final ResizeableSimpleDraweeView avatar1;

  @NonNull
  public final ResizeableSimpleDraweeView avatar2;

  @NonNull
  public final ResizeableSimpleDraweeView avatar3;

  @NonNull
  public final TextView groupOwnerMark;

  @NonNull
  public final LinearLayout llAvatars;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final ImageView mIvNotify;

  @NonNull
  public final TextView mTvBtn;

  @NonNull
  public final TextView mTvDescription;

  @NonNull
  public final TextView mTvIgnore;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BottomSheetSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView avatar1, @NonNull ResizeableSimpleDraweeView avatar2,
      @NonNull ResizeableSimpleDraweeView avatar3, @NonNull TextView groupOwnerMark,
      @NonNull LinearLayout llAvatars, @NonNull LinearLayout llUsername,
      @NonNull ImageView mIvNotify, @NonNull TextView mTvBtn, @NonNull TextView mTvDescription,
      @NonNull TextView mTvIgnore, @NonNull TextView mTvTitle, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.groupOwnerMark = groupOwnerMark;
    this.llAvatars = llAvatars;
    this.llUsername = llUsername;
    this.mIvNotify = mIvNotify;
    this.mTvBtn = mTvBtn;
    this.mTvDescription = mTvDescription;
    this.mTvIgnore = mTvIgnore;
    this.mTvTitle = mTvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root is neither attached nor given layout parameters from a
   * container; the caller must add it somewhere itself.
   */
  @NonNull
  public static BottomSheetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so that layout parameters are built
    // for the parent's type, while the attaching happens in the step below. When attachToParent is
    // true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it, and the return is reached
    // only when all twelve children were found.
    missingId: {
      id = R.id.avatar_1;
      ResizeableSimpleDraweeView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      ResizeableSimpleDraweeView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      ResizeableSimpleDraweeView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.groupOwnerMark;
      TextView groupOwnerMark = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnerMark == null) {
        break missingId;
      }

      id = R.id.ll_avatars;
      LinearLayout llAvatars = ViewBindings.findChildViewById(rootView, id);
      if (llAvatars == null) {
        break missingId;
      }

      id = R.id.llUsername;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.mIvNotify;
      ImageView mIvNotify = ViewBindings.findChildViewById(rootView, id);
      if (mIvNotify == null) {
        break missingId;
      }

      id = R.id.mTvBtn;
      TextView mTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (mTvBtn == null) {
        break missingId;
      }

      id = R.id.mTvDescription;
      TextView mTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (mTvDescription == null) {
        break missingId;
      }

      id = R.id.mTvIgnore;
      TextView mTvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (mTvIgnore == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. A root of another type throws
      // ClassCastException here, even though every lookup has passed.
      return new BottomSheetSettingsBinding((LinearLayout) rootView, avatar1, avatar2, avatar3,
          groupOwnerMark, llAvatars, llUsername, mIvNotify, mTvBtn, mTvDescription, mTvIgnore,
          mTvTitle, tvUsername);
    }
    // id still holds the lookup that failed. A missing second avatar gives a message ending in
    // "com.ellerio.quan:id/avatar_2", in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
