/*
 * A list fragment for one scope of dynamics (activity feed items), chosen by subclasses through
 * getDynamicsScope. It pages items from the server by creation-time windows: a refresh replaces
 * the list, loadMore appends older items and loadNewest prepends newer ones. Read state combines a
 * persisted per-scope time threshold with per-item ids held in DynamicReadRecorder. Changes in
 * read state and finished loads are announced on EventBus. A click marks the item read and opens a
 * screen chosen by its action and notice type.
 */
package com.ellerio.quan.fragments.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.activities.CommentActivity;
import com.ellerio.quan.activities.ExaminationDetailsActivity;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.GroupMemberRenewalActivity;
import com.ellerio.quan.activities.GuestDescEditorActivity;
import com.ellerio.quan.activities.PartnerRankingActivity;
import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.activities.TopicActivity;
import com.ellerio.quan.activities.TransactionInfoActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.dynamic.CreateTopicDynamic;
import com.ellerio.quan.data.dynamic.Dynamic;
import com.ellerio.quan.data.dynamic.DynamicAction;
import com.ellerio.quan.data.dynamic.DynamicSummary;
import com.ellerio.quan.data.dynamic.ExaminationDynamic;
import com.ellerio.quan.data.dynamic.NoticeDynamicType;
import com.ellerio.quan.data.manager.DynamicsUnreadManager;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.network.apireq.ApiClient;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.request.DynamicsListRequest;
import com.ellerio.quan.network.apireq.request.PartnerRequest;
import com.ellerio.quan.views.DynamicListView;

import fb.DynamicsTabContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kb.ApiErrors;
import com.ellerio.quan.network.apireq.ApiResponse;

import ma.DynamicsActionEvent;
import ma.DynamicsLoadedEvent;
import ma.DynamicsRefreshEvent;
import ma.DynamicsScopeEvent;
import ma.NewestDynamicsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sc.ActivityChecker;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.ThreadUtils;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ToastUtils;

import w9.DynamicReadRecorder;

import na.DynamicsReadEvent;

/**
 * 动态基类.
 */

public abstract class BaseDynamicsFragment extends BaseFragment implements DynamicsTabContent {
    private static final String TAG = "BaseDynamicsFragment";

    // 请求动态列表的时候，每次请求多少个动态.
    private static final int DYNAMICS_GET_COUNT_PER_REFRESH = 20;

    /**
     * Created anew in each onCreateView; every other method assumes it exists, so they must only
     * run after the view has been created.
     */
    private DynamicListView mListView;
    // 用户阅读过的时间戳，=0表示所有都未阅读过.
    private long mAllHadReadTime;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent container nothing is built, the list stays null and no EventBus
        // registration happens.
        if (container == null) return null;

        // The list must exist before the read time is read and onReady runs, since both the data
        // callback and the adapter live on it.
        initViews(container.getContext());

        // Loads the persisted read threshold for this scope's dynamic type, passing the current
        // time as the second argument, before the first load so the first rows are shown with the
        // right read state.
        mAllHadReadTime = DynamicsUnreadManager.INSTANCE.getReadDynamicTime(
                DynamicsUnreadManager.INSTANCE.scopeToDynamicType(getDynamicsScope()), TimeUtils.now());

        // 绑定数据.
        onReady(mListView);
        reload();

        // Registration here is matched by unregistering in onDestroyView, so events reach only a
        // fragment that has a live list.
        EventBus.getDefault().register(this);

