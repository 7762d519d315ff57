/*
 * Gives typed, non-null references to the seven named child views of the item_hashtag_2 layout and
 * to its FrameLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id in a fixed order. It then either builds the binding or throws, naming
 * the first id it could not find. Every field is final and set once in the private constructor, so
 * an instance keeps pointing at the same views for its whole life.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundFrameLayout;

public final class ItemHashtag2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final ImageButton ivMove;

  @NonNull
  public final TextView tvPrivilegeDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final ForegroundFrameLayout vContentLayout;

  @NonNull
  public final LinearLayout vMoveLayout;

  private ItemHashtag2Binding(@NonNull FrameLayout rootView, @NonNull ImageButton ivDelete,
      @NonNull ImageButton ivMove, @NonNull TextView tvPrivilegeDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
      @NonNull ForegroundFrameLayout vContentLayout, @NonNull LinearLayout vMoveLayout) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivMove = ivMove;
    this.tvPrivilegeDesc = tvPrivilegeDesc;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.vContentLayout = vContentLayout;
    this.vMoveLayout = vMoveLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root exactly as bind cast it. A layout whose root is not a FrameLayout fails at
    // that cast with ClassCastException, never here.
    return rootView;
  }

  @NonNull
  public static ItemHashtag2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashtag2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // params are resolved against it, and the addView below does the attaching. Passing
    // attachToParent as true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_hashtag_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashtag2Binding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id holding the id that failed. When
    // all seven lookups succeed, the block returns and the throw below is never reached.
    missingId: {
      id = R.id.iv_delete;
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageButton ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.tv_privilegeDesc;
      TextView tvPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.v_content_layout;
      ForegroundFrameLayout vContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vContentLayout == null) {
        break missingId;
      }

      id = R.id.v_move_layout;
      LinearLayout vMoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (vMoveLayout == null) {
        break missingId;
      }

      return new ItemHashtag2Binding((FrameLayout) rootView, ivDelete, ivMove, tvPrivilegeDesc,
          tvTitle, tvTitle2, vContentLayout, vMoveLayout);
    }
    // Converts the failed int id into its resource name for the message. For example, if iv_delete
    // is found but iv_move is not, the message names iv_move.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
