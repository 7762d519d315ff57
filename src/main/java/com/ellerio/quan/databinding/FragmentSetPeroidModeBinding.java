/*
 * Binds the fragment_set_peroid_mode layout to a confirm AlphaTextView and an XmqToolbar under a
 * LinearLayout root. inflate creates the tree and calls bind. bind finds both views by id, or
 * throws a NullPointerException naming the first one missing.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class FragmentSetPeroidModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaTextView btnConfirmTransition;

  @NonNull
  public final XmqToolbar vToolbar;

  /**
   * Only bind calls this, after confirming both views exist.
   */
  private FragmentSetPeroidModeBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaTextView btnConfirmTransition, @NonNull XmqToolbar vToolbar) {
    this.rootView = rootView;
    this.btnConfirmTransition = btnConfirmTransition;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPeroidModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPeroidModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below. parent, if present, supplies layout params, and
    // attaching with true needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_set_peroid_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPeroidModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The button is looked up before the toolbar. If both are missing, the message names
    // btn_confirm_transition.
    missingId: {
      id = R.id.btn_confirm_transition;
      AlphaTextView btnConfirmTransition = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmTransition == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      XmqToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentSetPeroidModeBinding((LinearLayout) rootView, btnConfirmTransition,
          vToolbar);
    }
    // Only a break reaches this line. The stored id becomes a resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
