/*
 * Binds the fragment_choose_group_type layout, a LinearLayout root with three TextViews and an
 * XmqToolbar. inflate creates the root detached, adds it to the parent only when asked, and passes
 * it to bind. bind resolves tv_free, tv_pay, tv_usual_question and v_toolbar in that order. When
 * one is missing it breaks out of the labeled block with id still set to it, and the resource name
 * of that id is put in a NullPointerException.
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
import com.ellerio.quan.views.XmqToolbar;

public final class FragmentChooseGroupTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvUsualQuestion;

  @NonNull
  public final XmqToolbar vToolbar;

  private FragmentChooseGroupTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFree,
      @NonNull TextView tvPay, @NonNull TextView tvUsualQuestion, @NonNull XmqToolbar vToolbar) {
    this.rootView = rootView;
    this.tvFree = tvFree;
    this.tvPay = tvPay;
    this.tvUsualQuestion = tvUsualQuestion;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_group_type, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, as addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseGroupTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_usual_question;
      TextView tvUsualQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvUsualQuestion == null) {
        break missingId;
      }

      // The toolbar is looked up last, so a layout missing both it and a text view reports the
      // text view's id.
      id = R.id.v_toolbar;
      XmqToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentChooseGroupTypeBinding((LinearLayout) rootView, tvFree, tvPay,
          tvUsualQuestion, vToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
