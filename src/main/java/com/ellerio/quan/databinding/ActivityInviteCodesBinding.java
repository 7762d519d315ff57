/*
 * Binds the activity_invite_codes layout to typed references, including a ViewStub and an included
 * layout wrapped in a MsvInitialLoadingBinding. The inflate overloads create the tree and call
 * bind. bind looks up six children by id, binds the included one, and passes them all to the
 * private constructor. A missing id ends in a NullPointerException.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityInviteCodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final LinearLayout vEmpty;

  /**
   * Holds the stub, not what it inflates. Once inflated, a ViewStub removes itself from the
   * hierarchy, so the new view must be taken from the return value of inflate.
   */
  @NonNull
  public final ViewStub vError;

  /**
   * A nested binding for the included layout rather than a raw View.
   */
  @NonNull
  public final MsvInitialLoadingBinding vLoading;

  private ActivityInviteCodesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llContainer, @NonNull XmqToolbar tbBar,
      @NonNull LinearLayout vEmpty, @NonNull ViewStub vError,
      @NonNull MsvInitialLoadingBinding vLoading) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llContainer = llContainer;
    this.tbBar = tbBar;
    this.vEmpty = vEmpty;
    this.vError = vError;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteCodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that the layout root, not the parent, comes back. An attachToParent
    // of true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_invite_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteCodesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before looking up, so a break leaves id at the first missing view.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.v_empty;
      LinearLayout vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.v_error;
      ViewStub vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = R.id.v_loading;
      // Found as a plain View because it is then handed to the nested binding's bind, which takes
      // the included layout's root.
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }
      MsvInitialLoadingBinding vLoadingBinding = MsvInitialLoadingBinding.bind(vLoading);

      return new ActivityInviteCodesBinding((LinearLayout) rootView, flContent, llContainer, tbBar,
          vEmpty, vError, vLoadingBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
