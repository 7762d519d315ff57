/*
 * Shows the contribution ranking for one ranking id given at launch, with pull-to-refresh and
 * tap-to-retry on the error state. onCreate reads the id from getParam2 and finishes at once
 * unless it is a Long. Otherwise it inflates the layout, wires the views, shows the loading state
 * and calls loadRanking. loadRanking sends one request whose callback fills the list view with the
 * title, update time and groups, then switches the multi-state view between error, empty and
 * content. The pull-to-refresh listener and the retry handler both reuse loadRanking, so the same
 * callback also stops the refresh spinner.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.GroupRanklist;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupContributionRankListRequest;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.PartnerRankingListView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import java.util.List;

import api.ApiResult;
import api.ErrorParser;

/**
 * 伙伴排名详情页。
 */

public class PartnerRankingActivity extends BaseActivity {


    private XmqSwipeRefreshLayoutImpl swipeRefreshLayout;
    private MultiStateView multiStateView;
    private PartnerRankingListView rankingListView;

    /**
     * Set only by readRankingId, which runs before any request is sent; loadRanking passes it to
     * the request builder.
     */
    private long rankingId;


    private void initViews() {
        XmqToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        multiStateView = findViewById(R.id.multi_state_view);

        rankingListView = findViewById(R.id.partner_ranking_list_view);

        swipeRefreshLayout.setTargetScrollView(rankingListView);
        // A pull refresh simply sends the request again. The spinner stays on until the request
        // callback turns it off.
        swipeRefreshLayout.setOnRefreshListener(this::loadRanking);

        // The multi-state view may have no error view, so the retry listener is set only when one
        // exists.
        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (errorView != null) {
            errorView.setOnClickListener(this::onRetryClick);
        }
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        // Switching to loading first hides the error view while the new request runs.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadRanking();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadRanking() {
        GetGroupContributionRankListRequest.GetGroupContributionRankListRequestOptions options = new GetGroupContributionRankListRequest.GetGroupContributionRankListRequestOptions() {
            @Override
            public void onResult(ApiResult result, GetGroupContributionRankListRequest.GetGroupContributionRankListResponse response) {
                // The callback can arrive after the activity has started finishing, and touching
                // its views then is skipped.
                if (isFinishing()) {
                    return;
                }

                // Only a pull refresh turns the spinner on. The initial load and retry leave it
                // off, so it is cleared only when it is running.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                // On failure, the list keeps whatever data it showed before, but the error state
                // covers it and a toast shows the parsed message.
                if (result.isFailed()) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    ToastUtils.postLong(ErrorParser.getResultMessage(result));
                    return;
                }

                String title = response.getTitle();
                long time = response.getUpdateTime();
                List<GroupRanklist> rankLists = response.getGroups();

                rankingListView.setTitle(title);
                rankingListView.setTime(time);
                rankingListView.setGroups(rankLists);

                // The page counts as empty only when both the title is empty and there are no
                // groups. For example, a title with zero groups still shows the content state.
                if (TextUtils.isEmpty(title) && rankLists.size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            }
        };
        RequestBuilder<GetGroupContributionRankListRequest> builder = new GetGroupContributionRankListRequest.Builder(rankingId, options);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private boolean readRankingId() {
        // Only a boxed Long is accepted. Null or any other type returns false, and onCreate then
        // finishes the activity.
        Object o = getParam2();
        if (o instanceof Long) {
            rankingId = (long) o;
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing before setContentView means initViews and the request never run without a
        // valid id.
        if (!readRankingId()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_partner_ranking);
        initViews();

        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadRanking();
    }

    //----------------------------------处理Activity跳转逻辑---------------------------------------

    public static void start(Context context, Long rankingId) {
        // The id is handed to startWithContext, and onCreate finishes unless getParam2 later
        // yields a Long.
        startWithContext(context, PartnerRankingActivity.class, rankingId);
    }
}
