/*
 * Gives typed access to the views of the activity_admire layout, whose root is a FrameLayout.
 * inflate builds the tree and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up ten required children by id in the order they are declared and throws a
 * NullPointerException naming the first id it cannot find. As a result, the constructor only ever
 * receives non-null views. The EditText, TickerView and ResizeableSimpleDraweeView fields keep
 * their own behavior; this class only stores references to them.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.robinhood.ticker.TickerView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ActivityAdmireBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields, it is cast from the view given to bind rather
   * than looked up.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAdmire;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final FrameLayout flInputAmount;

  @NonNull
  public final FrameLayout flRandomAmount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvExchangeAction;

  /**
   * Typed as TickerView rather than TextView. The generic lookup casts whatever view carries this
   * id, so a view of another class there fails with ClassCastException inside bind.
   */
  @NonNull
  public final TickerView tvRandomAmount;

  @NonNull
  public final TextView tvUserName;

  /**
   * Bound from the id v_line, not vLine, so a search of the layout for this view must use the
   * underscore spelling.
   */
  @NonNull
  public final View vLine;

  private ActivityAdmireBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAdmire,
      @NonNull EditText etNum, @NonNull FrameLayout flInputAmount,
      @NonNull FrameLayout flRandomAmount, @NonNull ImageView ivClose,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull TextView tvExchangeAction,
      @NonNull TickerView tvRandomAmount, @NonNull TextView tvUserName, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnAdmire = btnAdmire;
    this.etNum = etNum;
    this.flInputAmount = flInputAmount;
    this.flRandomAmount = flRandomAmount;
    this.ivClose = ivClose;
    this.sdvAvatar = sdvAvatar;
    this.tvExchangeAction = tvExchangeAction;
    this.tvRandomAmount = tvRandomAmount;
    this.tvUserName = tvUserName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdmireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params; addView attaches the view separately so the
   * binding's root is the inflated view and never the parent. With attachToParent true, a null
   * parent throws when addView is called.
   */
  @NonNull
  public static ActivityAdmireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_admire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdmireBinding bind(@NonNull View rootView) {
    // id keeps the id tried last. After any break it names the view that was not found, and the
    // earlier views in the order are known to be present.
    int id;
    missingId: {
      id = R.id.btnAdmire;
      TextView btnAdmire = ViewBindings.findChildViewById(rootView, id);
      if (btnAdmire == null) {
        break missingId;
      }

      id = R.id.etNum;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.flInputAmount;
      FrameLayout flInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (flInputAmount == null) {
        break missingId;
      }

      id = R.id.flRandomAmount;
      FrameLayout flRandomAmount = ViewBindings.findChildViewById(rootView, id);
      if (flRandomAmount == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tvExchangeAction;
      TextView tvExchangeAction = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAction == null) {
        break missingId;
      }

      id = R.id.tvRandomAmount;
      TickerView tvRandomAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomAmount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Because the lookup uses R.id.v_line, a failure here reports the resource name v_line.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new ActivityAdmireBinding((FrameLayout) rootView, btnAdmire, etNum, flInputAmount,
          flRandomAmount, ivClose, sdvAvatar, tvExchangeAction, tvRandomAmount, tvUserName, vLine);
    }
    // getResourceName turns the int id into the readable package:type/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
