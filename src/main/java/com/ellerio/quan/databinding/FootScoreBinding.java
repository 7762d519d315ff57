/*
 * Binds the foot_score layout, a ConstraintLayout root with two TextViews. Callers inflate through
 * either overload or bind a view that is already inflated. bind finds both text views by id in
 * order and throws a NullPointerException naming the first id that is missing.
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

public final class FootScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footScoreText1;

  @NonNull
  public final TextView footScoreText2;

  private FootScoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footScoreText1,
      @NonNull TextView footScoreText2) {
    this.rootView = rootView;
    this.footScoreText1 = footScoreText1;
    this.footScoreText2 = footScoreText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent supplies layout params for the root
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_score, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.foot_score_text_1;
      TextView footScoreText1 = ViewBindings.findChildViewById(rootView, id);
      if (footScoreText1 == null) {
        break missingId;
      }

      id = R.id.foot_score_text_2;
      TextView footScoreText2 = ViewBindings.findChildViewById(rootView, id);
      if (footScoreText2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed, so a wrong root type
      // shows up as a ClassCastException rather than as the missing-id error.
      return new FootScoreBinding((ConstraintLayout) rootView, footScoreText1, footScoreText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
