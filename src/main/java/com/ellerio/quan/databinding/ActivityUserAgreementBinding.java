/*
 * Binds the activity_user_agreement layout to typed fields: a check box, a toolbar, agree and
 * disagree controls, a list container, a loading view and a web view. inflate creates the tree
 * under an optional parent. bind then runs seven ID lookups in a fixed order, constructing the
 * binding only when none returns null and otherwise throwing with the name of the first missing
 * ID.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.FixedTBSX5WebView;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbIRead;

  @NonNull
  public final XmqToolbar toolbar;

  /**
   * A Button here, while vDisagree is only a TextView, so the two choices have different widget
   * types.
   */
  @NonNull
  public final Button vAgree;

  @NonNull
  public final LinearLayout vAgreementList;

  @NonNull
  public final TextView vDisagree;

  @NonNull
  public final InitialLoadingView vLoading;

  @NonNull
  public final FixedTBSX5WebView wvBrowser;

  private ActivityUserAgreementBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbIRead,
      @NonNull XmqToolbar toolbar, @NonNull Button vAgree,
      @NonNull LinearLayout vAgreementList, @NonNull TextView vDisagree,
      @NonNull InitialLoadingView vLoading, @NonNull FixedTBSX5WebView wvBrowser) {
    this.rootView = rootView;
    this.cbIRead = cbIRead;
    this.toolbar = toolbar;
    this.vAgree = vAgree;
    this.vAgreementList = vAgreementList;
    this.vDisagree = vDisagree;
    this.vLoading = vLoading;
    this.wvBrowser = wvBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false on this call even when attachToParent is true, so the inflater returns the
    // layout root and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, leaving this block by break carries the failed ID out
    // to the exception. If cb_i_read is absent, the very first check breaks and id is
    // R.id.cb_i_read.
    missingId: {
      id = R.id.cb_i_read;
      CheckBox cbIRead = ViewBindings.findChildViewById(rootView, id);
      if (cbIRead == null) {
        break missingId;
      }

      // This layout's toolbar uses the ID toolbar, not tb_bar as the other bindings here do.
      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_agree;
      Button vAgree = ViewBindings.findChildViewById(rootView, id);
      if (vAgree == null) {
        break missingId;
      }

      id = R.id.v_agreement_list;
      LinearLayout vAgreementList = ViewBindings.findChildViewById(rootView, id);
      if (vAgreementList == null) {
        break missingId;
      }

      id = R.id.v_disagree;
      TextView vDisagree = ViewBindings.findChildViewById(rootView, id);
      if (vDisagree == null) {
        break missingId;
      }

      id = R.id.v_loading;
      InitialLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      FixedTBSX5WebView wvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (wvBrowser == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityUserAgreementBinding((LinearLayout) rootView, cbIRead, toolbar, vAgree,
          vAgreementList, vDisagree, vLoading, wvBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
