/*
 * Shows a ranked list of groups fetched by a liveness ranking request, with pull-to-refresh, a
 * tap-to-retry error state and row taps that open each group. loadData sends the request tagged
 * with this activity. Its callback replaces the shared groups list, which the inner adapter reads
 * directly for counts, items and row binding. A MultiStateView switches between loading, error,
 * empty and content, and once any groups are shown, later failures leave them in place. Pending
 * requests are cancelled in onDestroy.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupsLivenessRankingListRequest;
import utils.DraweeUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import java.util.ArrayList;
import java.util.List;

import api.ApiResult;
import api.ErrorParser;

public class GroupRankActivity extends BaseActivity {
  private MultiStateView stateView;
  private XmqSwipeRefreshLayoutImpl refreshLayout;
  private ListView listView;

  /**
   * Reads the groups field of the enclosing activity, so it must be notified after that list
   * changes.
   */
  private ListViewAdapter adapter = new ListViewAdapter();
  private List<Group> groups = new ArrayList<>();

  public static void start(Context context) {
    Intent intent = new Intent(context, GroupRankActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_rank);

    initViews();
    loadData();
  }

  @Override
  protected void onDestroy() {
    // Cancels requests that were sent with this activity as the tag, such as the one from
    // loadData, before teardown.
    RequestTagHandler.instance.cancelRequests(this);

    super.onDestroy();
  }

  private void initViews() {
    XmqToolbar toolbar = findViewById(R.id.tb_bar);
    // Back finishes the activity, and a double tap on the toolbar scrolls the list to its first
    // row.
    toolbar.setOnBackClickListener(this::finish);
    toolbar.setOnDoubleClickListener(this::scrollToTop);

    refreshLayout = findViewById(R.id.srl_main);
    // A pull runs the same loadData as the first load; when rows are already shown, it skips the
    // loading state.
    refreshLayout.setOnRefreshListener(this::loadData);

    listView = findViewById(R.id.lv_groups);
    refreshLayout.setTargetScrollView(listView);

    stateView = findViewById(R.id.msv_container);
    // The error state is set after a failed first load, so tapping that view retries.
    stateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(this::onRetryClick);

    listView.setAdapter(adapter);
  }

  private void scrollToTop(View view) {
    listView.smoothScrollToPosition(0);
  }

  @SensorsDataInstrumented
  private void onRetryClick(View view) {
    loadData();

    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private void loadData() {
    // Moves to loading only when nothing is listed yet, so a refresh keeps the current rows on
    // screen.
    if (groups.isEmpty()) {
      stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    GetGroupsLivenessRankingListRequest.RequestParams callback = new GetGroupsLivenessRankingListRequest.RequestParams() {
      @Override
      public void onResult(ApiResult result, GetGroupsLivenessRankingListRequest.Response response) {
        // Stops the pull-to-refresh spinner for both outcomes, including a first load where no
        // refresh was started.
        refreshLayout.setRefreshing(false);

        if (result.isFailed()) {
          // Keep showing the existing list when a refresh fails
          if (!groups.isEmpty()) {
            return;
          }

          // Only reached when no groups have ever been loaded; the message is shown both as a
          // toast and inside the error view text.
          stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
          ToastUtils.showText(ErrorParser.getResultMessage(result));
          stateView.setErrorViewText(getString(R.string.click_to_reload_after_load_failed,
              ErrorParser.getResultMessage(result)));
          return;
        }

        // An empty result sets the empty state but leaves any earlier groups in the list and adapter.
        if (CollectionUtils.isEmptyOrNull(response.getGroups())) {
          stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
          // Replaces rather than appends, so each successful refresh shows only the latest
          // ranking.
          groups.clear();
          groups.addAll(response.getGroups());
          adapter.notifyDataSetChanged();
          stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
      }
    };

    GetGroupsLivenessRankingListRequest.Builder request = new GetGroupsLivenessRankingListRequest.Builder(callback);
    RequestTagHandler.instance.sendRequest(this, request.build());
  }

  private class ListViewAdapter extends BaseAdapter implements View.OnClickListener {
    @Override
    public int getCount() {
      // Returns 0 for a null list; the count drives which positions getView is asked for.
      return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
      // Positions outside 0..size-1 give null instead of throwing.
      if (position >= 0 && position < groups.size()) {
        return groups.get(position);
      }

      return null;
    }

    @Override
    public long getItemId(int position) {
      // The row id is just its position, so ids change whenever the ranking order changes.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      RankViewHolder viewHolder;

      // A new row stores its holder as the tag and gets the adapter as its click listener, and
      // recycled rows reuse both. onClick therefore finds the holder of whichever group was last
      // bound to that row.
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_rank, parent, false);
        viewHolder = new RankViewHolder(convertView);
        convertView.setTag(viewHolder);
        convertView.setOnClickListener(this);
      } else {
        viewHolder = (RankViewHolder) convertView.getTag();
      }

      // getView is called for positions below getCount, so getItem returns a group here rather
      // than null.
      Group group = (Group) getItem(position);
      viewHolder.bind(group, position);
      return convertView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
      Object tag = v.getTag();

      // A view without a holder tag is only tracked, and no screen opens.
      if (!(tag instanceof RankViewHolder)) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }

      RankViewHolder viewHolder = (RankViewHolder) tag;

      // Groups already known locally open directly, others open as a preview
      if (SimpleGroupListManager.getInstance().get(viewHolder.group.getId()) != null) {
        GroupActivity.start(GroupRankActivity.this, viewHolder.group.getId(), false);
      } else {
        GroupPreviewActivity.start(GroupRankActivity.this, viewHolder.group.getId().longValue());
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  }

  private class RankViewHolder {
    private Group group;

    private TextView rankView;
    private ImageView rankImageView;
    private SimpleDraweeView backgroundView;
    private TextView groupNameView;
    private TextView ownerView;

    private RankViewHolder(View rootView) {
      rankView = rootView.findViewById(R.id.tv_rank);
      rankImageView = rootView.findViewById(R.id.iv_rank);
      backgroundView = rootView.findViewById(R.id.sdv_background);
      groupNameView = rootView.findViewById(R.id.tv_group_name);
      ownerView = rootView.findViewById(R.id.tv_owner);

      DraweeUtils.configure(backgroundView);
    }

    private void bind(Group group, int index) {
      // The holder keeps the bound group so that a click on the row knows which group to open.
      this.group = group;

      backgroundView.setImageURI(GroupUtils.getBackgroundUri(group));
      groupNameView.setText(group.getName());
      ownerView.setText(getResources().getString(R.string.owner_name_format,
          MemberUtils.getDisplayName(group.getOwner())));

      // The first three places show a medal image instead of a number
      if (index >= 3) {
        ViewUtils.setVisibilityIfChanged(rankImageView, View.GONE);
        ViewUtils.setVisibilityIfChanged(rankView, View.VISIBLE);
        // Positions are zero-based, so index 3 shows "4". The empty string forces string
        // concatenation, so setText does not treat the int as a resource id.
        rankView.setText("" + (index + 1));
      } else {
        ViewUtils.setVisibilityIfChanged(rankImageView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(rankView, View.GONE);
        // Index 0 keeps this default first-place image; indexes 1 and 2 switch to the second and
        // third images.
        int rankImage = R.mipmap.ic_group_rank_01;

        if (index == 1) {
          rankImage = R.mipmap.ic_group_rank_02;
        } else if (index == 2) {
          rankImage = R.mipmap.ic_group_rank_03;
        }

        rankImageView.setImageResource(rankImage);
      }

    }
  }
}
