/*
 * Binds the views of the activity_clock_write layout to typed final fields, so callers reach each
 * one without repeating findViewById. Both inflate overloads create the root and hand it to bind,
 * or a caller passes an already inflated root to bind directly. bind looks up all thirty-three
 * required children by R.id in a fixed order and builds the object only when every one is found.
 * The first absent ID ends the search and is reported in a NullPointerException. The finished
 * object holds only final references, so later changes to the view tree do not update its fields.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityClockWriteBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot. bind sets it by casting the root it was given
   * to ConstraintLayout, and does that cast only after all child lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clockWriteTitle;

  /**
   * Declared as a plain View, so bind accepts any view class under location_view, and callers get
   * only View methods unless they cast it themselves.
   */
  @NonNull
  public final View locationView;

  @NonNull
  public final TextView openExplainNumber1;

  @NonNull
  public final TextView openExplainNumber2;

  @NonNull
  public final TextView openExplainNumber3;

  @NonNull
  public final TextView openExplainNumber4;

  @NonNull
  public final TextView openExplainText1;

  @NonNull
  public final TextView openExplainText2;

  @NonNull
  public final TextView openExplainText3;

  @NonNull
  public final TextView openFunctionNotes;

  @NonNull
  public final ShapeConstraintLayout openFunctionNotesLayout;

  @NonNull
  public final ConstraintLayout openedFunctionNotesLayout;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final ShapeConstraintLayout writeClockAllLayout;

  @NonNull
  public final TextView writeClockAllNumber;

  @NonNull
  public final TextView writeClockAllTitle;

  @NonNull
  public final ShapeTextView writeClockConfig;

  @NonNull
  public final TextView writeClockCount;

  @NonNull
  public final TextView writeClockExplainNumber1;

  @NonNull
  public final TextView writeClockExplainNumber2;

  @NonNull
  public final TextView writeClockExplainNumber3;

  @NonNull
  public final TextView writeClockExplainNumber4;

  @NonNull
  public final TextView writeClockExplainText1;

  @NonNull
  public final TextView writeClockExplainText2;

  @NonNull
  public final TextView writeClockExplainText3;

  @NonNull
  public final TextView writeClockFunctionNotes;

  @NonNull
  public final ShapeConstraintLayout writeClockTimeLayout;

  @NonNull
  public final TextView writeClockTimeTitle;

  @NonNull
  public final ShapeConstraintLayout writeClockWeekLayout;

  @NonNull
  public final TextView writeClockWeekNumber;

  @NonNull
  public final ImageView writeClockWeekTargetImage;

  @NonNull
  public final TextView writeClockWeekTargetNumber;

  @NonNull
  public final TextView writeClockWeekTitle;

  /**
   * Private, so instances come only from bind, which has already rejected every null. The
   * constructor stores its arguments unchecked, in the same order as the fields.
   */
  private ActivityClockWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clockWriteTitle, @NonNull View locationView,
      @NonNull TextView openExplainNumber1, @NonNull TextView openExplainNumber2,
      @NonNull TextView openExplainNumber3, @NonNull TextView openExplainNumber4,
      @NonNull TextView openExplainText1, @NonNull TextView openExplainText2,
      @NonNull TextView openExplainText3, @NonNull TextView openFunctionNotes,
      @NonNull ShapeConstraintLayout openFunctionNotesLayout,
      @NonNull ConstraintLayout openedFunctionNotesLayout, @NonNull XmqToolbar tbBar,
      @NonNull ShapeConstraintLayout writeClockAllLayout, @NonNull TextView writeClockAllNumber,
      @NonNull TextView writeClockAllTitle, @NonNull ShapeTextView writeClockConfig,
      @NonNull TextView writeClockCount, @NonNull TextView writeClockExplainNumber1,
      @NonNull TextView writeClockExplainNumber2, @NonNull TextView writeClockExplainNumber3,
      @NonNull TextView writeClockExplainNumber4, @NonNull TextView writeClockExplainText1,
      @NonNull TextView writeClockExplainText2, @NonNull TextView writeClockExplainText3,
      @NonNull TextView writeClockFunctionNotes,
      @NonNull ShapeConstraintLayout writeClockTimeLayout, @NonNull TextView writeClockTimeTitle,
      @NonNull ShapeConstraintLayout writeClockWeekLayout, @NonNull TextView writeClockWeekNumber,
      @NonNull ImageView writeClockWeekTargetImage,
      @NonNull TextView writeClockWeekTargetNumber, @NonNull TextView writeClockWeekTitle) {
    this.rootView = rootView;
    this.clockWriteTitle = clockWriteTitle;
    this.locationView = locationView;
    this.openExplainNumber1 = openExplainNumber1;
    this.openExplainNumber2 = openExplainNumber2;
    this.openExplainNumber3 = openExplainNumber3;
    this.openExplainNumber4 = openExplainNumber4;
    this.openExplainText1 = openExplainText1;
    this.openExplainText2 = openExplainText2;
    this.openExplainText3 = openExplainText3;
    this.openFunctionNotes = openFunctionNotes;
    this.openFunctionNotesLayout = openFunctionNotesLayout;
    this.openedFunctionNotesLayout = openedFunctionNotesLayout;
    this.tbBar = tbBar;
    this.writeClockAllLayout = writeClockAllLayout;
    this.writeClockAllNumber = writeClockAllNumber;
    this.writeClockAllTitle = writeClockAllTitle;
    this.writeClockConfig = writeClockConfig;
    this.writeClockCount = writeClockCount;
    this.writeClockExplainNumber1 = writeClockExplainNumber1;
    this.writeClockExplainNumber2 = writeClockExplainNumber2;
    this.writeClockExplainNumber3 = writeClockExplainNumber3;
    this.writeClockExplainNumber4 = writeClockExplainNumber4;
    this.writeClockExplainText1 = writeClockExplainText1;
    this.writeClockExplainText2 = writeClockExplainText2;
    this.writeClockExplainText3 = writeClockExplainText3;
    this.writeClockFunctionNotes = writeClockFunctionNotes;
    this.writeClockTimeLayout = writeClockTimeLayout;
    this.writeClockTimeTitle = writeClockTimeTitle;
    this.writeClockWeekLayout = writeClockWeekLayout;
    this.writeClockWeekNumber = writeClockWeekNumber;
    this.writeClockWeekTargetImage = writeClockWeekTargetImage;
    this.writeClockWeekTargetNumber = writeClockWeekTargetNumber;
    this.writeClockWeekTitle = writeClockWeekTitle;
  }

  /**
   * Returns the root passed to bind, which is the view to display or attach. Every public field
   * refers to a view below it, never to the root itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_ attributes are not turned into layout
   * params. The caller has to add getRoot() to a hierarchy and supply params itself.
   */
  @NonNull
  public static ActivityClockWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching is done by calling
   * addView on it.
   */
  @NonNull
  public static ActivityClockWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted: with true the inflater
    // would return parent instead of the new root, and bind would receive the wrong view. parent
    // is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_clock_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the exception is thrown with the
    // new root already inside parent.
    return bind(root);
  }

  /**
   * Each call does a fresh lookup and returns a new object; nothing is cached. rootView should be
   * the top of an activity_clock_write tree, since lookups start at its children and the root
   * itself must be a ConstraintLayout.
   */
  @NonNull
  public static ActivityClockWriteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block turns into a resource name.
    int id;
    // A failed lookup breaks out of this block rather than throwing in place, so every check
    // shares the single error path after it. The block can only be left by such a break or by its
    // final return.
    missingId: {
      // id is set before each lookup, never after, so the error path names the view just sought.
      // Lookups follow alphabetical ID order: with clock_write_title and tb_bar both absent, only
      // clock_write_title is reported, because it is checked first.
      id = R.id.clock_write_title;
      // findChildViewById searches the root's children and their descendants and returns null when
      // the ID is absent. Its result is cast to the declared type at this assignment, so a view of
      // another class under this ID throws ClassCastException here instead of reaching the
      // missing-view message.
      TextView clockWriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (clockWriteTitle == null) {
        break missingId;
      }

      id = R.id.location_view;
      // No narrowing cast happens for this one, so the class of the view under location_view is
      // never checked.
      View locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.open_explain_number1;
      TextView openExplainNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (openExplainNumber1 == null) {
        break missingId;
      }

      id = R.id.open_explain_number2;
      TextView openExplainNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (openExplainNumber2 == null) {
        break missingId;
      }

      id = R.id.open_explain_number3;
      TextView openExplainNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (openExplainNumber3 == null) {
        break missingId;
      }

      id = R.id.open_explain_number4;
      TextView openExplainNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (openExplainNumber4 == null) {
        break missingId;
      }

      id = R.id.open_explain_text1;
      TextView openExplainText1 = ViewBindings.findChildViewById(rootView, id);
      if (openExplainText1 == null) {
        break missingId;
      }

      id = R.id.open_explain_text2;
      TextView openExplainText2 = ViewBindings.findChildViewById(rootView, id);
      if (openExplainText2 == null) {
        break missingId;
      }

      id = R.id.open_explain_text3;
      TextView openExplainText3 = ViewBindings.findChildViewById(rootView, id);
      if (openExplainText3 == null) {
        break missingId;
      }

      id = R.id.open_function_notes;
      TextView openFunctionNotes = ViewBindings.findChildViewById(rootView, id);
      if (openFunctionNotes == null) {
        break missingId;
      }

      id = R.id.open_function_notes_layout;
      // Requires the shape library's ShapeConstraintLayout, so a plain ConstraintLayout under
      // open_function_notes_layout fails the cast here. opened_function_notes_layout, just below,
      // only needs to be a ConstraintLayout.
      ShapeConstraintLayout openFunctionNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (openFunctionNotesLayout == null) {
        break missingId;
      }

      id = R.id.opened_function_notes_layout;
      ConstraintLayout openedFunctionNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (openedFunctionNotesLayout == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.write_clock_all_layout;
      ShapeConstraintLayout writeClockAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeClockAllLayout == null) {
        break missingId;
      }

      id = R.id.write_clock_all_number;
      TextView writeClockAllNumber = ViewBindings.findChildViewById(rootView, id);
      if (writeClockAllNumber == null) {
        break missingId;
      }

      id = R.id.write_clock_all_title;
      TextView writeClockAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeClockAllTitle == null) {
        break missingId;
      }

      id = R.id.write_clock_config;
      // This and the four lookups typed ShapeConstraintLayout are the only ones needing shape
      // library classes. Every other text view here only has to be a TextView.
      ShapeTextView writeClockConfig = ViewBindings.findChildViewById(rootView, id);
      if (writeClockConfig == null) {
        break missingId;
      }

      id = R.id.write_clock_count;
      TextView writeClockCount = ViewBindings.findChildViewById(rootView, id);
      if (writeClockCount == null) {
        break missingId;
      }

      id = R.id.write_clock_explain_number1;
      TextView writeClockExplainNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (writeClockExplainNumber1 == null) {
        break missingId;
      }

      id = R.id.write_clock_explain_number2;
      TextView writeClockExplainNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (writeClockExplainNumber2 == null) {
        break missingId;
      }

      id = R.id.write_clock_explain_number3;
      TextView writeClockExplainNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (writeClockExplainNumber3 == null) {
        break missingId;
      }

      id = R.id.write_clock_explain_number4;
      TextView writeClockExplainNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (writeClockExplainNumber4 == null) {
        break missingId;
      }

      id = R.id.write_clock_explain_text1;
      TextView writeClockExplainText1 = ViewBindings.findChildViewById(rootView, id);
      if (writeClockExplainText1 == null) {
        break missingId;
      }

      id = R.id.write_clock_explain_text2;
      TextView writeClockExplainText2 = ViewBindings.findChildViewById(rootView, id);
      if (writeClockExplainText2 == null) {
        break missingId;
      }

      id = R.id.write_clock_explain_text3;
      TextView writeClockExplainText3 = ViewBindings.findChildViewById(rootView, id);
      if (writeClockExplainText3 == null) {
        break missingId;
      }

      id = R.id.write_clock_function_notes;
      TextView writeClockFunctionNotes = ViewBindings.findChildViewById(rootView, id);
      if (writeClockFunctionNotes == null) {
        break missingId;
      }

      id = R.id.write_clock_time_layout;
      ShapeConstraintLayout writeClockTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeClockTimeLayout == null) {
        break missingId;
      }

      id = R.id.write_clock_time_title;
      TextView writeClockTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeClockTimeTitle == null) {
        break missingId;
      }

      id = R.id.write_clock_week_layout;
      ShapeConstraintLayout writeClockWeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeClockWeekLayout == null) {
        break missingId;
      }

      id = R.id.write_clock_week_number;
      TextView writeClockWeekNumber = ViewBindings.findChildViewById(rootView, id);
      if (writeClockWeekNumber == null) {
        break missingId;
      }

      id = R.id.write_clock_week_target_image;
      // The sole ImageView lookup. As at every step, a null here jumps straight to the error path
      // and leaves the IDs after it unchecked.
      ImageView writeClockWeekTargetImage = ViewBindings.findChildViewById(rootView, id);
      if (writeClockWeekTargetImage == null) {
        break missingId;
      }

      id = R.id.write_clock_week_target_number;
      TextView writeClockWeekTargetNumber = ViewBindings.findChildViewById(rootView, id);
      if (writeClockWeekTargetNumber == null) {
        break missingId;
      }

      id = R.id.write_clock_week_title;
      TextView writeClockWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeClockWeekTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned a view. The arguments must keep the
      // constructor's parameter order: most are TextView, so swapping two would still compile and
      // would bind fields to the wrong views. The root cast happens here, last, so a root that is
      // not a ConstraintLayout fails only after every child was found.
      return new ActivityClockWriteBinding((ConstraintLayout) rootView, clockWriteTitle,
          locationView, openExplainNumber1, openExplainNumber2, openExplainNumber3,
          openExplainNumber4, openExplainText1, openExplainText2, openExplainText3,
          openFunctionNotes, openFunctionNotesLayout, openedFunctionNotesLayout, tbBar,
          writeClockAllLayout, writeClockAllNumber, writeClockAllTitle, writeClockConfig,
          writeClockCount, writeClockExplainNumber1, writeClockExplainNumber2,
          writeClockExplainNumber3, writeClockExplainNumber4, writeClockExplainText1,
          writeClockExplainText2, writeClockExplainText3, writeClockFunctionNotes,
          writeClockTimeLayout, writeClockTimeTitle, writeClockWeekLayout, writeClockWeekNumber,
          writeClockWeekTargetImage, writeClockWeekTargetNumber, writeClockWeekTitle);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing tb_bar yields "Missing required view with ID: com.ellerio.quan:id/tb_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name rather than the raw integer ID,
    // so a caller that handles a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
