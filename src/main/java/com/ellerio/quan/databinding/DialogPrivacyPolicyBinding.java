/*
 * Binds the dialog_privacy_policy layout, whose root is a LinearLayout, to final fields for one
 * content TextView and two AlphaTextViews. inflate builds the tree and forwards the root to bind.
 * bind looks up the three children by ID in order and throws with the resource name of the first
 * missing one.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AlphaTextView vAgree;

  @NonNull
  public final AlphaTextView vNotToUse;

  /**
   * Only bind calls this, so all three views are non-null.
   */
  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull AlphaTextView vAgree, @NonNull AlphaTextView vNotToUse) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vAgree = vAgree;
    this.vNotToUse = vNotToUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; an attachToParent of true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // If tv_content is missing, neither AlphaTextView is looked up and the message names
    // tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_agree;
      AlphaTextView vAgree = ViewBindings.findChildViewById(rootView, id);
      if (vAgree == null) {
        break missingId;
      }

      id = R.id.v_not_to_use;
      AlphaTextView vNotToUse = ViewBindings.findChildViewById(rootView, id);
      if (vNotToUse == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws.
      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, tvContent, vAgree, vNotToUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
