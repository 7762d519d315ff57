/*
 * Binds the item_score_ranking layout to final public fields: a ConstraintLayout root holding two
 * plain Views, an image, a ranking icon and three text views. inflate builds the tree and bind
 * checks seven ids in order. It constructs the binding only when all are present and otherwise
 * throws, naming the first missing id. Instances are immutable after construction.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class ItemScoreRankingBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout, narrowing the View return type of
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemScoreBg;

  @NonNull
  public final View itemScoreBottom;

  @NonNull
  public final SimpleDraweeView itemScoreImage;

  @NonNull
  public final ImageView itemScoreIvRanking;

  @NonNull
  public final TextView itemScoreName;

  @NonNull
  public final TextView itemScoreNumber;

  @NonNull
  public final TextView itemScoreRanking;

  private ItemScoreRankingBinding(@NonNull ConstraintLayout rootView, @NonNull View itemScoreBg,
      @NonNull View itemScoreBottom, @NonNull SimpleDraweeView itemScoreImage,
      @NonNull ImageView itemScoreIvRanking, @NonNull TextView itemScoreName,
      @NonNull TextView itemScoreNumber, @NonNull TextView itemScoreRanking) {
    this.rootView = rootView;
    this.itemScoreBg = itemScoreBg;
    this.itemScoreBottom = itemScoreBottom;
    this.itemScoreImage = itemScoreImage;
    this.itemScoreIvRanking = itemScoreIvRanking;
    this.itemScoreName = itemScoreName;
    this.itemScoreNumber = itemScoreNumber;
    this.itemScoreRanking = itemScoreRanking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent before bind runs, so if bind then throws, the half-bound view is
    // already attached to parent.
    View root = inflater.inflate(R.layout.item_score_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreRankingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    // The order of the seven lookups decides which id is reported when several are absent: the
    // earliest in this sequence wins.
    missingId: {
      id = R.id.item_score_bg;
      View itemScoreBg = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreBg == null) {
        break missingId;
      }

      id = R.id.item_score_bottom;
      View itemScoreBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreBottom == null) {
        break missingId;
      }

      id = R.id.item_score_image;
      SimpleDraweeView itemScoreImage = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreImage == null) {
        break missingId;
      }

      id = R.id.item_score_ivRanking;
      ImageView itemScoreIvRanking = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreIvRanking == null) {
        break missingId;
      }

      id = R.id.item_score_name;
      TextView itemScoreName = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreName == null) {
        break missingId;
      }

      id = R.id.item_score_number;
      TextView itemScoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreNumber == null) {
        break missingId;
      }

      // Example: with item_score_name and item_score_ranking both absent, the earlier
      // item_score_name lookup breaks first, so this line is never reached and only
      // item_score_name appears in the message.
      id = R.id.item_score_ranking;
      TextView itemScoreRanking = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreRanking == null) {
        break missingId;
      }

      // Reached only with all seven children found; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new ItemScoreRankingBinding((ConstraintLayout) rootView, itemScoreBg, itemScoreBottom,
          itemScoreImage, itemScoreIvRanking, itemScoreName, itemScoreNumber, itemScoreRanking);
    }
    // Resolves the saved id to its name so the NullPointerException message identifies the view by
    // its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
