/*
 * Gives the report screen typed access to its reason text box, seven radio buttons and toolbar.
 * inflate loads R.layout.activity_report and passes the root to bind, which resolves the nine
 * required children in order. Only after that does bind call the private constructor, so a
 * half-filled binding is never built. If any child is missing, binding fails fast with a
 * NullPointerException naming the first absent id. The binding keeps no state beyond these view
 * references.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public final class ActivityReportBinding implements ViewBinding {
  // The top-level layout element must be a LinearLayout, because bind casts to it.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final RadioButton rbAdvertisement;

  @NonNull
  public final RadioButton rbDefraud;

  @NonNull
  public final RadioButton rbDelinquency;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbPirate;

  @NonNull
  public final RadioButton rbPornography;

  @NonNull
  public final RadioButton rbRumor;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull EditText etReason,
      @NonNull RadioButton rbAdvertisement, @NonNull RadioButton rbDefraud,
      @NonNull RadioButton rbDelinquency, @NonNull RadioButton rbOther, @NonNull RadioButton rbPirate,
      @NonNull RadioButton rbPornography, @NonNull RadioButton rbRumor,
      @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.rbAdvertisement = rbAdvertisement;
    this.rbDefraud = rbDefraud;
    this.rbDelinquency = rbDelinquency;
    this.rbOther = rbOther;
    this.rbPirate = rbPirate;
    this.rbPornography = rbPornography;
    this.rbRumor = rbRumor;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to size against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root; the
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id holding the id that failed, which the code after the block turns into
    // the error message.
    missingId: {
      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.rb_advertisement;
      RadioButton rbAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (rbAdvertisement == null) {
        break missingId;
      }

      id = R.id.rb_defraud;
      RadioButton rbDefraud = ViewBindings.findChildViewById(rootView, id);
      if (rbDefraud == null) {
        break missingId;
      }

      id = R.id.rb_delinquency;
      RadioButton rbDelinquency = ViewBindings.findChildViewById(rootView, id);
      if (rbDelinquency == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_pirate;
      RadioButton rbPirate = ViewBindings.findChildViewById(rootView, id);
      if (rbPirate == null) {
        break missingId;
      }

      id = R.id.rb_pornography;
      RadioButton rbPornography = ViewBindings.findChildViewById(rootView, id);
      if (rbPornography == null) {
        break missingId;
      }

      id = R.id.rb_rumor;
      RadioButton rbRumor = ViewBindings.findChildViewById(rootView, id);
      if (rbRumor == null) {
        break missingId;
      }

      // Ids are resolved only within this rootView, so sharing the tb_bar id with the refund
      // screen's binding causes no clash.
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      return new ActivityReportBinding((LinearLayout) rootView, etReason, rbAdvertisement,
          rbDefraud, rbDelinquency, rbOther, rbPirate, rbPornography, rbRumor, tbBar);
    }
    // Example: if rb_rumor is absent, the seven earlier lookups succeed, id is R.id.rb_rumor, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
