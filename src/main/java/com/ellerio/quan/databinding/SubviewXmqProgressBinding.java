package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ellerio.quan.R;

import java.util.Objects;

/**
 * Binding for subview_xmq_progress. Its views are inflated directly into a caller's parent, so
 * getRoot returns that parent, not a new view.
 */
public final class SubviewXmqProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView vAnim;

  private SubviewXmqProgressBinding(@NonNull View rootView, @NonNull LottieAnimationView vAnim) {
    this.rootView = rootView;
    this.vAnim = vAnim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into {@code parent} and binds {@code parent}.
   */
  @NonNull
  public static SubviewXmqProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of inside the inflater. The views
    // are added into parent and then looked up there.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this overload attaches the inflated views to it.
    inflater.inflate(R.layout.subview_xmq_progress, parent);
    // Binding starts at parent because the views now live there.
    return bind(parent);
  }

  /**
   * Binds the views in {@code rootView} into a new instance of
   * {@link SubviewXmqProgressBinding}.
   *
   * @throws NullPointerException if a required view is missing from {@code rootView}.
   */
  @NonNull
  public static SubviewXmqProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.v_anim;
      LottieAnimationView vAnim = ViewBindings.findChildViewById(rootView, id);
      if (vAnim == null) {
        break missingId;
      }

      return new SubviewXmqProgressBinding(rootView, vAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
