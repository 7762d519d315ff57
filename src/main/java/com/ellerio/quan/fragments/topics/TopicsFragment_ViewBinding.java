/*
 * Binds the list, refresh layout and watermark views of a TopicsFragment from its inflated layout,
 * and releases them on unbind. All three ids must exist in the tree, since each lookup is required
 * and throws when the view is missing or of another type.
 */
package com.ellerio.quan.fragments.topics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.WatermarkView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public class TopicsFragment_ViewBinding implements Unbinder {
  private TopicsFragment target;

  public TopicsFragment_ViewBinding(TopicsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mRecyclerView'", XmqRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSwipeRefreshLayout'", XmqSwipeRefreshLayoutImpl.class);
    target.mWaterMarkView = Utils.findRequiredViewAsType(source, R.id.waterMarkView, "field 'mWaterMarkView'", WatermarkView.class);
  }

  @Override
  public void unbind() {
    TopicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes a repeated unbind fail at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mWaterMarkView = null;
  }
}
