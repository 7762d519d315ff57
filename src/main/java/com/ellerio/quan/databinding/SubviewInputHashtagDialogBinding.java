/*
 * Binds the subview_input_hashtag_dialog layout, a LinearLayout root holding one required
 * EditText. inflate builds the tree, adds it to a parent when attachToParent is true, and passes
 * it to bind. bind finds the EditText and either returns both views or throws naming the missing
 * ID.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewInputHashtagDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHashtag;

  private SubviewInputHashtagDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etHashtag) {
    this.rootView = rootView;
    this.etHashtag = etHashtag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewInputHashtagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewInputHashtagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps attaching under this method's control: the root
    // gets parent-derived layout params but is added only by the addView below.
    View root = inflater.inflate(R.layout.subview_input_hashtag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewInputHashtagDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_hashtag;
      EditText etHashtag = ViewBindings.findChildViewById(rootView, id);
      if (etHashtag == null) {
        break missingId;
      }

      // Reached only when etHashtag was found; the root must be a LinearLayout for the cast to
      // succeed.
      return new SubviewInputHashtagDialogBinding((LinearLayout) rootView, etHashtag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
