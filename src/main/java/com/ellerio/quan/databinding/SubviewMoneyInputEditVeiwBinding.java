/*
 * Binds the subview_money_input_edit_veiw layout, a LinearLayout root holding an EditText and a
 * TextView. inflate creates the tree and bind finds both children by id. bind returns a binding
 * only when both are present and otherwise throws naming the first absent id.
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

public final class SubviewMoneyInputEditVeiwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputMoney;

  @NonNull
  public final TextView vMoneyOutOfBounds;

  private SubviewMoneyInputEditVeiwBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputMoney, @NonNull TextView vMoneyOutOfBounds) {
    this.rootView = rootView;
    this.etInputMoney = etInputMoney;
    this.vMoneyOutOfBounds = vMoneyOutOfBounds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewMoneyInputEditVeiwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewMoneyInputEditVeiwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's own root; a given parent only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.subview_money_input_edit_veiw, parent, false);
    // Attaching with a null parent fails at addView, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewMoneyInputEditVeiwBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // et_input_money is checked before v_money_out_of_bounds; if both are missing, only
    // et_input_money appears in the message.
    missingId: {
      id = R.id.et_input_money;
      EditText etInputMoney = ViewBindings.findChildViewById(rootView, id);
      if (etInputMoney == null) {
        break missingId;
      }

      id = R.id.v_money_out_of_bounds;
      TextView vMoneyOutOfBounds = ViewBindings.findChildViewById(rootView, id);
      if (vMoneyOutOfBounds == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed, so a root of another type fails with
      // ClassCastException only when both children exist.
      return new SubviewMoneyInputEditVeiwBinding((LinearLayout) rootView, etInputMoney,
          vMoneyOutOfBounds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
