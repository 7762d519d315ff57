/*
 * Inflates a layout resource whose root is a LinearLayout and gives typed access to twelve views
 * inside it: four TextViews, four ForegroundLinearLayout containers and four plain Views. Both
 * inflate overloads funnel into bind. bind looks up each view in a fixed order and either returns
 * a complete binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class SubviewMeTabSub02Binding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it is given to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvFootprint;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvQAndA;

  @NonNull
  public final ForegroundLinearLayout vFavorite;

  @NonNull
  public final View vFavoriteRedDot;

  @NonNull
  public final ForegroundLinearLayout vFootprint;

  @NonNull
  public final View vFootprintRedDot;

  @NonNull
  public final ForegroundLinearLayout vNote;

  @NonNull
  public final View vNoteRedDot;

  @NonNull
  public final ForegroundLinearLayout vQAndA;

  @NonNull
  public final View vQaRedDot;

  private SubviewMeTabSub02Binding(@NonNull LinearLayout rootView, @NonNull TextView tvFavorite,
      @NonNull TextView tvFootprint, @NonNull TextView tvNote, @NonNull TextView tvQAndA,
      @NonNull ForegroundLinearLayout vFavorite, @NonNull View vFavoriteRedDot,
      @NonNull ForegroundLinearLayout vFootprint, @NonNull View vFootprintRedDot,
      @NonNull ForegroundLinearLayout vNote, @NonNull View vNoteRedDot,
      @NonNull ForegroundLinearLayout vQAndA, @NonNull View vQaRedDot) {
    this.rootView = rootView;
    this.tvFavorite = tvFavorite;
    this.tvFootprint = tvFootprint;
    this.tvNote = tvNote;
    this.tvQAndA = tvQAndA;
    this.vFavorite = vFavorite;
    this.vFavoriteRedDot = vFavoriteRedDot;
    this.vFootprint = vFootprint;
    this.vFootprintRedDot = vFootprintRedDot;
    this.vNote = vNote;
    this.vNoteRedDot = vNoteRedDot;
    this.vQAndA = vQAndA;
    this.vQaRedDot = vQaRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not turned into layout params
   * and the view is left detached.
   */
  @NonNull
  public static SubviewMeTabSub02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewMeTabSub02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // parent; a given parent still supplies the layout params the root is inflated with.
    View root = inflater.inflate(R.layout.subview_me_tab_sub02, parent, false);
    // Attachment is done by hand so that root, not parent, reaches bind. When attachToParent is
    // true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewMeTabSub02Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break at any step leaves id naming the
    // missing view for the error below.
    missingId: {
      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_footprint;
      TextView tvFootprint = ViewBindings.findChildViewById(rootView, id);
      if (tvFootprint == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_q_and_a;
      TextView tvQAndA = ViewBindings.findChildViewById(rootView, id);
      if (tvQAndA == null) {
        break missingId;
      }

      id = R.id.v_favorite;
      ForegroundLinearLayout vFavorite = ViewBindings.findChildViewById(rootView, id);
      if (vFavorite == null) {
        break missingId;
      }

      id = R.id.v_favorite_red_dot;
      View vFavoriteRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vFavoriteRedDot == null) {
        break missingId;
      }

      id = R.id.v_footprint;
      ForegroundLinearLayout vFootprint = ViewBindings.findChildViewById(rootView, id);
      if (vFootprint == null) {
        break missingId;
      }

      id = R.id.v_footprint_red_dot;
      View vFootprintRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vFootprintRedDot == null) {
        break missingId;
      }

      id = R.id.v_note;
      ForegroundLinearLayout vNote = ViewBindings.findChildViewById(rootView, id);
      if (vNote == null) {
        break missingId;
      }

      id = R.id.v_note_red_dot;
      View vNoteRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vNoteRedDot == null) {
        break missingId;
      }

      id = R.id.v_q_and_a;
      ForegroundLinearLayout vQAndA = ViewBindings.findChildViewById(rootView, id);
      if (vQAndA == null) {
        break missingId;
      }

      id = R.id.v_qa_red_dot;
      View vQaRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vQaRedDot == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast assumes the root is a
      // LinearLayout, so a root of another class fails here with ClassCastException rather than
      // with the missing-ID message.
      return new SubviewMeTabSub02Binding((LinearLayout) rootView, tvFavorite, tvFootprint, tvNote,
          tvQAndA, vFavorite, vFavoriteRedDot, vFootprint, vFootprintRedDot, vNote, vNoteRedDot,
          vQAndA, vQaRedDot);
    }
    // Example: with only v_qa_red_dot absent, the first eleven lookups pass, id stays
    // R.id.v_qa_red_dot, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
