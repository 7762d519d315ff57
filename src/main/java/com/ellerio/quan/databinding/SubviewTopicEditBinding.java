/*
 * Gives typed access to the subview_topic_edit layout. Unlike a detached inflate, its views are
 * inflated straight into a caller-supplied parent, which then becomes the binding's root. bind
 * searches that root for an EditText and a SpeedControlScrollView. It returns a binding holding
 * both or throws naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.SpeedControlScrollView;

public final class SubviewTopicEditBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passed, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final SpeedControlScrollView scrollView;

  private SubviewTopicEditBinding(@NonNull View rootView, @NonNull EditText etContent,
      @NonNull SpeedControlScrollView scrollView) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTopicEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required: the layout is inflated directly into it, and it then becomes the
    // root given to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated views to
    // parent. There is therefore no attachToParent option and no addView step.
    inflater.inflate(R.layout.subview_topic_edit, parent);
    // Binding against parent means getRoot returns the caller's parent, and the child lookups
    // search within it.
    return bind(parent);
  }

  @NonNull
  public static SubviewTopicEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // etContent is checked before scrollView. If etContent is missing, scrollView is not looked up
    // and etContent is the id reported.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      SpeedControlScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any parent type is accepted as the root.
      return new SubviewTopicEditBinding(rootView, etContent, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
