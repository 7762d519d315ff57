/*
 * Wraps the subview_time_tip layout, whose root view is itself the tvTimeTip TextView. bind
 * therefore performs no child lookups: it null-checks the root, casts it, and stores it as both
 * the root and tvTimeTip.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewTimeTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * tvTimeTip refers to the same object that getRoot returns, so changes made through either field
   * affect the same TextView.
   */
  @NonNull
  public final TextView tvTimeTip;

  private SubviewTimeTipBinding(@NonNull TextView rootView, @NonNull TextView tvTimeTip) {
    this.rootView = rootView;
    this.tvTimeTip = tvTimeTip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTimeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewTimeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. It is added to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_time_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewTimeTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The null check is explicit because @NonNull is not enforced at runtime.
      throw new NullPointerException("rootView");
    }

    TextView tvTimeTip = (TextView) rootView;

    // The same TextView is passed for both constructor arguments, because the root carries the
    // tvTimeTip id.
    return new SubviewTimeTipBinding(tvTimeTip, tvTimeTip);
  }
}
