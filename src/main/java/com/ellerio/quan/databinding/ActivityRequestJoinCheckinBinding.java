/*
 * Binds the check-in join screen, whose root is a RelativeLayout holding a scroll container,
 * several text views including joinCheckinButton, and two close images. Callers use inflate to
 * load R.layout.activity_request_join_checkin, or call bind directly for a view already inflated.
 * Both paths end in bind, which looks up eight required children in declaration order. Only when
 * all are found does it build the binding through the private constructor, leaving no partial
 * state. The first missing child aborts with a NullPointerException naming its resource id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ObservableScrollView;

@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public final class ActivityRequestJoinCheckinBinding implements ViewBinding {
  // bind casts rootView to RelativeLayout, so the layout's top-level element must be one or
  // binding throws ClassCastException.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkinDaysTextView;

  @NonNull
  public final TextView checkinText;

  @NonNull
  public final TextView checkinTitle;

  @NonNull
  public final ImageView closeButtonGray;

  @NonNull
  public final ImageView closeButtonWhile;

  @NonNull
  public final TextView joinCheckinButton;

  @NonNull
  public final TextView rule;

  @NonNull
  public final ObservableScrollView scrollContainer;

  private ActivityRequestJoinCheckinBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkinDaysTextView, @NonNull TextView checkinText,
      @NonNull TextView checkinTitle, @NonNull ImageView closeButtonGray,
      @NonNull ImageView closeButtonWhile, @NonNull TextView joinCheckinButton,
      @NonNull TextView rule, @NonNull ObservableScrollView scrollContainer) {
    this.rootView = rootView;
    this.checkinDaysTextView = checkinDaysTextView;
    this.checkinText = checkinText;
    this.checkinTitle = checkinTitle;
    this.closeButtonGray = closeButtonGray;
    this.closeButtonWhile = closeButtonWhile;
    this.joinCheckinButton = joinCheckinButton;
    this.rule = rule;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestJoinCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestJoinCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind; the parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.activity_request_join_checkin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestJoinCheckinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set, skipping the constructor call.
    missingId: {
      id = R.id.checkin_days_text_view;
      TextView checkinDaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkinDaysTextView == null) {
        break missingId;
      }

      id = R.id.checkin_text;
      TextView checkinText = ViewBindings.findChildViewById(rootView, id);
      if (checkinText == null) {
        break missingId;
      }

      id = R.id.checkin_title;
      TextView checkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkinTitle == null) {
        break missingId;
      }

      id = R.id.close_button_gray;
      ImageView closeButtonGray = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonGray == null) {
        break missingId;
      }

      id = R.id.close_button_while;
      ImageView closeButtonWhile = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonWhile == null) {
        break missingId;
      }

      id = R.id.join_checkin_button;
      TextView joinCheckinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinCheckinButton == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      // The generic lookup returns whatever view carries this id; if that view is not an
      // ObservableScrollView, this assignment fails with ClassCastException rather than yielding
      // null.
      ObservableScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      return new ActivityRequestJoinCheckinBinding((RelativeLayout) rootView, checkinDaysTextView,
          checkinText, checkinTitle, closeButtonGray, closeButtonWhile, joinCheckinButton, rule,
          scrollContainer);
    }
    // For example, if close_button_while is missing, the fifth lookup fails and leaves id at
    // R.id.close_button_while, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
