/*
 * View-binding holder for the subview_create_group02 layout, which has sixteen required child
 * views. inflate adds the layout into a required parent and then binds the parent, so the parent
 * becomes the binding's root. bind can also run alone on any view that already holds the ids. bind
 * resolves every view before the private constructor runs, so each public field is non-null and
 * fixed for the instance's life.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewCreateGroup02Binding implements ViewBinding {
  /**
   * The view given to bind. After inflate it is the parent argument, not a freshly inflated root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbReadAndAgree;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final LinearLayout llFreeGroupTips;

  @NonNull
  public final LinearLayout llOwnerRulesHint;

  @NonNull
  public final LinearLayout llPayGroupSetting;

  @NonNull
  public final TextView tvContentHint;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final TextView tvPeriodDesc;

  @NonNull
  public final TextView tvPriceHint;

  @NonNull
  public final TextView tvToCreatePayGroup;

  @NonNull
  public final ImageView vBack;

  @NonNull
  public final TextView vDone;

  @NonNull
  public final TextView vGroupOwnerRules;

  @NonNull
  public final TextView vJoinPriceTitle;

  @NonNull
  public final LinearLayout vPeriodOptions;

  @NonNull
  public final LinearLayout vgPriceEdit;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private SubviewCreateGroup02Binding(@NonNull View rootView, @NonNull CheckBox cbReadAndAgree,
      @NonNull EditText etPrice, @NonNull LinearLayout llFreeGroupTips,
      @NonNull LinearLayout llOwnerRulesHint, @NonNull LinearLayout llPayGroupSetting,
      @NonNull TextView tvContentHint, @NonNull TextView tvGroupType,
      @NonNull TextView tvPeriodDesc, @NonNull TextView tvPriceHint,
      @NonNull TextView tvToCreatePayGroup, @NonNull ImageView vBack, @NonNull TextView vDone,
      @NonNull TextView vGroupOwnerRules, @NonNull TextView vJoinPriceTitle,
      @NonNull LinearLayout vPeriodOptions, @NonNull LinearLayout vgPriceEdit) {
    this.rootView = rootView;
    this.cbReadAndAgree = cbReadAndAgree;
    this.etPrice = etPrice;
    this.llFreeGroupTips = llFreeGroupTips;
    this.llOwnerRulesHint = llOwnerRulesHint;
    this.llPayGroupSetting = llPayGroupSetting;
    this.tvContentHint = tvContentHint;
    this.tvGroupType = tvGroupType;
    this.tvPeriodDesc = tvPeriodDesc;
    this.tvPriceHint = tvPriceHint;
    this.tvToCreatePayGroup = tvToCreatePayGroup;
    this.vBack = vBack;
    this.vDone = vDone;
    this.vGroupOwnerRules = vGroupOwnerRules;
    this.vJoinPriceTitle = vJoinPriceTitle;
    this.vPeriodOptions = vPeriodOptions;
    this.vgPriceEdit = vgPriceEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewCreateGroup02Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the layout is always attached to parent and parent is what bind
    // searches; without a parent there is nothing to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching form of inflate. Its return value is dropped since bind works on parent.
    inflater.inflate(R.layout.subview_create_group02, parent);
    return bind(parent);
  }

  /**
   * The sixteen lookups run in the alphabetical order of their id names, from cb_read_and_agree to
   * vg_price_edit. When several views are absent, the error reports the one that sorts first.
   */
  @NonNull
  public static SubviewCreateGroup02Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.cb_read_and_agree;
      CheckBox cbReadAndAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbReadAndAgree == null) {
        break missingId;
      }

      // The generic result is cast to EditText on assignment. A view with this id but of another
      // class throws ClassCastException here instead of reaching the missing-view error.
      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.ll_free_group_tips;
      LinearLayout llFreeGroupTips = ViewBindings.findChildViewById(rootView, id);
      if (llFreeGroupTips == null) {
        break missingId;
      }

      id = R.id.ll_owner_rules_hint;
      LinearLayout llOwnerRulesHint = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerRulesHint == null) {
        break missingId;
      }

      id = R.id.ll_pay_group_setting;
      LinearLayout llPayGroupSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPayGroupSetting == null) {
        break missingId;
      }

      // Five TextView lookups follow back to back, each reusing the same id variable, so only the
      // most recent assignment survives into the error message.
      id = R.id.tv_content_hint;
      TextView tvContentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHint == null) {
        break missingId;
      }

      id = R.id.tv_group_type;
      TextView tvGroupType = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupType == null) {
        break missingId;
      }

      id = R.id.tv_period_desc;
      TextView tvPeriodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_hint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_to_create_pay_group;
      TextView tvToCreatePayGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvToCreatePayGroup == null) {
        break missingId;
      }

      // vBack is typed ImageView, so any view class that is or extends ImageView satisfies the
      // cast, for example an ImageButton.
      id = R.id.v_back;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_done;
      TextView vDone = ViewBindings.findChildViewById(rootView, id);
      if (vDone == null) {
        break missingId;
      }

      id = R.id.v_group_owner_rules;
      TextView vGroupOwnerRules = ViewBindings.findChildViewById(rootView, id);
      if (vGroupOwnerRules == null) {
        break missingId;
      }

      id = R.id.v_join_price_title;
      TextView vJoinPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (vJoinPriceTitle == null) {
        break missingId;
      }

      id = R.id.v_period_options;
      LinearLayout vPeriodOptions = ViewBindings.findChildViewById(rootView, id);
      if (vPeriodOptions == null) {
        break missingId;
      }

      id = R.id.vg_price_edit;
      LinearLayout vgPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (vgPriceEdit == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The arguments must keep the constructor's
      // order, because many neighbours share the TextView or LinearLayout type and a swap would
      // still compile.
      return new SubviewCreateGroup02Binding(rootView, cbReadAndAgree, etPrice, llFreeGroupTips,
          llOwnerRulesHint, llPayGroupSetting, tvContentHint, tvGroupType, tvPeriodDesc,
          tvPriceHint, tvToCreatePayGroup, vBack, vDone, vGroupOwnerRules, vJoinPriceTitle,
          vPeriodOptions, vgPriceEdit);
    }
    // Runs only after a break, with id still naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