        return mListView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicsActionEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicsRefreshEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicsReadEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewestDynamicsEvent event) {
        // Any NewestDynamicsEvent triggers a fetch of items newer than the current top item, or a
        // full reload when the list is empty.
        loadNewest();
    }


    @Override
    public void smoothScrollToTop() {
        if (!ActivityChecker.isAvailable(getActivity())) return;
        mListView.scrollToTop();
    }

    /**
     * 本Fragment关联的动态列表类型.
     */
    protected abstract DynamicsListRequest.DynamicsScope getDynamicsScope();

    /**
     * 初始化布局.
     */
    private void initViews(Context context) {
        mListView = new DynamicListView(context);
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The callback returns the read flag the list uses for each row; it is evaluated against
        // the current threshold, so changing mAllHadReadTime only shows after notifyDataChanged.
        mListView.setOnActionListener(new DynamicListListener());
        // 设置一个动态是否为已读状态.
        mListView.setDataProvideCallback((item, dataItem) -> {
            if (isDynamicRead(dataItem)) {
                return true;
            }
            return false;
        });
        // The list starts in view state 3, the same state onRetry sets before reloading.
        mListView.setViewState(3);
    }

    /**
     * 列表创建完成后调用，默认挂载适配器.
     */
    protected void onReady(DynamicListView listView) {
        // Subclasses that override this must still attach an adapter, or setData in the load
        // callback has nothing to show.
        listView.attachAdapter();
    }

    /**
     * 加载数据.
     */
    protected void reload() {
        // Uses the full window: minTime 0 up to a fixed large upper bound. Because minTime is 0,
        // the response also resets whether load more is enabled.
        loadData(0, 32472144000000L, LoadType.refresh);
    }

    /**
     * 加载新的动态.
     */
    protected void loadNewest() {
        // With nothing loaded there is no top item to anchor on, so the whole list is reloaded
        // instead.
        if (mListView.getDataSize() == 0) {
            reload();
            return;
        }
        // Index 0 is treated as the newest item; adding 1 excludes it. Example: a top item created
        // at 5000 gives a request for 5001 up to the bound.
        long minTime = mListView.getSummary(0).getCreateTime() + 1;
        long maxTime = 32472144000000L;
        loadData(minTime, maxTime, LoadType.loadNewest);
    }

    /**
     * 动态列表是否有未读内容.
     */
    public boolean hasUnread() {
        if (!ActivityChecker.isAvailable(getActivity())) return false;

        // Only loaded items are counted, so unread items not yet paged in do not make this true.
        return getUnreadCount() > 0;
    }

    private int getUnreadCount() {
        int unreadCount = 0;
        int dataCount = mListView.getDataSize();
        for (int i = 0; i < dataCount; i++) {
            // Linear scan over every loaded summary, using the same rule as row rendering.
            if (isDynamicRead(mListView.getSummary(i))) {
                continue;
            }

            unreadCount++;
        }

        return unreadCount;
    }

    /**
     * 设置动态列表所有动态已读.
     */
    public void setAllRead() {
        if (!ActivityChecker.isAvailable(getActivity())) return;

        setAllRead(true);
    }

    private void setAllRead(boolean refreshAdapter) {
        // An empty list has no newest item to take the threshold from, so nothing is marked or
        // saved.
        if (mListView.getDataSize() == 0) return;

        // 所有动态已读.
        DynamicReadRecorder.markAllRead();
        // 记录当前已经读过的最新动态的时间.
        mAllHadReadTime = mListView.getSummary(0).getCreateTime();
        // 保存动态已读时间
        DynamicsListRequest.DynamicsScope scope = getDynamicsScope();
        // Persisted under the scope's dynamic type so the next onCreateView and getAllHadReadTime
        // see the new threshold.
        DynamicsUnreadManager.INSTANCE.setReadDynamicTime(DynamicsUnreadManager.INSTANCE.scopeToDynamicType(scope),
                mAllHadReadTime);
        // The scope event is posted with a delay of 50 rather than at once, like the other
        // DynamicsScopeEvent posts in this file.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new DynamicsScopeEvent(getDynamicsScope()));
            }
        }, 50);

        // The public setAllRead always passes true, so the rows redraw with their new read state.
        if (refreshAdapter) {
            mListView.notifyDataChanged();
        }
    }

    /**
     * 动态是否已读.
     */
    private boolean isDynamicRead(DynamicSummary summary) {
        // Read if created at or before the threshold, or if its id was marked individually.
        // Example: with a threshold of 1000, an item at 900 is read; an item at 1200 is read only
        // if its id was recorded.
        return summary.getCreateTime() <= mAllHadReadTime || DynamicReadRecorder.isRead(summary.getId());
    }

    private class DynamicListListener implements DynamicListView.OnDynamicActionListener {
        @Override
        public void onRefresh(DynamicListView view) {
            reload();
        }

        @Override
        public void onItemClick(DynamicListView view, DynamicSummary dataItem) {
            handleClickItem(dataItem);
        }

        @Override
        public void onLoadMore(DynamicListView view) {
            loadMore();
        }

        @Override
        public void onRetry(DynamicListView view) {
            // The view state is only reset when the list has no header views, matching the error
            // path, which sets state 1 only in that case.
            if (!mListView.hasHeaderViews()) {
                mListView.setViewState(3);
            }
            reload();
        }
    }

    private void loadMore() {
        if (mListView.getDataSize() == 0) {
            reload();
            return;
        }
        long minTime = 0;
        // Asks for everything older than the last loaded item. Example: the last item created at
        // 3000 gives a window of 0 to 2999.
        long maxTime = mListView.getSummary(mListView.getDataSize() - 1).getCreateTime() - 1;
        loadData(minTime, maxTime, LoadType.loadMore);
    }

    /**
     * 加载数据.
     */
    private void loadData(long minTime, long maxTime, LoadType type) {
        // Without an activity the request is dropped with a warning and the list keeps its current
        // state.
        if (getActivity() == null) {
            Logger.w(TAG, "DynamicsFragment getActivity null.");
            return;
        }

        DynamicsListRequest.DynamicsListCallback callback = new DynamicsListRequest.DynamicsListCallback() {
            @Override
            public void onResponse(ApiResponse response, DynamicsListRequest.DynamicsListResponse data) {
                // The response can come after the activity is gone; returning early keeps it from
                // touching the list then.
                if (!ActivityChecker.isAvailable(getActivity())) return;

                // On error the spinners still stop. A loadNewest failure shows no toast, and the
                // list only goes to state 1 when there is nothing, neither items nor headers, to
                // show.
                if (response.hasError()) {
                    // 刷新失败不做提示，只做更新.
                    if (type != LoadType.loadNewest) {
                        ToastUtils.showErrorToast(ApiErrors.getMessage(response));
                    }

                    if (mListView.getDataSize() == 0 && !mListView.hasHeaderViews()) {
                        mListView.setViewState(1);
                    } else {
                        mListView.setViewState(0);
                    }
                    mListView.finishLoadMore();
                    mListView.stopRefreshing();
                    return;
                }
                List<Dynamic> dynamics = data.getDynamics();
                // In the RELATED_OTHER scope, create-topic items whose QA topic has a question but
                // no answer are dropped. The list is copied first so that removing items does not
                // change the response's list.
                if (getDynamicsScope() == DynamicsListRequest.DynamicsScope.RELATED_OTHER) {
                    dynamics = new ArrayList<>(dynamics);
                    Iterator<Dynamic> iterator = dynamics.iterator();
                    while (iterator.hasNext()) {
                        Dynamic dynamic = iterator.next();
                        if (dynamic instanceof CreateTopicDynamic) {
                            CreateTopicDynamic createTopicDynamic = (CreateTopicDynamic) dynamic;
                            Topic topic = createTopicDynamic.getTopic();
                            if (topic instanceof QATopic) {
                                QATopic qaTopic = (QATopic) topic;
                                if (qaTopic.getQuestion() != null && qaTopic.getAnswer() == null) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }

                // True for refresh and loadMore, which both send minTime 0. An empty page,
                // including one emptied by the filter above, turns load more off.
                if (minTime == 0) {
                    // 向下加载无数据，即服务器没有更多的数据.
                    mListView.setLoadMoreEnable(dynamics.size() > 0);
                }

                // Items that fail to convert are left out, so the counts below reflect converted
                // summaries.
                List<DynamicSummary> summaries = convertDynamics(dynamics);
                switch (type) {
                    case refresh:
                        mListView.setData(summaries);
                        // After a refresh replaces the data, a DynamicsScopeEvent with this scope
                        // follows after the delay.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new DynamicsScopeEvent(getDynamicsScope()));
                            }
                        }, 50);
                        break;
                    case loadMore:
                        mListView.appendSummaries(summaries);
                        break;
                    case loadNewest:
                        mListView.prependSummaries(summaries);
                        // Prepended items may be unread, so a scope event follows, as after a
                        // refresh; appending older items posts none.
                        ThreadUtils.postDelayed(() -> postScopeEvent(), 50);
                        break;
                }
                mListView.finishLoadMore();
                mListView.stopRefreshing();

                // Posted after every successful load, whatever its type, once the spinners have
                // stopped.
                EventBus.getDefault().post(new DynamicsLoadedEvent(getDynamicsScope()));
            }

            private void postScopeEvent() {
                EventBus.getDefault().post(new DynamicsScopeEvent(getDynamicsScope()));
            }
        };

        // Each request asks the server for at most 20 items inside the given time window.
        DynamicsListRequest.DynamicsListParams params = new DynamicsListRequest.DynamicsListParams(callback, minTime, maxTime, DYNAMICS_GET_COUNT_PER_REFRESH);
        params.setScope(getDynamicsScope());
        // The fragment is passed along with the request when it is sent to the client.
        ApiClient.instance.getClient().send(this, params.build());
    }

    /**
     * 将 {@link Dynamic} 列表转换为 {@link DynamicSummary} 列表.
     */
    private List<DynamicSummary> convertDynamics(List<Dynamic> dynamics) {
        // Builds a new list; the input is not changed.
        List<DynamicSummary> summaries = new ArrayList<>();
        for (Dynamic item : dynamics) {
            DynamicSummary summary = null;
            try {
                summary = item.toSummary();
            } catch (Exception e) {
                Logger.e(TAG, "Dynamic: " + item + "\n" + Logger.getStackTrace(e));
            }
            if (summary != null) {
                summaries.add(summary);
            }
        }

        return summaries;
    }

    /**
     * Does the same lookup as onCreateView, for callers that have a scope but no fragment
     * instance.
     */
    public static long getAllHadReadTime(DynamicsListRequest.DynamicsScope scope) {
        return DynamicsUnreadManager.INSTANCE.getReadDynamicTime(
                DynamicsUnreadManager.INSTANCE.scopeToDynamicType(scope), TimeUtils.now());
    }

    /**
     * 处理点击动态, 根据动态类型跳转到相应界面.
     */
    private void handleClickItem(DynamicSummary dataItem) {
        if (getActivity() == null) return;

        // 设置单个动态已读.
        if (!DynamicReadRecorder.isRead(dataItem.getId())) {
            DynamicReadRecorder.markRead(dataItem.getId());
            mListView.notifyDataChanged();
            ThreadUtils.postDelayed(() -> {
                EventBus.getDefault().post(new DynamicsScopeEvent(getDynamicsScope()));
            }, 50);
        }

        DynamicAction action = dataItem.getAction();
        // Items without an action are marked read but open nothing.
        if (action == null) {
            return;
        }

        switch (action) {
            case LIKE:
            case REWARD_TOPIC:
            case REWARD_COMMENT:
            case CREATE_TOPIC: {
                TopicActivity.Params params = new TopicActivity.Params(dataItem.getTopicId());
                params.setFromDynamic(true);
                params.setGroupId(dataItem.getGroupId());
                TopicActivity.Companion.start(getActivity(), params);
                break;
            }
            case COMMENT: {
                Long targetCommentId = dataItem.getCommentId();
                Long parentCommentId = dataItem.getParentCommentId();
                // Opens the thread at the parent comment when there is a positive parent id, or
                // else at the comment itself. Example: parent 42 and target 77 give 42; parent
                // null or 0 gives 77.
                Long firstReplyCommentId = (parentCommentId != null && parentCommentId > 0) ? parentCommentId : targetCommentId;
                Long topicId = dataItem.getTopicId();
                Long groupId = dataItem.getGroupId();
                // A missing group id stops navigation with a toast; the comment screen is not
                // opened.
                if (groupId == null) {
                    ToastUtils.showToast("缺少圈子id");
                    return;
                }
                CommentActivity.launch(getActivity(), firstReplyCommentId, targetCommentId, topicId, groupId);
                break;
            }
            case EARN: {
                TransactionInfoActivity.Companion.start(getActivity(), dataItem.getTransactionId());
                break;
            }
            case REWARD_USER: {
                Long groupId = dataItem.getGroupId();
                // With no group id nothing opens and no message is shown.
                if (groupId != null) {
                    GroupActivity.start(getContext(), groupId);
                }
                break;
            }
            case NOTICE:
                NoticeDynamicType noticeType = dataItem.getNoticeType();
                // A notice with no type is only marked read.
                if (noticeType == null) {
                    return;
                }
                Long groupId = dataItem.getGroupId();
                Long topicId = dataItem.getTopicId();
                Long partnerId = dataItem.getPartnerId();
                Long weeklyReportId = dataItem.getReportId();
                String url = dataItem.getUrl();
                switch (noticeType) {
                    case PARTNER_ACCEPTED:
                        if (groupId == null) return;
                        // Without a usable partner id the group page opens directly and no request
                        // is sent.
                        if (partnerId == null || partnerId <= 0) {
                            GroupActivity.start(getContext(), groupId, false);
                            break;
                        }
                        // The mask stays up until the join request answers; an error shows a
                        // toast, otherwise the editor opens with the returned partner.
                        showMaskProgress();
                        PartnerRequest.PartnerCallback callback = new PartnerRequest.PartnerCallback() {
                            @Override
                            public void onResponse(ApiResponse response, PartnerRequest.PartnerResponse data) {
                                if (!ActivityChecker.isAvailable(getActivity())) return;

                                hideMaskProgress();
                                if (response.hasError()) {
                                    ToastUtils.showErrorToast(ApiErrors.getMessage(response));
                                    return;
                                }
                                GuestDescEditorActivity.start(getActivity(), groupId, data.getPartner());
                            }
                        };
                        ApiRequest<PartnerRequest> request = new PartnerRequest.PartnerJoinRequest(groupId, partnerId, callback);
                        ApiClient.instance.getClient().send(this, request.build());
                        break;
                    case SERVICE_EXPIRED://服务过期
                    case SERVICE_WILL_EXPIRE://服务即将过期
                        if (groupId == null) return;
                        // Loads the full group and opens the renewal page if membership needs or
                        // allows renewal, or the group page otherwise; a failure shows the message
                        // as a toast.
                        FullGroupDelegate.INSTANCE.getFullGroup(getActivity(), groupId, new FullGroupDelegate.Callback() {
                            @Override
                            public void onSuccess(Group group, boolean isCache) {
                                boolean needRenewMembership = group.getUserSpecific().isMembershipNeedRenew();
                                boolean canRenewMembership = group.getUserSpecific().isMembershipCanRenew();
                                if (needRenewMembership || canRenewMembership) {
                                    GroupMemberRenewalActivity.start(getContext(), group, null);
                                } else {
                                    GroupActivity.start(getContext(), groupId);
                                }
                            }

                            @Override
                            public void onFailure(@Nullable String message) {
                                ToastUtils.showErrorToast(message);
                            }
                        }, false);
                        break;
                    case PARTNER_DEMOTED: //合伙人降级
                    case GROUP_UPGRADED: //部落升级
                    case JOINED_MESSAGE://加入时消息提醒
                        if (groupId == null) return;
                        GroupActivity.start(getContext(), groupId, false);
                        break;
                    case PARTNER_WEEKLY_REPORTS://合伙人分成周榜
                        // Starts the ranking screen with the report id as given, with no null
                        // check.
                        PartnerRankingActivity.start(getActivity(), weeklyReportId);
                        break;
                    case DIGESTED_TOPIC: {//加精
                        TopicActivity.Params p = new TopicActivity.Params(topicId);
                        p.setFromDynamic(true);
                        p.setGroupId(groupId);
                        TopicActivity.Companion.start(getActivity(), p);
                        break;
                    }
                    case SERVICE_NOTICE:
                        // Opens the notice's url in the in-app browser screen.
                        TBSX5BrowserActivity.start(getActivity(), url);
                        break;
                }
                break;
            case EXAMINE:
                // The summary is turned back into an examination item; if that gives null, nothing
                // opens.
                ExaminationDynamic examinationDynamic = ExaminationDynamic.Builder.toExaminationDynamic(dataItem);
                if (examinationDynamic != null) {
                    ExaminationDetailsActivity.start(getActivity(), examinationDynamic.getExamination(), 0, true);
                }
                break;
        }
    }

    /**
     * Selects how a successful response is applied: refresh replaces the list, loadMore appends
     * and loadNewest prepends.
     */
    private enum LoadType {
        refresh, loadMore, loadNewest
    }
}
