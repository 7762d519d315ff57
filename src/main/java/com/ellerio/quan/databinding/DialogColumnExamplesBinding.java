/*
 * Binds the dialog_column_examples layout, whose CardView root holds a TextView, an IndicatorView
 * and a HorizontalScrollView. Both inflate overloads end in bind. bind requires all three ids
 * below the root and throws NullPointerException naming the first one that is absent. Every field
 * is set once in the constructor and never changes.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.IndicatorView;

public final class DialogColumnExamplesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogColumnExamplesClose;

  /**
   * An IndicatorView from the app's own views package, found under
   * dialog_column_examples_indicator.
   */
  @NonNull
  public final IndicatorView dialogColumnExamplesIndicator;

  @NonNull
  public final HorizontalScrollView hScrollColumn;

  private DialogColumnExamplesBinding(@NonNull CardView rootView,
      @NonNull TextView dialogColumnExamplesClose,
      @NonNull IndicatorView dialogColumnExamplesIndicator,
      @NonNull HorizontalScrollView hScrollColumn) {
    this.rootView = rootView;
    this.dialogColumnExamplesClose = dialogColumnExamplesClose;
    this.dialogColumnExamplesIndicator = dialogColumnExamplesIndicator;
    this.hScrollColumn = hScrollColumn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColumnExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters to the inflater; when attachToParent is true it must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static DialogColumnExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_column_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColumnExamplesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in the order close, indicator, scroll view, and only the first missing one
    // is named.
    missingId: {
      id = R.id.dialog_column_examples_close;
      TextView dialogColumnExamplesClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogColumnExamplesClose == null) {
        break missingId;
      }

      id = R.id.dialog_column_examples_indicator;
      IndicatorView dialogColumnExamplesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dialogColumnExamplesIndicator == null) {
        break missingId;
      }

      id = R.id.hScroll_column;
      HorizontalScrollView hScrollColumn = ViewBindings.findChildViewById(rootView, id);
      if (hScrollColumn == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; a root of another type throws
      // ClassCastException.
      return new DialogColumnExamplesBinding((CardView) rootView, dialogColumnExamplesClose,
          dialogColumnExamplesIndicator, hScrollColumn);
    }
    // A missing scroll view, for instance, yields a message ending in "id/hScroll_column".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
