/*
 * Binds the item_push_channel layout, whose root is a ForegroundFrameLayout holding a check box,
 * two text views and a divider view. inflate creates and optionally attaches the view, then bind
 * looks up the four children in order and throws on the first absent one. The root is exposed
 * twice, through getRoot and through the vRoot field, and both return the same object.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundFrameLayout;

public final class ItemPushChannelBinding implements ViewBinding {
  @NonNull
  private final ForegroundFrameLayout rootView;

  @NonNull
  public final CheckBox cbSelector;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final View vGetAchievementBottomDivider;

  @NonNull
  public final TextView vRecommend;

  /**
   * Same object as rootView: bind assigns the root to it instead of searching, so changes through
   * either reference affect one view.
   */
  @NonNull
  public final ForegroundFrameLayout vRoot;

  private ItemPushChannelBinding(@NonNull ForegroundFrameLayout rootView,
      @NonNull CheckBox cbSelector, @NonNull TextView tvServerName,
      @NonNull View vGetAchievementBottomDivider, @NonNull TextView vRecommend,
      @NonNull ForegroundFrameLayout vRoot) {
    this.rootView = rootView;
    this.cbSelector = cbSelector;
    this.tvServerName = tvServerName;
    this.vGetAchievementBottomDivider = vGetAchievementBottomDivider;
    this.vRecommend = vRecommend;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ForegroundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_channel, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cb_selector;
      CheckBox cbSelector = ViewBindings.findChildViewById(rootView, id);
      if (cbSelector == null) {
        break missingId;
      }

      id = R.id.tv_server_name;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.v_get_achievement_bottom_divider;
      View vGetAchievementBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGetAchievementBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_recommend;
      TextView vRecommend = ViewBindings.findChildViewById(rootView, id);
      if (vRecommend == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById searches only beneath
      // the root and would not find it; this cast and the one below fail together if the root is
      // of another class.
      ForegroundFrameLayout vRoot = (ForegroundFrameLayout) rootView;

      return new ItemPushChannelBinding((ForegroundFrameLayout) rootView, cbSelector, tvServerName,
          vGetAchievementBottomDivider, vRecommend, vRoot);
    }
    // Example: if cb_selector is absent, id equals R.id.cb_selector when the block is left and
    // none of the other three ids are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
