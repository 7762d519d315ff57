/*
 * Binds the activity_special_column layout: a MultiStateView root that also serves as stateView, a
 * column RecyclerView, three images, two text views, a toolbar and two more text views. inflate
 * and bind form one path. bind finds all nine children below the root in a fixed order and
 * constructs the object only when none is missing, so every public field is non-null and stays
 * fixed for the binding's life.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivitySpecialColumnBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView recyclerViewColumn;

  @NonNull
  public final ImageView specialColumnImage1;

  @NonNull
  public final ImageView specialColumnImage2;

  @NonNull
  public final ImageView specialColumnImage3;

  @NonNull
  public final TextView specialColumnText1;

  @NonNull
  public final TextView specialColumnText3;

  /**
   * Points to the root itself, so stateView and getRoot() return one view.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvColumnCreate;

  @NonNull
  public final TextView tvColumnViewRules;

  /**
   * Takes the root and stateView as separate parameters, although bind passes the same view for
   * both.
   */
  private ActivitySpecialColumnBinding(@NonNull MultiStateView rootView,
      @NonNull RecyclerView recyclerViewColumn, @NonNull ImageView specialColumnImage1,
      @NonNull ImageView specialColumnImage2, @NonNull ImageView specialColumnImage3,
      @NonNull TextView specialColumnText1, @NonNull TextView specialColumnText3,
      @NonNull MultiStateView stateView, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvColumnCreate, @NonNull TextView tvColumnViewRules) {
    this.rootView = rootView;
    this.recyclerViewColumn = recyclerViewColumn;
    this.specialColumnImage1 = specialColumnImage1;
    this.specialColumnImage2 = specialColumnImage2;
    this.specialColumnImage3 = specialColumnImage3;
    this.specialColumnText1 = specialColumnText1;
    this.specialColumnText3 = specialColumnText3;
    this.stateView = stateView;
    this.tbBar = tbBar;
    this.tvColumnCreate = tvColumnCreate;
    this.tvColumnViewRules = tvColumnViewRules;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root detached and without layout parameters from a container.
   */
  @NonNull
  public static ActivitySpecialColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and performs any attach itself, so a true flag with a null
   * parent throws from addView.
   */
  @NonNull
  public static ActivitySpecialColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_special_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first, and the first null result breaks out. For example, a missing
   * special_column_image2 stops the search before the text views and tb_bar are tried.
   */
  @NonNull
  public static ActivitySpecialColumnBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.recycler_view_column;
      RecyclerView recyclerViewColumn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColumn == null) {
        break missingId;
      }

      id = R.id.special_column_image1;
      ImageView specialColumnImage1 = ViewBindings.findChildViewById(rootView, id);
      if (specialColumnImage1 == null) {
        break missingId;
      }

      id = R.id.special_column_image2;
      ImageView specialColumnImage2 = ViewBindings.findChildViewById(rootView, id);
      if (specialColumnImage2 == null) {
        break missingId;
      }

      id = R.id.special_column_image3;
      ImageView specialColumnImage3 = ViewBindings.findChildViewById(rootView, id);
      if (specialColumnImage3 == null) {
        break missingId;
      }

      id = R.id.special_column_text1;
      TextView specialColumnText1 = ViewBindings.findChildViewById(rootView, id);
      if (specialColumnText1 == null) {
        break missingId;
      }

      id = R.id.special_column_text3;
      TextView specialColumnText3 = ViewBindings.findChildViewById(rootView, id);
      if (specialColumnText3 == null) {
        break missingId;
      }

      // Cast from the root rather than searched, because ViewBindings.findChildViewById looks only
      // below the root. This step cannot report a missing ID, and a root of another class throws
      // ClassCastException here.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_column_create;
      TextView tvColumnCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnCreate == null) {
        break missingId;
      }

      id = R.id.tv_column_view_rules;
      TextView tvColumnViewRules = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnViewRules == null) {
        break missingId;
      }

      return new ActivitySpecialColumnBinding((MultiStateView) rootView, recyclerViewColumn,
          specialColumnImage1, specialColumnImage2, specialColumnImage3, specialColumnText1,
          specialColumnText3, stateView, tbBar, tvColumnCreate, tvColumnViewRules);
    }
    // id still names the failed lookup, and its resource name supplies the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
