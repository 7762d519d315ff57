/*
 * Gives typed access to the subview_stick_topic layout: a ConstraintLayout root holding two
 * TextViews, textView and textView8. inflate creates the layout and passes its root to bind. bind
 * finds both children by id, then either returns a binding holding all three views or throws
 * naming the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewStickTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView8;

  private SubviewStickTopicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewStickTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewStickTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false. Parent only supplies layout params until addView
    // attaches the root, which happens only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_stick_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewStickTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // textView is looked up before textView8, and id keeps the last id tried. So when textView8
    // alone is missing, the error names textView8.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's root is
      // of another type.
      return new SubviewStickTopicBinding((ConstraintLayout) rootView, textView, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is built from the resource name, so it names the view in readable form
    // rather than as a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
