/*
 * Binds the group-renew confirmation layout: a LinearLayout root holding one EditText and two
 * TextViews. inflate builds the tree, attaches it only on request, and passes its root to bind.
 * bind resolves the three children in declaration order and throws a NullPointerException naming
 * the first ID it fails to find, instead of building a partial binding.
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

public final class SubviewGroupRenewInputConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable field here. The binding holds the view but not its text, so reading input
   * goes through this EditText.
   */
  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final TextView tvGroupRenewConfirmPassword;

  @NonNull
  public final TextView vPleaseEnterCorrectPassword;

  private SubviewGroupRenewInputConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputContent, @NonNull TextView tvGroupRenewConfirmPassword,
      @NonNull TextView vPleaseEnterCorrectPassword) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.tvGroupRenewConfirmPassword = tvGroupRenewConfirmPassword;
    this.vPleaseEnterCorrectPassword = vPleaseEnterCorrectPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupRenewInputConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupRenewInputConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, so its return value is this layout's root, ready
    // for bind to cast.
    View root = inflater.inflate(R.layout.subview_group_renew_input_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupRenewInputConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run in sequence. If, say, the third ID is absent, the first two views are
    // found and then discarded, and the exception names only the third.
    missingId: {
      id = R.id.et_input_content;
      EditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.tv_group_renew_confirm_password;
      TextView tvGroupRenewConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRenewConfirmPassword == null) {
        break missingId;
      }

      id = R.id.v_please_enter_correct_password;
      TextView vPleaseEnterCorrectPassword = ViewBindings.findChildViewById(rootView, id);
      if (vPleaseEnterCorrectPassword == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new SubviewGroupRenewInputConfirmBinding((LinearLayout) rootView, etInputContent,
          tvGroupRenewConfirmPassword, vPleaseEnterCorrectPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
