/*
 * Wraps an inflated subview_checkin_topic_show_type layout and exposes two radio buttons, a radio
 * group and a divider as typed public fields beside its ConstraintLayout root. The inflate methods
 * build the view tree and pass its root to bind. bind looks up each child by id, and either
 * returns a binding that holds all of them or throws naming the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

/**
 * The constructor is private, so instances come only from bind, and every field of a returned
 * binding is non-null.
 */
public final class SubviewCheckinTopicShowTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbShowOnCheckin;

  @NonNull
  public final RadioButton rbShowOnTimeline;

  @NonNull
  public final RadioGroup rgShowType;

  @NonNull
  public final View vDivider;

  private SubviewCheckinTopicShowTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbShowOnCheckin, @NonNull RadioButton rbShowOnTimeline,
      @NonNull RadioGroup rgShowType, @NonNull View vDivider) {
    this.rootView = rootView;
    this.rbShowOnCheckin = rbShowOnCheckin;
    this.rbShowOnTimeline = rbShowOnTimeline;
    this.rgShowType = rgShowType;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewCheckinTopicShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewCheckinTopicShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create layout params suited to it, but attaching is
    // left false here and done by addView below; attachToParent true with a null parent fails at
    // that addView.
    View root = inflater.inflate(R.layout.subview_checkin_topic_show_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewCheckinTopicShowTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block to the throw below. The block returns only when
    // all four views are found, casting rootView to ConstraintLayout, which throws
    // ClassCastException if the root is another view type.
    missingId: {
      id = R.id.rb_show_on_checkin;
      RadioButton rbShowOnCheckin = ViewBindings.findChildViewById(rootView, id);
      if (rbShowOnCheckin == null) {
        break missingId;
      }

      id = R.id.rb_show_on_timeline;
      RadioButton rbShowOnTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rbShowOnTimeline == null) {
        break missingId;
      }

      id = R.id.rg_show_type;
      RadioGroup rgShowType = ViewBindings.findChildViewById(rootView, id);
      if (rgShowType == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new SubviewCheckinTopicShowTypeBinding((ConstraintLayout) rootView, rbShowOnCheckin,
          rbShowOnTimeline, rgShowType, vDivider);
    }
    // getResourceName gives the package:type/entry form, so when the radio group is absent the
    // message reads like "Missing required view with ID: <package>:id/rg_show_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
