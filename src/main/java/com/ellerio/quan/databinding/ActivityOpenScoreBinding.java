/*
 * Ties the activity_open_score layout to typed fields, so callers reach its nineteen child views
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds every child by id and stops at the first absent one with a NullPointerException
 * that names it. Otherwise it hands all the views to the private constructor. The resulting object
 * holds only references, and its fields stay fixed for its lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.ellerio.quan.R;

/**
 * Instances come only from bind, so every field is non-null once an object exists. A layout that
 * lacks any listed id fails in bind rather than producing a partly filled binding.
 */
public final class ActivityOpenScoreBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot. It is typed ConstraintLayout because bind
   * casts the inflated root to that class, and a root of any other type makes that cast throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView openScoreBack;

  @NonNull
  public final ShapeButton openScoreComplete;

  @NonNull
  public final View openScoreHeadBg;

  /**
   * The three merit rows are separate fields, each with its own id and its own lookup in bind.
   * Adding a fourth row therefore means a new field, a new constructor parameter and a new lookup.
   */
  @NonNull
  public final LinearLayout openScoreMerit1;

  @NonNull
  public final LinearLayout openScoreMerit2;

  @NonNull
  public final LinearLayout openScoreMerit3;

  /**
   * openScoreTemplateImage has no number suffix while Image1 and Image2 do. All three are distinct
   * ids looked up separately, so this set is not numbered 1 to 3 the way the template layouts and
   * select images are.
   */
  @NonNull
  public final ImageView openScoreTemplateImage;

  @NonNull
  public final ImageView openScoreTemplateImage1;

  @NonNull
  public final ImageView openScoreTemplateImage2;

  /**
   * The three template layouts are numbered 1 to 3, like the three select images. Nothing in this
   * class links a layout to its select image except that shared number.
   */
  @NonNull
  public final ShapeConstraintLayout openScoreTemplateLayout1;

  @NonNull
  public final ShapeConstraintLayout openScoreTemplateLayout2;

  @NonNull
  public final ShapeConstraintLayout openScoreTemplateLayout3;

  @NonNull
  public final ImageView openScoreTemplateSelect1;

  @NonNull
  public final ImageView openScoreTemplateSelect2;

  @NonNull
  public final ImageView openScoreTemplateSelect3;

  @NonNull
  public final TextView openScoreTemplateTitle;

  @NonNull
  public final TextView openScoreTemplateTitle1;

  @NonNull
  public final TextView openScoreTemplateTitle2;

  @NonNull
  public final TextView openScoreTitle;

  /**
   * Stores each view as given and does no checks, relying on bind to have rejected nulls before
   * calling.
   */
  private ActivityOpenScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView openScoreBack, @NonNull ShapeButton openScoreComplete,
      @NonNull View openScoreHeadBg, @NonNull LinearLayout openScoreMerit1,
      @NonNull LinearLayout openScoreMerit2, @NonNull LinearLayout openScoreMerit3,
      @NonNull ImageView openScoreTemplateImage, @NonNull ImageView openScoreTemplateImage1,
      @NonNull ImageView openScoreTemplateImage2,
      @NonNull ShapeConstraintLayout openScoreTemplateLayout1,
      @NonNull ShapeConstraintLayout openScoreTemplateLayout2,
      @NonNull ShapeConstraintLayout openScoreTemplateLayout3,
      @NonNull ImageView openScoreTemplateSelect1, @NonNull ImageView openScoreTemplateSelect2,
      @NonNull ImageView openScoreTemplateSelect3, @NonNull TextView openScoreTemplateTitle,
      @NonNull TextView openScoreTemplateTitle1, @NonNull TextView openScoreTemplateTitle2,
      @NonNull TextView openScoreTitle) {
    this.rootView = rootView;
    this.openScoreBack = openScoreBack;
    this.openScoreComplete = openScoreComplete;
    this.openScoreHeadBg = openScoreHeadBg;
    this.openScoreMerit1 = openScoreMerit1;
    this.openScoreMerit2 = openScoreMerit2;
    this.openScoreMerit3 = openScoreMerit3;
    this.openScoreTemplateImage = openScoreTemplateImage;
    this.openScoreTemplateImage1 = openScoreTemplateImage1;
    this.openScoreTemplateImage2 = openScoreTemplateImage2;
    this.openScoreTemplateLayout1 = openScoreTemplateLayout1;
    this.openScoreTemplateLayout2 = openScoreTemplateLayout2;
    this.openScoreTemplateLayout3 = openScoreTemplateLayout3;
    this.openScoreTemplateSelect1 = openScoreTemplateSelect1;
    this.openScoreTemplateSelect2 = openScoreTemplateSelect2;
    this.openScoreTemplateSelect3 = openScoreTemplateSelect3;
    this.openScoreTemplateTitle = openScoreTemplateTitle;
    this.openScoreTemplateTitle1 = openScoreTemplateTitle1;
    this.openScoreTemplateTitle2 = openScoreTemplateTitle2;
    this.openScoreTitle = openScoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenScoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.open_score_back;
      // findChildViewById searches inside rootView, so a matching id on rootView itself does not
      // satisfy the lookup.
      ImageView openScoreBack = ViewBindings.findChildViewById(rootView, id);
      if (openScoreBack == null) {
        break missingId;
      }

      id = R.id.open_score_complete;
      ShapeButton openScoreComplete = ViewBindings.findChildViewById(rootView, id);
      if (openScoreComplete == null) {
        break missingId;
      }

      id = R.id.open_score_head_bg;
      View openScoreHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (openScoreHeadBg == null) {
        break missingId;
      }

      id = R.id.open_score_merit1;
      LinearLayout openScoreMerit1 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreMerit1 == null) {
        break missingId;
      }

      id = R.id.open_score_merit2;
      LinearLayout openScoreMerit2 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreMerit2 == null) {
        break missingId;
      }

      id = R.id.open_score_merit3;
      LinearLayout openScoreMerit3 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreMerit3 == null) {
        break missingId;
      }

      id = R.id.open_score_template_image;
      ImageView openScoreTemplateImage = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateImage == null) {
        break missingId;
      }

      id = R.id.open_score_template_image1;
      ImageView openScoreTemplateImage1 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateImage1 == null) {
        break missingId;
      }

      id = R.id.open_score_template_image2;
      ImageView openScoreTemplateImage2 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateImage2 == null) {
        break missingId;
      }

      id = R.id.open_score_template_layout1;
      ShapeConstraintLayout openScoreTemplateLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateLayout1 == null) {
        break missingId;
      }

      id = R.id.open_score_template_layout2;
      ShapeConstraintLayout openScoreTemplateLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateLayout2 == null) {
        break missingId;
      }

      id = R.id.open_score_template_layout3;
      ShapeConstraintLayout openScoreTemplateLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateLayout3 == null) {
        break missingId;
      }

      id = R.id.open_score_template_select1;
      ImageView openScoreTemplateSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateSelect1 == null) {
        break missingId;
      }

      id = R.id.open_score_template_select2;
      ImageView openScoreTemplateSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateSelect2 == null) {
        break missingId;
      }

      id = R.id.open_score_template_select3;
      ImageView openScoreTemplateSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateSelect3 == null) {
        break missingId;
      }

      id = R.id.open_score_template_title;
      TextView openScoreTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateTitle == null) {
        break missingId;
      }

      id = R.id.open_score_template_title1;
      TextView openScoreTemplateTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateTitle1 == null) {
        break missingId;
      }

      id = R.id.open_score_template_title2;
      TextView openScoreTemplateTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTemplateTitle2 == null) {
        break missingId;
      }

      id = R.id.open_score_title;
      TextView openScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (openScoreTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Calling bind on a view
      // of any other type throws ClassCastException here, and only after all nineteen lookups have
      // succeeded.
      return new ActivityOpenScoreBinding((ConstraintLayout) rootView, openScoreBack,
          openScoreComplete, openScoreHeadBg, openScoreMerit1, openScoreMerit2, openScoreMerit3,
          openScoreTemplateImage, openScoreTemplateImage1, openScoreTemplateImage2,
          openScoreTemplateLayout1, openScoreTemplateLayout2, openScoreTemplateLayout3,
          openScoreTemplateSelect1, openScoreTemplateSelect2, openScoreTemplateSelect3,
          openScoreTemplateTitle, openScoreTemplateTitle1, openScoreTemplateTitle2, openScoreTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it, and callers see the
    // failure at inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
