/*
 * Binds the activity_sensors_data_test layout, whose root is a ScrollView, to its single required
 * XmqToolbar. inflate creates the tree and defers to bind, which throws if tb_bar is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivitySensorsDataTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivitySensorsDataTestBinding(@NonNull ScrollView rootView, @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorsDataTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays unattached, with no layout params taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorsDataTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sensors_data_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorsDataTestBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // With only one required view, a break here can only come from tb_bar, so the message always
    // names that id.
    missingId: {
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root class throws ClassCastException.
      return new ActivitySensorsDataTestBinding((ScrollView) rootView, tbBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
