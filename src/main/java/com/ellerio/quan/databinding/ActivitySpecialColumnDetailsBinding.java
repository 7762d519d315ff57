/*
 * Binds the activity_special_column_details layout: a MultiStateView root that doubles as
 * stateView, a toolbar, a RecyclerView, a ConstraintLayout, two images and two text views.
 * Inflation leads to bind, which locates the seven children under the root in a fixed order. It
 * constructs the binding only once all are present, so callers need no null checks on the public
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivitySpecialColumnDetailsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final ImageView addColumnExamples1;

  @NonNull
  public final ImageView addColumnExamples2;

  @NonNull
  public final TextView addColumnExamplesText1;

  @NonNull
  public final TextView addColumnExamplesTextBtn1;

  /**
   * Typed as ConstraintLayout, so a view with this ID but of another class fails the assignment
   * from findChildViewById with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clEmptyColumnDetails;

  @NonNull
  public final RecyclerView recyclerViewColumnDetails;

  /**
   * The same view as the root, so stateView and getRoot() refer to one object.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final XmqToolbar tbBar;

  /**
   * Private: only bind creates instances, after every lookup has succeeded.
   */
  private ActivitySpecialColumnDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull ImageView addColumnExamples1, @NonNull ImageView addColumnExamples2,
      @NonNull TextView addColumnExamplesText1, @NonNull TextView addColumnExamplesTextBtn1,
      @NonNull ConstraintLayout clEmptyColumnDetails,
      @NonNull RecyclerView recyclerViewColumnDetails, @NonNull MultiStateView stateView,
      @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.addColumnExamples1 = addColumnExamples1;
    this.addColumnExamples2 = addColumnExamples2;
    this.addColumnExamplesText1 = addColumnExamplesText1;
    this.addColumnExamplesTextBtn1 = addColumnExamplesTextBtn1;
    this.clEmptyColumnDetails = clEmptyColumnDetails;
    this.recyclerViewColumnDetails = recyclerViewColumnDetails;
    this.stateView = stateView;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is left unattached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivitySpecialColumnDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done here rather than by the inflater, so attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static ActivitySpecialColumnDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_special_column_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks add_column_examples1 first and tb_bar last, so with both missing the message names
   * add_column_examples1.
   */
  @NonNull
  public static ActivitySpecialColumnDetailsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.add_column_examples1;
      ImageView addColumnExamples1 = ViewBindings.findChildViewById(rootView, id);
      if (addColumnExamples1 == null) {
        break missingId;
      }

      id = R.id.add_column_examples2;
      ImageView addColumnExamples2 = ViewBindings.findChildViewById(rootView, id);
      if (addColumnExamples2 == null) {
        break missingId;
      }

      id = R.id.add_column_examples_text1;
      TextView addColumnExamplesText1 = ViewBindings.findChildViewById(rootView, id);
      if (addColumnExamplesText1 == null) {
        break missingId;
      }

      id = R.id.add_column_examples_text_btn1;
      TextView addColumnExamplesTextBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (addColumnExamplesTextBtn1 == null) {
        break missingId;
      }

      id = R.id.cl_empty_column_details;
      ConstraintLayout clEmptyColumnDetails = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyColumnDetails == null) {
        break missingId;
      }

      id = R.id.recycler_view_column_details;
      RecyclerView recyclerViewColumnDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColumnDetails == null) {
        break missingId;
      }

      // Read from the root by a cast, not looked up, since ViewBindings.findChildViewById searches
      // only the root's descendants. A root of another class throws ClassCastException here.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      return new ActivitySpecialColumnDetailsBinding((MultiStateView) rootView, addColumnExamples1,
          addColumnExamples2, addColumnExamplesText1, addColumnExamplesTextBtn1,
          clEmptyColumnDetails, recyclerViewColumnDetails, stateView, tbBar);
    }
    // Reached only by a break, so id holds the lookup that returned null; getResourceName turns it
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
