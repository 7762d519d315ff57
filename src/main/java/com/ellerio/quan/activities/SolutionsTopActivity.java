/*
 * Shows the submitted solutions of one task as a ranked list and, when the start user is the
 * session user, a completion summary with a reminder action limited to once a day. The task, user
 * and group ids come from the launch parameter, and onCreate closes the screen if any of them is
 * null. loadData sends the solutions request and, for the owner, the statistics request. Their
 * callbacks fill the shared solutions list and the status views, and the adapter, item listener
 * and like-change handler all index into that same list. Reminder timing is kept in private
 * preferences keyed by the current user and task, and a RemindStore counter limits how often the
 * tip appears.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.SolutionTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetSolutionsRequest;
import com.ellerio.quan.network.apireq.request.GetTasksStatisticsRequest;
import com.ellerio.quan.network.apireq.request.SolutionRemindersRequest;
import api.ApiResult;
import api.ErrorParser;
import api.events.TopicLikeChangedEvent;
import api.events.TopicPublishedEvent;
import app.group.UserProfilePresenter;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.RemindStore;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.TaskTopItemView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SolutionsTopActivity extends BaseActivity {
    /**
     * Launch parameter carrying the three ids. Any of them may be null, which isStartArgsValid
     * rejects.
     */
    private static class StartArgs {
        public Long taskId;

        public Long userId;

        public Long groupId;

        public StartArgs(Long taskId, Long userId, Long groupId) {
            this.taskId = taskId;
            this.userId = userId;
            this.groupId = groupId;
        }
    }

    /**
     * Holds the last reminder send time in epoch milliseconds under the key from getRemindPrefKey.
     * canSendRemind reads it and sendRemind writes it.
     */
    private SharedPreferences prefs;

    private XmqSwipeRefreshLayoutImpl swipeRefreshLayout;

    private MultiStateView stateView;

    private RecyclerView recyclerView;

    private TaskAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * True when the userId from the start arguments equals the session user. It gates the
     * statistics panel, the statistics request, the reminder tip and the toolbar divider.
     */
    private boolean isOwner;

    private Long taskId;

    private Long userId;

    private Long groupId;

    private XmqToolbar toolbar;

    private View remindTipView;

    private View statisticsView;

    private TextView taskStatusView;

    private View sendRemindButton;

    /**
     * Limits the reminder tip to one showing per screen instance, so pull-to-refresh does not
     * raise the stored tip count again.
     */
    private boolean hasShownRemindTip;

    /**
     * Shared by the adapter, item listener and like-change handler, with list index equal to row
     * position. Each successful solutions load clears and refills it.
     */
    private final List<SolutionTopic> solutions = new ArrayList<>();

    private final TaskItemListener itemListener = new TaskItemListener();

    /**
     * The ids travel in a StartArgs object, and onCreate finishes at once if any of them is null.
     */
    public static void start(Context context, Long taskId, Long userId, Long groupId) {
        startWithContext(context, SolutionsTopActivity.class, new StartArgs(taskId, userId, groupId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isStartArgsValid()) {
            finish();
            return;
        }

        // Prefs must be assigned before initViews, which calls canSendRemind and reads them.
        prefs = getSharedPreferences("send_remind_time_prefs", Context.MODE_PRIVATE);
        isOwner = userId.equals(Session.INSTANCE.getUserId());

        setContentView(R.layout.activity_solutions_top);
        initToolbar();
        initViews();

        loadData();
        // From here TopicLikeChangedEvent reaches onEvent on the main thread until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Copies the ids into fields before checking them, so the fields are set even when it returns
     * false. A missing or wrongly typed parameter also returns false.
     */
    private boolean isStartArgsValid() {
        Object o = getParam();
        if (o instanceof StartArgs) {
            StartArgs args = (StartArgs) o;
            taskId = args.taskId;
            userId = args.userId;
            groupId = args.groupId;
            return taskId != null && userId != null && groupId != null;
        }

        return false;
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.tb_bar);
        toolbar.setOnBackClickListener(this::onBackPressed);
        // The toolbar's confirm action opens the task-and-solutions list for this task and group.
        toolbar.setOnConfirmClickListener(this::openTaskList);
        toolbar.setDividerVisible(!isOwner);
    }

    private void initViews() {
        remindTipView = findViewById(R.id.v_remind_tip);
        taskStatusView = findViewById(R.id.tv_task_statue);
        statisticsView = findViewById(R.id.v_statistics);
        sendRemindButton = findViewById(R.id.btn_send_remind);

        swipeRefreshLayout = findViewById(R.id.swipe_drag_layout);
        stateView = findViewById(R.id.msv_container);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout.setTargetScrollView(recyclerView);

        remindTipView.setOnClickListener(this::onRemindTipClick);
        sendRemindButton.setOnClickListener(this::onSendRemindClick);
        swipeRefreshLayout.setOnRefreshListener(this::loadData);

        layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter((adapter = new TaskAdapter()));
        // In the empty state the v_task view opens the editor to post a solution. In the error
        // state a tap anywhere on the error view retries.
        stateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.v_task)
                .setOnClickListener(this::onReplyClick);
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(this::onRetryClick);
        ViewUtils.setVisibilityIfChanged(statisticsView, isOwner ? View.VISIBLE : View.GONE);

        // Starting state before any response: loading view, tip hidden, no status text and the
        // remind button disabled. Its clickable flag follows only the 24-hour rule until
        // statistics arrive.
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        ViewUtils.setVisibilityIfChanged(remindTipView, View.GONE);
        taskStatusView.setText(null);
        ViewUtils.setEnabledIfChanged(sendRemindButton, false);
        ViewUtils.setClickableIfChanged(sendRemindButton, canSendRemind());
    }

    @SensorsDataInstrumented
    private void onRemindTipClick(View view) {
        ViewUtils.setVisibilityIfChanged(remindTipView, View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSendRemindClick(View view) {
        showSendRemindDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReplyClick(View view) {
        goToTopicEditor();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Used for the first load, pull-to-refresh and retry. Non-owners never request statistics, so
     * their remind button is never enabled.
     */
    private void loadData() {
        if (isOwner) {
            loadStatistics();
        }
        loadSolutions();
    }

    private void loadStatistics() {
        // The button stays disabled while the request is in flight and is enabled again on any
        // result, failed or not.
        ViewUtils.setEnabledIfChanged(sendRemindButton, false);
        GetTasksStatisticsRequest.GetTasksStatisticsRequestOptions callback = new GetTasksStatisticsRequest.GetTasksStatisticsRequestOptions() {
            @Override
            public void onResult(ApiResult responseResult, GetTasksStatisticsRequest.GetTasksStatisticsResponse result) {
                // Results that arrive after the screen starts finishing are dropped, so no views
                // are touched.
                if (isFinishing()) {
                    return;
                }
                ViewUtils.setEnabledIfChanged(sendRemindButton, true);

                if (responseResult.isFailed()) {
                    ToastUtils.showToast(ErrorParser.getResultMessage(responseResult));
                    return;
                }

                long unsolvedCount = result.getUnsubmittedCount();
                long solvedCount = result.getSubmittedCount();
                // Float division: solved 3 and unsolved 1 give 0.75. When both counts are 0 the
                // ratio is 0.
                showTaskStatus(solvedCount, solvedCount + unsolvedCount == 0
                        ? 0f : solvedCount * 1.0f / (solvedCount + unsolvedCount));

                // The tip appears only for the owner, at most once per screen, when someone has
                // submitted, and while the stored count for the session user is below 3. Each
                // showing adds one, so stored counts 0, 1 and 2 show it and 3 stops it. A sent
                // reminder sets the count straight to 3.
                if (isOwner && !hasShownRemindTip && solvedCount > 0) {
                    int remindCount = RemindStore.getInstance()
                            .getRemindCount(Session.INSTANCE.getUserId(), 0);
                    if (remindCount < 3) {
                        ViewUtils.setVisibilityIfChanged(remindTipView, View.VISIBLE);
                        hasShownRemindTip = true;
                        RemindStore.getInstance()
                                .setRemindCount(Session.INSTANCE.getUserId(), remindCount + 1);
                    }
                }
                // With no submissions the button stays unclickable even after the day has passed.
                ViewUtils.setClickableIfChanged(sendRemindButton, solvedCount > 0 && canSendRemind());
            }
        };
        GetTasksStatisticsRequest request = new GetTasksStatisticsRequest.Builder(taskId, callback).build();
        RequestTagHandler.instance.sendRequest(this, request);
    }

    private void loadSolutions() {
        GetSolutionsRequest.BaseBuilder callback = new GetSolutionsRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult responseResult, GetSolutionsRequest.Response result) {
                if (isFinishing()) {
                    return;
                }

                // Stops the pull-to-refresh indicator whether the request failed or not.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (responseResult.isFailed()) {
                    ToastUtils.showToast(ErrorParser.getResultMessage(responseResult));
                    stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    return;
                }

                // Only SolutionTopic entries are kept. A null topic list leaves the list empty,
                // which shows the empty state.
                List<Topic> posts = result.getTopics();
                solutions.clear();
                if (posts != null) {
                    for (Topic post : posts) {
                        if (post instanceof SolutionTopic) {
                            solutions.add((SolutionTopic) post);
                        }
                    }
                }
                if (CollectionUtils.isEmptyOrNull(solutions)) {
                    stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // A full refresh, because the whole list was replaced.
                adapter.notifyDataSetChanged();
            }
        };

        GetSolutionsRequest request = new GetSolutionsRequest.Builder(taskId, callback).build();
        RequestTagHandler.instance.sendRequest(this, request);
    }

    /**
     * value is a ratio from 0 to 1. For example, 0.75 becomes 75.0% (one decimal, default locale),
     * and that text is passed with the solved count into the task_status string.
     */
    private void showTaskStatus(long solvedCount, float value) {
        String valueStr = String.format("%.1f%%", value * 100);
        taskStatusView.setText(getString(R.string.task_status, solvedCount, valueStr));
    }

    private void openTaskList() {
        // Fetches the group for groupId from FullGroupManager and hands it, with the task id, to
        // the list screen.
        Group group = FullGroupManager.INSTANCE.getFullGroup(groupId);
        startWithContext(this, TaskAndSolutionsListActivity.class,
                new TaskAndSolutionsListActivity.Param(taskId, group));
    }

    private void showSendRemindDialog() {
        // The 24-hour rule is checked again at tap time, since the clickable flag was set at the
        // last load. If it is too soon, a hint toast appears instead of the dialog.
        if (!canSendRemind()) {
            ToastUtils.showToast(R.string.send_remind_interval_hint);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.send_remind_confirm_message);
        builder.setPositiveButton(R.string.confirm, this::onSendRemindConfirmed);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @SensorsDataInstrumented
    private void onSendRemindConfirmed(DialogInterface dialog, int which) {
        sendRemind();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Request code 1000 is the one onActivityResult checks to react to a published solution.
     */
    private void goToTopicEditor() {
        Group group = FullGroupManager.INSTANCE.getFullGroup(groupId);
        TopicEditorActivity.startForSolution(this,
                group.getId(),
                group.getName(),
                taskId,
                1000,
                false);
    }

    private void sendRemind() {
        // The progress mask stays up until the reminder request returns.
        showMaskProgress();
        SolutionRemindersRequest.SolutionRemindersBaseBuilder callback = new SolutionRemindersRequest.SolutionRemindersBaseBuilder() {
            @Override
            public void onResult(ApiResult responseResult, SolutionRemindersRequest.SolutionRemindersResponse result) {
                // On failure the error toast is shown even while the screen is finishing, but the
                // mask is hidden only when it is not.
                if (responseResult.isFailed()) {
                    if (!isFinishing()) {
                        hideMaskProgress();
                    }
                    ToastUtils.showToast(ErrorParser.getResultMessage(responseResult));
                    return;
                }
                if (isFinishing()) {
                    return;
                }

                hideMaskProgress();
                ToastUtils.showSuccessToast(R.string.send_remind_succeed);
                ViewUtils.setClickableIfChanged(sendRemindButton, false);

                // Recording the send time makes canSendRemind false for this user and task for the
                // next 24 hours. Raising the tip count to 3 stops the reminder tip from showing
                // again.
                prefs.edit().putLong(getRemindPrefKey(), System.currentTimeMillis()).apply();
                int remindCount = RemindStore.getInstance()
                        .getRemindCount(Session.INSTANCE.getUserId(), 0);
                if (remindCount < 3) {
                    RemindStore.getInstance()
                            .setRemindCount(Session.INSTANCE.getUserId(), 3);
                }
            }
        };
        SolutionRemindersRequest request = new SolutionRemindersRequest.SolutionRemindersBuilder(taskId, callback).build();
        RequestTagHandler.instance.sendRequest(this, request);
    }

    /**
     * True when more than one day (86,400,000 ms) has passed since the stored send time. With
     * nothing stored the time is 0, so it is true. A reminder sent at T still gives false at T +
     * 86,400,000 and true one millisecond later.
     */
    private boolean canSendRemind() {
        long lastSendTime = prefs.getLong(getRemindPrefKey(), 0);
        long day = 24 * 60 * 60 * 1000;
        return System.currentTimeMillis() - lastSendTime > day;
    }

    private String getRemindPrefKey() {
        // The key is the session user id, an underscore and the task id, so each user has a
        // separate timer per task.
        return Session.INSTANCE.getUserId() + "_" + taskId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicLikeChangedEvent event) {
        Topic post = event.getTopic();
        int index = -1;
        for (int i = 0; i < solutions.size(); i++) {
            SolutionTopic solution = solutions.get(i);
            if (solution.getId().equals(post.getId())) {
                solution.setLikesCount(post.getLikesCount());
                index = i;
            }
        }

        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A topic returned by the editor started with request code 1000 is broadcast, then the
        // group screen opens and this one closes. Other results, or a payload that is not a Topic,
        // are ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Object args = getResultParam(data);
            if (args instanceof Topic) {
                Topic post = (Topic) args;
                EventBus.getDefault().post(new TopicPublishedEvent(post));
                GroupActivity.start(this, groupId);
                finish();
            }
        }
    }

    /**
     * Maps a tapped row back to its solution through the layout manager's position, which matches
     * the solutions index because the adapter binds in list order.
     */
    private class TaskItemListener implements TaskTopItemView.OnTaskTopItemActionListener {
        @Override
        public void onContainerClick(TaskTopItemView item) {
            int pos = layoutManager.getPosition(item);
            SolutionTopic solution = solutions.get(pos);
            TopicActivity.TopicParam args = new TopicActivity.TopicParam(solution.getId());
            TopicActivity.Companion.start(SolutionsTopActivity.this, args);
        }

        @Override
        public void onAvatarClick(TaskTopItemView item) {
            int pos = layoutManager.getPosition(item);
            SolutionTopic solution = solutions.get(pos);
            Member author = solution.getOwner();
            UserProfilePresenter.Params partner = new UserProfilePresenter.Params(author.getId());
            UserDetailsActivity.Companion.start(SolutionsTopActivity.this, partner);
        }

        @Override
        public void onNameClick(TaskTopItemView item) {
            int pos = layoutManager.getPosition(item);
            SolutionTopic solution = solutions.get(pos);
            Member author = solution.getOwner();
            UserProfilePresenter.Params partner = new UserProfilePresenter.Params(author.getId());
            UserDetailsActivity.Companion.start(SolutionsTopActivity.this, partner);
        }
    }

    private class TaskAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row is a TaskTopItemView, and all rows share the single itemListener.
            TaskTopItemView itemView = new TaskTopItemView(parent.getContext(), null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setOnActionListener(itemListener);
            return new TaskViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
            taskViewHolder.bind(position, solutions.get(position));
        }

        @Override
        public int getItemCount() {
            return solutions.size();
        }
    }

    private class TaskViewHolder extends RecyclerView.ViewHolder {
        private TaskTopItemView itemView;

        public TaskViewHolder(TaskTopItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void bind(int pos, SolutionTopic solution) {
            // The displayed rank is 1-based, so position 0 shows 1.
            this.itemView.setNo(pos + 1);
            itemView.setAvatar(solution.getOwner().getAvatarUrl());
            itemView.setName(solution.getOwner().getName());
            itemView.setDesc(TimeUtils.formatTime("yyyy/MM/dd HH:mm", solution.getCreateTime()));
            // The like count is narrowed to int for display.
            itemView.setLikeCount((int) solution.getLikesCount());
        }
    }
}
