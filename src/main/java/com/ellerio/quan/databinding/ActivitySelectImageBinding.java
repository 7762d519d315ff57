/*
 * Binds the activity_select_image layout, rooted at a RelativeLayout, to twelve typed fields
 * covering buttons, a checkbox, a grid, a list, a loading view, a toolbar, a title and a mask.
 * inflate builds the tree and delegates to bind, which searches for each required id in
 * declaration order. bind returns a fully filled instance, or throws on the first id it cannot
 * find. The fields are final and set once in the private constructor, so a binding always reflects
 * the tree it was built from.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivitySelectImageBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, typed as RelativeLayout so getRoot can return it without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final CheckBox cbOriginalImage;

  @NonNull
  public final FrameLayout flImageClassify;

  @NonNull
  public final GridView gvImage;

  @NonNull
  public final RelativeLayout llBottomBar;

  @NonNull
  public final ListView lvImageDir;

  @NonNull
  public final InitialLoadingView subviewInitialLoading;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMask;

  @NonNull
  public final RelativeLayout vToolBarWrap;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is ever null.
   */
  private ActivitySelectImageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFinish,
      @NonNull Button btnPreview, @NonNull CheckBox cbOriginalImage,
      @NonNull FrameLayout flImageClassify, @NonNull GridView gvImage,
      @NonNull RelativeLayout llBottomBar, @NonNull ListView lvImageDir,
      @NonNull InitialLoadingView subviewInitialLoading, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvTitle, @NonNull View vMask, @NonNull RelativeLayout vToolBarWrap) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnPreview = btnPreview;
    this.cbOriginalImage = cbOriginalImage;
    this.flImageClassify = flImageClassify;
    this.gvImage = gvImage;
    this.llBottomBar = llBottomBar;
    this.lvImageDir = lvImageDir;
    this.subviewInitialLoading = subviewInitialLoading;
    this.tbBar = tbBar;
    this.tvTitle = tvTitle;
    this.vMask = vMask;
    this.vToolBarWrap = vToolBarWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the view
    // is left unattached until the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done by hand below, so attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even an attached root is handed to bind, so a missing id throws after the view is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImageBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // Each id is stored before its lookup so the break leaves it on the failed one. For example,
    // if the first five views are found but ll_bottom_bar is not, id equals R.id.ll_bottom_bar and
    // the six lookups after it never run.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.cb_original_image;
      CheckBox cbOriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (cbOriginalImage == null) {
        break missingId;
      }

      id = R.id.fl_image_classify;
      FrameLayout flImageClassify = ViewBindings.findChildViewById(rootView, id);
      if (flImageClassify == null) {
        break missingId;
      }

      id = R.id.gv_image;
      GridView gvImage = ViewBindings.findChildViewById(rootView, id);
      if (gvImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      RelativeLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.lv_image_dir;
      ListView lvImageDir = ViewBindings.findChildViewById(rootView, id);
      if (lvImageDir == null) {
        break missingId;
      }

      id = R.id.subview_initial_loading;
      InitialLoadingView subviewInitialLoading = ViewBindings.findChildViewById(rootView, id);
      if (subviewInitialLoading == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // Bound as a plain View, so any view class carrying the v_mask id satisfies this lookup.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_tool_bar_wrap;
      RelativeLayout vToolBarWrap = ViewBindings.findChildViewById(rootView, id);
      if (vToolBarWrap == null) {
        break missingId;
      }

      // Casting rootView ties this binding to a RelativeLayout root; another root class fails here
      // with ClassCastException after all twelve lookups succeed.
      return new ActivitySelectImageBinding((RelativeLayout) rootView, btnFinish, btnPreview,
          cbOriginalImage, flImageClassify, gvImage, llBottomBar, lvImageDir, subviewInitialLoading,
          tbBar, tvTitle, vMask, vToolBarWrap);
    }
    // Turns the numeric id into its readable name for the message, e.g.
    // "com.ellerio.quan:id/v_mask".
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break, so the message names the first id in check order that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
