/*
 * Holds typed references to the ten named views of a layout whose root is a LinearLayout: images,
 * nested LinearLayouts, text views and a FrameLayout. Callers get an instance either through
 * inflate, which builds a new root from R.layout.subview_group_info_header and hands it to bind,
 * or by calling bind on a root that is already inflated. bind looks the ten ids up in a fixed
 * order and constructs the binding only after every lookup succeeds, so each public field is
 * non-null once an instance exists.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ExpandableTextView;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class SubviewGroupInfoHeaderBinding implements ViewBinding {
  /**
   * The root of the inflated layout, typed as LinearLayout because bind casts the given view to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupBgCamera;

  @NonNull
  public final LinearLayout llGroupDesc;

  @NonNull
  public final LinearLayout llGroupInfo;

  @NonNull
  public final LinearLayout llGroupPromos;

  @NonNull
  public final ResizeableSimpleDraweeView sdvGroupBg;

  @NonNull
  public final ForegroundTextView tvGroupCategory;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View vArrows;

  @NonNull
  public final FrameLayout vGroupBgEditBtn;

  @NonNull
  public final ExpandableTextView vGroupDesc;

  private SubviewGroupInfoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGroupBgCamera, @NonNull LinearLayout llGroupDesc,
      @NonNull LinearLayout llGroupInfo, @NonNull LinearLayout llGroupPromos,
      @NonNull ResizeableSimpleDraweeView sdvGroupBg,
      @NonNull ForegroundTextView tvGroupCategory, @NonNull TextView tvGroupName,
      @NonNull View vArrows, @NonNull FrameLayout vGroupBgEditBtn,
      @NonNull ExpandableTextView vGroupDesc) {
    this.rootView = rootView;
    this.ivGroupBgCamera = ivGroupBgCamera;
    this.llGroupDesc = llGroupDesc;
    this.llGroupInfo = llGroupInfo;
    this.llGroupPromos = llGroupPromos;
    this.sdvGroupBg = sdvGroupBg;
    this.tvGroupCategory = tvGroupCategory;
    this.tvGroupName = tvGroupName;
    this.vArrows = vArrows;
    this.vGroupBgEditBtn = vGroupBgEditBtn;
    this.vGroupDesc = vGroupDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller must add the returned root to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. parent, when given, only supplies layout parameters,
    // and the view is added afterwards, so bind receives the new root rather than parent. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.subview_group_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupInfoHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the missing view. Lookups run in
    // the order written: if both ll_group_desc and tv_group_name were absent, the message would
    // report ll_group_desc.
    int id;
    missingId: {
      id = R.id.iv_group_bg_camera;
      ImageView ivGroupBgCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupBgCamera == null) {
        break missingId;
      }

      id = R.id.ll_group_desc;
      LinearLayout llGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (llGroupDesc == null) {
        break missingId;
      }

      id = R.id.ll_group_info;
      LinearLayout llGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGroupInfo == null) {
        break missingId;
      }

      id = R.id.ll_group_promos;
      LinearLayout llGroupPromos = ViewBindings.findChildViewById(rootView, id);
      if (llGroupPromos == null) {
        break missingId;
      }

      id = R.id.sdv_group_bg;
      ResizeableSimpleDraweeView sdvGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvGroupBg == null) {
        break missingId;
      }

      id = R.id.tv_group_category;
      ForegroundTextView tvGroupCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCategory == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_arrows;
      View vArrows = ViewBindings.findChildViewById(rootView, id);
      if (vArrows == null) {
        break missingId;
      }

      id = R.id.v_group_bg_edit_btn;
      FrameLayout vGroupBgEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (vGroupBgEditBtn == null) {
        break missingId;
      }

      id = R.id.v_group_desc;
      ExpandableTextView vGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (vGroupDesc == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SubviewGroupInfoHeaderBinding((LinearLayout) rootView, ivGroupBgCamera,
          llGroupDesc, llGroupInfo, llGroupPromos, sdvGroupBg, tvGroupCategory, tvGroupName, vArrows,
          vGroupBgEditBtn, vGroupDesc);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
