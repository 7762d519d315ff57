/*
 * Binds activity_view_selected_image, whose root is a RelativeLayout, to six typed child views,
 * among them a Button, a CheckBox, an androidx Toolbar and a PowerViewPager. inflate creates the
 * tree and calls bind, which looks each view up by id under the root in declaration order. If one
 * is absent it throws a NullPointerException naming it; otherwise all six views plus the root go
 * into final fields through the private constructor.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerViewPager;

public final class ActivityViewSelectedImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vSelectWrap;

  @NonNull
  public final RelativeLayout vToolBarWrap;

  @NonNull
  public final PowerViewPager vpImages;

  /**
   * Only bind calls this, after every lookup returned non-null, so each field stays non-null for
   * the life of the binding.
   */
  private ActivityViewSelectedImageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFinish, @NonNull CheckBox cbSelect, @NonNull Toolbar toolbar,
      @NonNull LinearLayout vSelectWrap, @NonNull RelativeLayout vToolBarWrap,
      @NonNull PowerViewPager vpImages) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.cbSelect = cbSelect;
    this.toolbar = toolbar;
    this.vSelectWrap = vSelectWrap;
    this.vToolBarWrap = vToolBarWrap;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewSelectedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSelectedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; the manual addView afterwards
    // keeps the returned view equal to the layout root, and a non-null parent still gives the root
    // its LayoutParams type.
    View root = inflater.inflate(R.layout.activity_view_selected_image, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSelectedImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to Toolbar happens at this assignment: a view of
      // an unrelated class with this id fails with ClassCastException instead of yielding null.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vSelectWrap;
      LinearLayout vSelectWrap = ViewBindings.findChildViewById(rootView, id);
      if (vSelectWrap == null) {
        break missingId;
      }

      id = R.id.vToolBarWrap;
      RelativeLayout vToolBarWrap = ViewBindings.findChildViewById(rootView, id);
      if (vToolBarWrap == null) {
        break missingId;
      }

      id = R.id.vpImages;
      PowerViewPager vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and runs only after all six lookups succeed.
      return new ActivityViewSelectedImageBinding((RelativeLayout) rootView, btnFinish, cbSelect,
          toolbar, vSelectWrap, vToolBarWrap, vpImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
