/*
 * Binds the dialog_distribution_price_detail layout, a FrameLayout root with five text views and
 * one linear layout. inflate inflates the layout and delegates to bind, which looks up all six by
 * id. bind throws a NullPointerException naming the first id it cannot find. Otherwise the binding
 * exposes the six views as public final fields and the root through getRoot.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogDistributionPriceDetailBinding implements ViewBinding {
  /**
   * Root typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGroupPrice;

  @NonNull
  public final TextView tvGroupServiceFee;

  @NonNull
  public final TextView tvTotalReward;

  @NonNull
  public final TextView tvWeChatServiceFee;

  /**
   * bind assigns the view with id vGotIt to a TextView variable, so that layout element must be a
   * TextView or a subclass; otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView vGotIt;

  /**
   * A linear layout found by its own lookup. bind does not check which of the text views it
   * contains.
   */
  @NonNull
  public final LinearLayout vgWeChatServiceFee;

  /**
   * Private; only bind builds instances, after every argument has been checked for null.
   */
  private DialogDistributionPriceDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvGroupPrice, @NonNull TextView tvGroupServiceFee,
      @NonNull TextView tvTotalReward, @NonNull TextView tvWeChatServiceFee,
      @NonNull TextView vGotIt, @NonNull LinearLayout vgWeChatServiceFee) {
    this.rootView = rootView;
    this.tvGroupPrice = tvGroupPrice;
    this.tvGroupServiceFee = tvGroupServiceFee;
    this.tvTotalReward = tvTotalReward;
    this.tvWeChatServiceFee = tvWeChatServiceFee;
    this.vGotIt = vGotIt;
    this.vgWeChatServiceFee = vgWeChatServiceFee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach.
   */
  @NonNull
  public static DialogDistributionPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating detached keeps the layout root as the value passed to bind. Attaching afterwards
   * requires a non-null parent.
   */
  @NonNull
  public static DialogDistributionPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_distribution_price_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in a fixed order, from tv_group_price to vgWeChatServiceFee. The first absent
   * view stops the block with id holding its id.
   */
  @NonNull
  public static DialogDistributionPriceDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_group_price;
      TextView tvGroupPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPrice == null) {
        break missingId;
      }

      id = R.id.tv_group_service_fee;
      TextView tvGroupServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_total_reward;
      TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReward == null) {
        break missingId;
      }

      id = R.id.tv_we_chat_service_fee;
      TextView tvWeChatServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChatServiceFee == null) {
        break missingId;
      }

      // These last two ids are camel case, unlike the four above. The R.id names must match the
      // layout ids exactly for the lookup to compile.
      id = R.id.vGotIt;
      TextView vGotIt = ViewBindings.findChildViewById(rootView, id);
      if (vGotIt == null) {
        break missingId;
      }

      id = R.id.vgWeChatServiceFee;
      LinearLayout vgWeChatServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (vgWeChatServiceFee == null) {
        break missingId;
      }

      // Reached only if all six views were found; the cast needs a FrameLayout root.
      return new DialogDistributionPriceDetailBinding((FrameLayout) rootView, tvGroupPrice,
          tvGroupServiceFee, tvTotalReward, tvWeChatServiceFee, vGotIt, vgWeChatServiceFee);
    }
    // Builds the message from the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
