/*
 * Gives typed access to the root LinearLayout and five child views of the fragment_group_payment
 * layout. inflate builds the layout and forwards its root to bind. bind looks each child up by id,
 * throws naming the first one not found, and only then constructs the binding, so every public
 * field is non-null.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class FragmentGroupPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPayment;

  @NonNull
  public final TextView tvPaymentRange;

  @NonNull
  public final TextView tvSetPaymentPeroid;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final XmqToolbar vToolbar;

  private FragmentGroupPaymentBinding(@NonNull LinearLayout rootView, @NonNull EditText etPayment,
      @NonNull TextView tvPaymentRange, @NonNull TextView tvSetPaymentPeroid,
      @NonNull TextView tvUnit, @NonNull XmqToolbar vToolbar) {
    this.rootView = rootView;
    this.etPayment = etPayment;
    this.tvPaymentRange = tvPaymentRange;
    this.tvSetPaymentPeroid = tvSetPaymentPeroid;
    this.tvUnit = tvUnit;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; the root is attached by hand when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentGroupPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_payment;
      EditText etPayment = ViewBindings.findChildViewById(rootView, id);
      if (etPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_range;
      TextView tvPaymentRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentRange == null) {
        break missingId;
      }

      id = R.id.tv_set_payment_peroid;
      TextView tvSetPaymentPeroid = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPaymentPeroid == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      // The generic lookup returns whatever view carries this id. If that view is not an
      // XmqToolbar, the assignment throws ClassCastException instead of reaching the null branch.
      XmqToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws once all five lookups have passed.
      return new FragmentGroupPaymentBinding((LinearLayout) rootView, etPayment, tvPaymentRange,
          tvSetPaymentPeroid, tvUnit, vToolbar);
    }
    // id names the failed lookup. For example, if tv_unit is missing, the three lookups before it
    // pass and the message ends in id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
