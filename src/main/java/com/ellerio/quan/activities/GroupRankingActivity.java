/*
 * Shows one of three group ranking lists (weekly, paid-liveness or free-liveness), chosen by the
 * LivenessCheckCycle passed as the start parameter. onCreate rejects a missing type, draws the
 * window under a transparent status bar, wires the views, and requests the matching list from the
 * server. Pull-to-refresh repeats that request, and each response callback switches the state view
 * to content and fills the list. A scroll listener fades the header title in as the list's own
 * title slides under the header. Double-tapping the header scrolls the list back to the top.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupsLivenessRankingListRequest;
import com.ellerio.quan.network.apireq.request.GetGroupsWeeksRankingListRequest;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.DeviceInfo;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.GroupRankingListView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import java.util.List;

import api.ApiResult;
import api.ErrorParser;

import app.checkin3.GroupType;
import app.checkin3.LivenessCheckCycle;

public class GroupRankingActivity extends BaseActivity {

    private MultiStateView stateView;
    private XmqSwipeRefreshLayoutImpl swipeRefreshLayout;
    private View headerView;
    private TextView titleTextView;
    private GroupRankingListView rankingListView;

    /**
     * Set only by parseParam. It picks the title, the window background and which request
     * loadRanking sends.
     */
    private LivenessCheckCycle rankType;

    /**
     * Time in milliseconds of the previous header tap, used to detect a double tap. It starts at
     * 0, so the first tap never scrolls.
     */
    private long lastScrollToTopTime;

    public static void start(Context context, LivenessCheckCycle rankType) {
        startWithContext(context, GroupRankingActivity.class, rankType);
    }

    /**
     * Fades the header title in as the list title moves up behind the header. Alpha is 0 while the
     * list title is below bottomLimit, 1 once it is above topLimit, and linear in between.
     * Example: header at screen y 0 with height 200, 3dp = 9px, list title height 50. Then
     * bottomLimit = 191 and topLimit = 141, so a list title at y 166 gives alpha (191-166)/50 =
     * 0.5.
     */
    private void updateTitleAlpha() {
        View listTitleView = rankingListView.getTitleView();
        // Returning on a zero title height also prevents a divide by zero below, because
        // bottomLimit - topLimit equals that height.
        if (listTitleView == null || listTitleView.getHeight() == 0 || headerView.getHeight() == 0) {
            return;
        }

        int headerY = ViewUtils.getScreenY(headerView);
        int listTitleY = ViewUtils.getScreenY(listTitleView);
        // The 3dp offset is truncated to an int before the header height is added.
        int bottomLimit = (int) (headerY - DensityUtils.dpToPx(3.0f)) + headerView.getHeight();
        int topLimit = bottomLimit - listTitleView.getHeight();
        if (listTitleY > bottomLimit) {
            titleTextView.setAlpha(0.0f);
        } else if (listTitleY < topLimit) {
            titleTextView.setAlpha(1.0f);
        } else { // topLimit <= listTitleY <= bottomLimit
            titleTextView.setAlpha((bottomLimit - listTitleY) * 1.0f / (bottomLimit - topLimit));
        }
    }    
    
    private void initViews() {
        stateView = findViewById(R.id.multiState);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        headerView = findViewById(R.id.header_ranking_group);
        titleTextView = findViewById(R.id.title_ranking_group);
        rankingListView = findViewById(R.id.ranking_list_ranking_group);

        // The window is laid out fullscreen by setupWindow, so the header is padded by the status
        // bar height to stay clear of it.
        findViewById(R.id.layout_header_header_ranking_group).setPadding(0, DeviceInfo.getStatusBarHeight(this), 0, 0);
        headerView.setOnClickListener((View v) -> onScrollToTopClick(v));
        findViewById(R.id.back_header_ranking_group).setOnClickListener((View v) -> onBackClick(v));
        findViewById(R.id.retry_button_ranking_group).setOnClickListener((View v)
                -> onRetryClick(v));

        // A rank type outside these three gets an empty title.
        if (rankType == LivenessCheckCycle.WEEKLY) {
            titleTextView.setText(getResources().getString(R.string.weekly_title));
        } else if (rankType == LivenessCheckCycle.PAY_LIVENESS) {
            titleTextView.setText(getResources().getString(R.string.pay_rank_title));
        } else if (rankType == LivenessCheckCycle.FREE_LIVENESS) {
            titleTextView.setText(getResources().getString(R.string.free_rank_title));
        } else {
            titleTextView.setText("");
        }
        // The title starts invisible. updateTitleAlpha raises it only as the list scrolls.
        titleTextView.setAlpha(0.0f);

        swipeRefreshLayout.setTargetScrollView(rankingListView.getRecyclerView());
        swipeRefreshLayout.setOnRefreshListener(() -> loadRanking());

        // The list's refresh action leaves for MainActivity instead of reloading. Reloading is
        // handled by the swipe layout.
        rankingListView.setOnActionListener(new GroupRankingListView.ActionListener() {
            @Override
            public void onRefresh(GroupRankingListView rankingListView) {
                backToMain();
            }

            @Override
            public void onGroupClick(GroupRankingListView rankingListView, Group group) {
                openGroup(group);
            }
        });
    }

    @SensorsDataInstrumented
    private void onScrollToTopClick(View v) {
        // A second tap within 1000 ms of the previous one scrolls to top. The timestamp is updated
        // on every tap, so taps at 5000 and 5600 scroll, while a third tap at 7000 does not.
        if (System.currentTimeMillis() - lastScrollToTopTime < 1000) {
            rankingListView.smoothScrollToTop();
        }
        lastScrollToTopTime = System.currentTimeMillis();
        
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        // Only opens the rank image screen once the list has reached the content state.
        if (stateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT) {
            openRankImage(rankType);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Requests the liveness ranking for paid or free groups. Only the group list is passed on; the
     * weekly date range stays null.
     */
    private void loadPayOrFreeRanking(boolean isPayRanking) {
        GetGroupsLivenessRankingListRequest.RequestParams requestBuilder
                = new GetGroupsLivenessRankingListRequest.RequestParams() {
            @Override
            public void onResult(ApiResult apiResult, GetGroupsLivenessRankingListRequest.Response response) {
                // Skips UI work when the response arrives after the activity has started
                // finishing.
                if (isFinishing()) {
                    return;
                }

                swipeRefreshLayout.setRefreshing(false);
                // Content state is shown even on failure: a toast reports the error and the list
                // receives a null group list.
                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                List<Group> groupList = null;
                if (!apiResult.isFailed()) {
                    groupList = response.getGroups();
                } else {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                }

                rankingListView.setData(rankType, null, null, groupList);
            }
        };
        GetGroupsLivenessRankingListRequest.Builder builder
                = new GetGroupsLivenessRankingListRequest.Builder(requestBuilder);
        builder.setType(isPayRanking ? GroupType.PAY : GroupType.FREE);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    private void loadRanking() {
        // Every rank type other than WEEKLY goes to the liveness request, and only PAY_LIVENESS
        // selects paid groups. So FREE_LIVENESS, and any other value, loads free groups.
        if (rankType == LivenessCheckCycle.WEEKLY) {
            loadWeeklyRanking();
        } else {
            loadPayOrFreeRanking(rankType == LivenessCheckCycle.PAY_LIVENESS);
        }
    }

    /**
     * Requests the weekly ranking of paid groups. On success the list also receives the week's
     * begin and end times, which stay null on failure.
     */
    private void loadWeeklyRanking() {
        GetGroupsWeeksRankingListRequest.BaseBuilder requestBuilder = new GetGroupsWeeksRankingListRequest
                .BaseBuilder() {
            @Override
            public void onResult(ApiResult apiResult, GetGroupsWeeksRankingListRequest.Response response) {
                if (isFinishing()) {
                    return;
                }

                swipeRefreshLayout.setRefreshing(false);
                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                List<Group> groupList = null;
                Long startTime = null;
                Long endTime = null;
                if (apiResult.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    groupList = response.getGroups();
                    startTime = response.getBeginTime();
                    endTime = response.getEndTime();
                }
                rankingListView.setData(rankType, startTime, endTime, groupList);
            }
        };
        GetGroupsWeeksRankingListRequest.Builder builder = new GetGroupsWeeksRankingListRequest
                .Builder(requestBuilder);
        builder.setType(GroupType.PAY);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * Groups found in SimpleGroupListManager open the full group screen. Any other group opens the
     * preview screen.
     */
    private void openGroup(Group group) {
        if (SimpleGroupListManager.getInstance().get(group.getId()) != null) {
            GroupActivity.start(this, group.getId());
        } else {
            GroupPreviewActivity.start(this, group.getId());
        }
    }

    private void backToMain() {
        MainActivity.start(this);
        finish();
    }

    /**
     * rankType stays null when the parameter is missing or of another type, and onCreate then
     * finishes.
     */
    private boolean parseParam() {
        Object param = getParam2();
        if (param instanceof LivenessCheckCycle) {
            rankType = (LivenessCheckCycle) param;
        }
        return rankType != null;
    }

    /**
     * Must run after parseParam, because the background drawable depends on rankType.
     */
    private void setupWindow() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        //noinspection deprecation
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Clears the light-status-bar flag so the status bar icons are drawn light on the ranking
        // background.
        uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The "all" background is the default, used for FREE_LIVENESS and any other non-weekly,
        // non-pay type.
        int windowBgResId = R.drawable.bg_checkin_all_ranking_window_bg;
        if (rankType == LivenessCheckCycle.WEEKLY) {
            windowBgResId = R.drawable.bg_checkin_week_ranking_window_bg;
        } else if (rankType == LivenessCheckCycle.PAY_LIVENESS) {
            windowBgResId = R.drawable.bg_checkin_pay_ranking_window_bg;
        }
        getWindow().setBackgroundDrawableResource(windowBgResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!parseParam()) {
            finish();
            return;
        }

        // Order matters: the window is set up before the layout is inflated, views are found
        // before the scroll listener is attached to the list, and the loading state is shown
        // before the first request.
        setupWindow();
        setContentView(R.layout.activity_group_ranking);
        initViews();
        addScrollListener();

        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadRanking();
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openRankImage(LivenessCheckCycle rankType) {
        if (rankType == null) {
            return;
        }
        RankImageActivity.start(this, rankType);
    }

    private void addScrollListener() {
        // Every scroll step recomputes the title alpha. The scroll-state callback is left empty.
        rankingListView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateTitleAlpha();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }
}
