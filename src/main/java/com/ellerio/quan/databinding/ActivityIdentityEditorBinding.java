/*
 * Binds the activity_identity_editor layout, whose root is a ScrollView. inflate creates the tree
 * and calls bind. bind resolves twelve required children by id and passes them to the private
 * constructor. Any missing child ends bind with a NullPointerException naming the first absent id.
 * The result is a binding whose public fields are all non-null and fixed, reachable alongside the
 * root returned by getRoot.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.IdentityImagesLayout;
import com.ellerio.quan.views.LabelInfoView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityIdentityEditorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final LabelInfoView vBirthday;

  @NonNull
  public final LabelInfoView vCountry;

  @NonNull
  public final LinearLayout vGender;

  @NonNull
  public final LabelInfoView vIdNumber;

  @NonNull
  public final LabelInfoView vIdType;

  @NonNull
  public final IdentityImagesLayout vIdentityImages;

  @NonNull
  public final LabelInfoView vRealName;

  /**
   * Stores the thirteen references without checking them; bind is the only caller and has already
   * rejected nulls.
   */
  private ActivityIdentityEditorBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull MultiStateView msvContainer, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMale, @NonNull XmqToolbar tbBar, @NonNull LabelInfoView vBirthday,
      @NonNull LabelInfoView vCountry, @NonNull LinearLayout vGender,
      @NonNull LabelInfoView vIdNumber, @NonNull LabelInfoView vIdType,
      @NonNull IdentityImagesLayout vIdentityImages, @NonNull LabelInfoView vRealName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.msvContainer = msvContainer;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.tbBar = tbBar;
    this.vBirthday = vBirthday;
    this.vCountry = vCountry;
    this.vGender = vGender;
    this.vIdNumber = vIdNumber;
    this.vIdType = vIdType;
    this.vIdentityImages = vIdentityImages;
    this.vRealName = vRealName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the ScrollView comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A true attachToParent instead triggers addView below,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_identity_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityEditorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing view breaks out, and reaching the return means all twelve lookups
    // found a view.
    missingId: {
      // Each lookup sets id before searching, so after a break id names the view that failed.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      // rb_female and rb_male are separate required lookups. A layout holding only one of them
      // fails bind even though the other is present.
      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.v_birthday;
      LabelInfoView vBirthday = ViewBindings.findChildViewById(rootView, id);
      if (vBirthday == null) {
        break missingId;
      }

      id = R.id.v_country;
      LabelInfoView vCountry = ViewBindings.findChildViewById(rootView, id);
      if (vCountry == null) {
        break missingId;
      }

      id = R.id.v_gender;
      // v_gender is bound as a LinearLayout separate from the two radio buttons; the code does not
      // check whether they sit inside it.
      LinearLayout vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.v_id_number;
      LabelInfoView vIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (vIdNumber == null) {
        break missingId;
      }

      id = R.id.v_id_type;
      LabelInfoView vIdType = ViewBindings.findChildViewById(rootView, id);
      if (vIdType == null) {
        break missingId;
      }

      id = R.id.v_identity_images;
      IdentityImagesLayout vIdentityImages = ViewBindings.findChildViewById(rootView, id);
      if (vIdentityImages == null) {
        break missingId;
      }

      id = R.id.v_real_name;
      LabelInfoView vRealName = ViewBindings.findChildViewById(rootView, id);
      if (vRealName == null) {
        break missingId;
      }

      // Casting to ScrollView assumes the layout's root element; any other root type throws a
      // ClassCastException after all lookups succeed.
      return new ActivityIdentityEditorBinding((ScrollView) rootView, btnSubmit, msvContainer, rbFemale,
          rbMale, tbBar, vBirthday, vCountry, vGender, vIdNumber, vIdType, vIdentityImages,
          vRealName);
    }
    // Example: if v_id_number is missing while the eight views looked up before it exist, id
    // equals R.id.v_id_number here, and the message ends with that resource name. Later absences
    // such as v_real_name are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
