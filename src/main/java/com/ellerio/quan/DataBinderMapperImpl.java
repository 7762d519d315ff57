/*
 * Maps the two layouts of this module to their binding classes for the data binding runtime. A
 * layout resource id is first turned into a local id through INTERNAL_LAYOUT_ID_LOOKUP, and the
 * root view's tag must then equal the expected string before the binding is built. getLayoutId and
 * convertBrIdToString answer the reverse lookups from the two inner tables. collectDependencies
 * names the library mappers that are consulted alongside this one.
 */
package com.ellerio.quan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ellerio.quan.databinding.ActivityPickGroupsViewStateBindingImpl;
import com.ellerio.quan.databinding.ActivityProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means a
   * layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYPICKGROUPSVIEWSTATE = 1;

  private static final int LAYOUT_ACTIVITYPROFILE = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ellerio.quan.R.layout.activity_pick_groups_view_state, LAYOUT_ACTIVITYPICKGROUPSVIEWSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ellerio.quan.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with no tag throws RuntimeException, and a tag that differs from the
      // expected string throws IllegalArgumentException. Unknown layouts return null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPICKGROUPSVIEWSTATE: {
          if ("layout/activity_pick_groups_view_state_0".equals(tag)) {
            return new ActivityPickGroupsViewStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_groups_view_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Null or unknown tags give 0, the same value used for "no layout".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Null or empty arrays give null. The switch has no cases, so every layout also gives null once
   * its first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 to 3 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cardState");
      sKeys.put(2, "listState");
      sKeys.put(3, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root tag string.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_pick_groups_view_state_0", com.ellerio.quan.R.layout.activity_pick_groups_view_state);
      sKeys.put("layout/activity_profile_0", com.ellerio.quan.R.layout.activity_profile);
    }
  }
}
