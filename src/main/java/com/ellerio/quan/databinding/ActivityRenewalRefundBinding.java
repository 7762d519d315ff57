/*
 * Wraps the refund screen's inflated layout so callers reach its views through typed final fields
 * instead of repeated lookups. Construction goes only through the static factories: inflate loads
 * R.layout.activity_renewal_refund and hands the result to bind. bind looks up each required child
 * by id in a fixed order and passes all of them to the private constructor. A missing child stops
 * binding at the first absent id and raises a NullPointerException naming that id's resource. Once
 * built, the object holds no other state, and every field points to a view inside the tree
 * returned by getRoot.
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

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public final class ActivityRenewalRefundBinding implements ViewBinding {
  // Root of the inflated tree; bind casts the view it was given to ConstraintLayout, so the
  // layout's top-level element must be one.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView refundInstructions1;

  @NonNull
  public final TextView refundInstructions2;

  @NonNull
  public final TextView refundInstructions3;

  @NonNull
  public final TextView refundInstructions4;

  @NonNull
  public final TextView refundInstructionsTitle;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final ShapeTextView textTime;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvRefundMoney;

  @NonNull
  public final ShapeView view24;

  // Reached only from bind, after every lookup has returned a non-null view, which is what lets
  // each field carry @NonNull.
  private ActivityRenewalRefundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQuestion,
      @NonNull TextView refundInstructions1, @NonNull TextView refundInstructions2,
      @NonNull TextView refundInstructions3, @NonNull TextView refundInstructions4,
      @NonNull TextView refundInstructionsTitle, @NonNull XmqToolbar tbBar,
      @NonNull ShapeTextView textTime, @NonNull TextView textView14, @NonNull TextView tvRefundMoney,
      @NonNull ShapeView view24) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.refundInstructions1 = refundInstructions1;
    this.refundInstructions2 = refundInstructions2;
    this.refundInstructions3 = refundInstructions3;
    this.refundInstructions4 = refundInstructions4;
    this.refundInstructionsTitle = refundInstructionsTitle;
    this.tbBar = tbBar;
    this.textTime = textTime;
    this.textView14 = textView14;
    this.tvRefundMoney = tvRefundMoney;
    this.view24 = view24;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true; attaching by hand
    // afterwards keeps the returned view as the layout's own root rather than the parent, and bind
    // must search from that root.
    View root = inflater.inflate(R.layout.activity_renewal_refund, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewalRefundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below while id
    // still holds the id that failed; reaching the return inside the block means all eleven views
    // were found.
    missingId: {
      id = R.id.iv_question;
      // findChildViewById searches the descendants of rootView; a null result aborts binding here
      // before any later id is tried.
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.refund_instructions_1;
      TextView refundInstructions1 = ViewBindings.findChildViewById(rootView, id);
      if (refundInstructions1 == null) {
        break missingId;
      }

      id = R.id.refund_instructions_2;
      TextView refundInstructions2 = ViewBindings.findChildViewById(rootView, id);
      if (refundInstructions2 == null) {
        break missingId;
      }

      id = R.id.refund_instructions_3;
      TextView refundInstructions3 = ViewBindings.findChildViewById(rootView, id);
      if (refundInstructions3 == null) {
        break missingId;
      }

      id = R.id.refund_instructions_4;
      TextView refundInstructions4 = ViewBindings.findChildViewById(rootView, id);
      if (refundInstructions4 == null) {
        break missingId;
      }

      id = R.id.refund_instructions_title;
      TextView refundInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.text_time;
      ShapeTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_refund_money;
      TextView tvRefundMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundMoney == null) {
        break missingId;
      }

      id = R.id.view24;
      ShapeView view24 = ViewBindings.findChildViewById(rootView, id);
      if (view24 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; it runs only
      // after every lookup has succeeded.
      return new ActivityRenewalRefundBinding((ConstraintLayout) rootView, ivQuestion,
          refundInstructions1, refundInstructions2, refundInstructions3, refundInstructions4,
          refundInstructionsTitle, tbBar, textTime, textView14, tvRefundMoney, view24);
    }
    // Turns the failing integer id into its resource name, so if tv_refund_money is missing the
    // message ends with a name of the form package:id/tv_refund_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
