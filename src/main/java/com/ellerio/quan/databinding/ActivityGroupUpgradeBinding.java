/*
 * Binds the activity_group_upgrade layout, whose root is a ConstraintLayout, to seven required
 * children: two ShapeTextViews, three TextViews, an EditText and an XmqToolbar. Both inflate
 * overloads end in bind. bind looks up the IDs in declaration order and throws naming the first
 * one not found, so an instance always has every public field set.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGroupUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * complete and completeNull are separate ShapeTextView instances, and both must be present in
   * the layout.
   */
  @NonNull
  public final ShapeTextView complete;

  @NonNull
  public final ShapeTextView completeNull;

  @NonNull
  public final TextView editNumber;

  /**
   * editText is the only editable field here. editNumber is declared as a plain TextView.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final XmqToolbar xmqToolbar;

  private ActivityGroupUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView complete, @NonNull ShapeTextView completeNull,
      @NonNull TextView editNumber, @NonNull EditText editText, @NonNull TextView textView19,
      @NonNull TextView textView4, @NonNull XmqToolbar xmqToolbar) {
    this.rootView = rootView;
    this.complete = complete;
    this.completeNull = completeNull;
    this.editNumber = editNumber;
    this.editText = editText;
    this.textView19 = textView19;
    this.textView4 = textView4;
    this.xmqToolbar = xmqToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false regardless of the flag, then attaches by hand when asked. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_group_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If, for example, textView19 and xmqToolbar are both absent,
    // the break happens at textView19, and textView4 and xmqToolbar are never searched.
    missingId: {
      id = R.id.complete;
      ShapeTextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.completeNull;
      ShapeTextView completeNull = ViewBindings.findChildViewById(rootView, id);
      if (completeNull == null) {
        break missingId;
      }

      id = R.id.editNumber;
      TextView editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // textView19 and textView4 are required exactly like the named views, so removing either ID
      // from the layout makes bind throw.
      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.xmqToolbar;
      XmqToolbar xmqToolbar = ViewBindings.findChildViewById(rootView, id);
      if (xmqToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. The seven
      // found views are passed in constructor order.
      return new ActivityGroupUpgradeBinding((ConstraintLayout) rootView, complete, completeNull,
          editNumber, editText, textView19, textView4, xmqToolbar);
    }
    // Runs only after a break and reports the name of the ID held in id, for example one of the
    // form package:id/xmqToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
