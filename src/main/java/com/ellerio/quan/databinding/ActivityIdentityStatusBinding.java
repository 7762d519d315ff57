/*
 * Binds the activity_identity_status layout to typed references for seven child views. Both
 * inflate overloads build the view tree and hand it to bind. bind finds each required child by id
 * and passes them, with the root, to the private constructor, which stores them as final fields. A
 * missing child makes bind throw NullPointerException naming the first absent id, so callers never
 * get a partly filled binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class ActivityIdentityStatusBinding implements ViewBinding {
  /**
   * Root of the tree, reached only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final Button btnRewrite;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final LinearLayout vInreview;

  @NonNull
  public final LinearLayout vRejected;

  @NonNull
  public final ForegroundTextView vZsxq;

  /**
   * Called only from bind once every lookup has succeeded, so all fields are non-null.
   */
  private ActivityIdentityStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnGotIt,
      @NonNull Button btnRewrite, @NonNull MultiStateView msvContainer, @NonNull XmqToolbar tbBar,
      @NonNull LinearLayout vInreview, @NonNull LinearLayout vRejected,
      @NonNull ForegroundTextView vZsxq) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.btnRewrite = btnRewrite;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
    this.vInreview = vInreview;
    this.vRejected = vRejected;
    this.vZsxq = vZsxq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is left to addView so that
    // the inflater returns the layout's own root, which bind needs. An attachToParent of true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_identity_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id naming the first
    // view not found.
    missingId: {
      id = R.id.btn_got_it;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btn_rewrite;
      Button btnRewrite = ViewBindings.findChildViewById(rootView, id);
      if (btnRewrite == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.v_inreview;
      LinearLayout vInreview = ViewBindings.findChildViewById(rootView, id);
      if (vInreview == null) {
        break missingId;
      }

      id = R.id.v_rejected;
      LinearLayout vRejected = ViewBindings.findChildViewById(rootView, id);
      if (vRejected == null) {
        break missingId;
      }

      id = R.id.v_zsxq;
      ForegroundTextView vZsxq = ViewBindings.findChildViewById(rootView, id);
      if (vZsxq == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root of any other class throws
      // ClassCastException here.
      return new ActivityIdentityStatusBinding((LinearLayout) rootView, btnGotIt, btnRewrite,
          msvContainer, tbBar, vInreview, vRejected, vZsxq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
