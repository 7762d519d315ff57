/*
 * Binds the activity_zsxq_ucrop layout's LinearLayout root and four required children, a crop
 * button, a back button, a UCropGroupBgView and the uCrop library's UCropView, to typed fields.
 * The two inflate overloads inflate the layout and delegate to bind. bind returns an instance only
 * when every child is present and otherwise throws with the first missing id's name.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.UCropGroupBgView;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityZsxqUcropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCrop;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final UCropGroupBgView vGroupBdDemo;

  /**
   * UCropView comes from the uCrop library, so the layout element with id v_ucrop must be that
   * class or a subclass.
   */
  @NonNull
  public final UCropView vUcrop;

  private ActivityZsxqUcropBinding(@NonNull LinearLayout rootView, @NonNull Button btnCrop,
      @NonNull ImageButton ibBack, @NonNull UCropGroupBgView vGroupBdDemo,
      @NonNull UCropView vUcrop) {
    this.rootView = rootView;
    this.btnCrop = btnCrop;
    this.ibBack = ibBack;
    this.vGroupBdDemo = vGroupBdDemo;
    this.vUcrop = vUcrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZsxqUcropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZsxqUcropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params, while attachment is left to the check
    // below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_zsxq_ucrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZsxqUcropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check stores its id before searching, so leaving the block early keeps the missing
    // view's id for the message.
    missingId: {
      id = R.id.btn_crop;
      Button btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.v_groupBdDemo;
      UCropGroupBgView vGroupBdDemo = ViewBindings.findChildViewById(rootView, id);
      if (vGroupBdDemo == null) {
        break missingId;
      }

      // v_ucrop is checked last, so it is reported only when btn_crop, ib_back and v_groupBdDemo
      // were all found.
      id = R.id.v_ucrop;
      UCropView vUcrop = ViewBindings.findChildViewById(rootView, id);
      if (vUcrop == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityZsxqUcropBinding((LinearLayout) rootView, btnCrop, ibBack, vGroupBdDemo,
          vUcrop);
    }
    // getResourceName resolves the numeric id to its "package:type/entry" name. For example, a
    // missing back button gives a message ending in "id/ib_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
