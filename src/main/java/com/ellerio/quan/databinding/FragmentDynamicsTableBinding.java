/*
 * Binds the fragment_dynamics_table layout: a LinearLayout root with two TabView tabs and a
 * PowerViewPager. Each construction path runs bind, which resolves the three children in order and
 * returns an instance only if all of them exist. Otherwise it throws with the first missing id.
 * Fields are final, so a binding always refers to the views found when it was created.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerViewPager;
import com.ellerio.quan.views.TabView;

public final class FragmentDynamicsTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * vDynamic and vRelated share the TabView type but are distinct ids, so each is looked up and
   * checked on its own.
   */
  @NonNull
  public final TabView vDynamic;

  @NonNull
  public final TabView vRelated;

  @NonNull
  public final PowerViewPager viewPager;

  private FragmentDynamicsTableBinding(@NonNull LinearLayout rootView, @NonNull TabView vDynamic,
      @NonNull TabView vRelated, @NonNull PowerViewPager viewPager) {
    this.rootView = rootView;
    this.vDynamic = vDynamic;
    this.vRelated = vRelated;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicsTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; callers add getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicsTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still shapes layout params, and
    // addView below attaches when the flag is set.
    View root = inflater.inflate(R.layout.fragment_dynamics_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicsTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.v_dynamic;
      TabView vDynamic = ViewBindings.findChildViewById(rootView, id);
      if (vDynamic == null) {
        break missingId;
      }

      id = R.id.v_related;
      TabView vRelated = ViewBindings.findChildViewById(rootView, id);
      if (vRelated == null) {
        break missingId;
      }

      id = R.id.view_pager;
      PowerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All three lookups succeeded; the LinearLayout cast requires the layout's root element to
      // have that type.
      return new FragmentDynamicsTableBinding((LinearLayout) rootView, vDynamic, vRelated,
          viewPager);
    }
    // If both tabs are present but view_pager is not, id holds R.id.view_pager and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
