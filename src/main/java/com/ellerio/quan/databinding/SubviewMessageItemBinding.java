/*
 * Binds the subview_message_item layout, whose root is a LinearLayout. Three child views are found
 * by id, and the root itself is exposed a second time as vRoot. The inflate overloads create the
 * tree and hand its top view to bind. bind either returns a complete binding or throws with the
 * first missing id, and a root of the wrong type fails the cast partway through the lookups.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.im.view.msgview.MyMessageView;
import com.ellerio.quan.im.view.msgview.OtherMessageView;
import com.ellerio.quan.im.view.msgview.TimeTipView;

public final class SubviewMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyMessageView vMyMessage;

  @NonNull
  public final OtherMessageView vOtherMessage;

  /**
   * Same object as rootView and getRoot(); bind takes it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout vRoot;

  @NonNull
  public final TimeTipView vTimeTip;

  private SubviewMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyMessageView vMyMessage, @NonNull OtherMessageView vOtherMessage,
      @NonNull LinearLayout vRoot, @NonNull TimeTipView vTimeTip) {
    this.rootView = rootView;
    this.vMyMessage = vMyMessage;
    this.vOtherMessage = vOtherMessage;
    this.vRoot = vRoot;
    this.vTimeTip = vTimeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's declared layout params are dropped and the caller must
   * attach the returned root.
   */
  @NonNull
  public static SubviewMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own top view for bind. A given
    // parent still supplies LayoutParams, and attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.subview_message_item, parent, false);
    // Setting attachToParent true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.v_my_message;
      MyMessageView vMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMyMessage == null) {
        break missingId;
      }

      id = R.id.v_other_message;
      OtherMessageView vOtherMessage = ViewBindings.findChildViewById(rootView, id);
      if (vOtherMessage == null) {
        break missingId;
      }

      // Cast from rootView because findChildViewById searches only descendants and could never
      // return the root. A root that is not a LinearLayout fails here with ClassCastException
      // before v_time_tip is checked, so a missing v_time_tip is then not reported.
      LinearLayout vRoot = (LinearLayout) rootView;

      id = R.id.v_time_tip;
      TimeTipView vTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (vTimeTip == null) {
        break missingId;
      }

      // The same rootView fills both the root parameter and the vRoot parameter.
      return new SubviewMessageItemBinding((LinearLayout) rootView, vMyMessage, vOtherMessage,
          vRoot, vTimeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
