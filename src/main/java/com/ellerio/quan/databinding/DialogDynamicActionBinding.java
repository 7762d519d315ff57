/*
 * Binds the dialog_dynamic_action layout, a ConstraintLayout root holding four text views. inflate
 * inflates the layout and calls bind. bind requires all four views, found by id under the root,
 * and either returns a binding holding them or throws a NullPointerException naming the first one
 * missing.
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

public final class DialogDynamicActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAcceptDynamic;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSubscribe;

  /**
   * Private; receives the four text views only after bind has found each of them.
   */
  private DialogDynamicActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAcceptDynamic, @NonNull TextView tvReport, @NonNull TextView tvShare,
      @NonNull TextView tvSubscribe) {
    this.rootView = rootView;
    this.tvAcceptDynamic = tvAcceptDynamic;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so no attach takes place.
   */
  @NonNull
  public static DialogDynamicActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so bind receives its root rather than the parent, then added
   * to parent only when attachToParent is true.
   */
  @NonNull
  public static DialogDynamicActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dynamic_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from tv_accept_dynamic to tv_subscribe. For example, if tv_report is absent, id is
   * left at tv_report and tv_share is never looked up.
   */
  @NonNull
  public static DialogDynamicActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_accept_dynamic;
      TextView tvAcceptDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptDynamic == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout fails
      // the cast.
      return new DialogDynamicActionBinding((ConstraintLayout) rootView, tvAcceptDynamic, tvReport,
          tvShare, tvSubscribe);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
