/*
 * Shows one group's topic list for a filter chosen by the hosting activity, which must implement
 * TopicsPager.Host and supply the group, filter, member, task id and search settings. When the
 * view is created, it reads those settings, picks a data source by filter type and builds the
 * presenter around it. It then either loads the first page or refills the presenter from topics
 * the host already holds. The presenter drives the view back through the refresh, load-more and
 * change callbacks, and createState snapshots the list and scroll position for restoring later.
 */
package com.ellerio.quan.fragments.topics;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.state.TopicsState;
import com.ellerio.quan.contracts.TopicsContract;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.models.AccountManager;
import com.ellerio.quan.models.GroupMember;
import com.ellerio.quan.models.Group2;
import com.ellerio.quan.models.Post;
import com.ellerio.quan.models.managers.GroupManager;
import com.ellerio.quan.events.EventAction;
import com.ellerio.quan.events.GroupEvent;
import com.ellerio.quan.mvp.BasePresenter;
import com.ellerio.quan.mvp.MvpView;
import com.ellerio.quan.presenters.PresenterFactory;
import com.ellerio.quan.repositories.topics.DigestTopicsDataSource;
import com.ellerio.quan.repositories.topics.FilteredTopicsDataSource;
import com.ellerio.quan.repositories.topics.TaskTopicsDataSource;
import com.ellerio.quan.repositories.topics.UserTopicsDataSource;
import com.ellerio.quan.utils.ListUtils;
import com.ellerio.quan.utils.ContextUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.views.WatermarkView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主贴列表
 */

public class TopicsFragment extends BaseFragment implements TopicsContract.TopicsView, MvpView {

    /**
     * Holds the host's isFromGroup value, which isFromGroup returns unchanged.
     */
    private boolean flag;
    private TopicsPager.Host host;
    private LinearLayoutManager layoutManager;


    @BindView(R.id.rv_main)
    XmqRecyclerView mRecyclerView;
    @BindView(R.id.srl_main)
    XmqSwipeRefreshLayoutImpl mSwipeRefreshLayout;
    @BindView(R.id.waterMarkView)
    WatermarkView mWaterMarkView;

    private TopicsContract.TopicsPresenter presenter;
    private TopicsAdapter adapter;
    private Group2 group;
    /**
     * Overwritten by the host's filter in readArguments; it decides both the data source and the
     * list title.
     */
    private String filterType = "TYPE_ALL";//主题筛选 类型
    /**
     * Stays empty for filter types that the title switch has no case for.
     */
    private String filterTitle = ""; //当前筛选的描述
    /**
     * The member handed to the user-topics data source.
     */
    private GroupMember source;

    public static TopicsFragment newInstance(Activity activity, TopicsPager.Host host) {
        return createFragment(activity, TopicsFragment.class, host);
    }

    /**
     * Set only at the end of onCreateView, so onEmpty depends on the view having been created.
     */
    private ContextUtils pageHelper;

    @Override
    public BasePresenter getPresenter() {
        return getPresenterInstance();
    }

    @Override
    public String getFilterType() {
        return filterType;
    }

    @Override
    public boolean isFromGroup() {
        return flag;
    }

    @Override
    public void bindPresenter(BasePresenter presenter) {
        setPresenter((TopicsContract.TopicsPresenter) presenter);
    }

    @Override
    public TopicsFragment getFragment() {
        return this;
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setLoadingMore(final boolean loadingMore) {
        mRecyclerView.setLoadingMore(loadingMore);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mRecyclerView.setHasMore(hasMore);
    }

    @Override
    public void notifyDataChanged() {
        // The adapter exists only once setupRecyclerView has run, and that step is skipped when
        // onCreateView returns early.
        if (adapter == null) {
            return;
        }

        adapter.f();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        if (adapter == null) {
            return;
        }

        adapter.b(positionStart, itemCount);
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.b(0);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (mRecyclerView != null) {
            mRecyclerView.b(position);
        }
    }

    @Override
    public void onEmpty() {
        pageHelper.showEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a host of the right type nothing can be configured, so no view is returned.
        host = getAttachedActivity() instanceof TopicsPager.Host ? (TopicsPager.Host) getAttachedActivity() : null;
        if (host == null) {
            return null;
        }
        // This local variable shadows the field and checks the copy cached by GroupManager; a
        // group marked single gets no topic view at all. The field itself is set in readArguments.
        Group2 group = GroupManager.getInstance().getGroup(host.getGroup().getId());
        if (group != null && group.isSingle()) {
            return null;
        }

        // The order matters: the arguments set the filter and group that the presenter uses, the
        // binding supplies the views the setup steps touch, and the presenter must exist before
        // the adapter that receives it.
        readArguments();
        View contentView = inflater.inflate(R.layout.fragment_topics, container, false);
        ButterKnife.bind(this, contentView);
        initPresenter();
        setupRefresh();
        setupRecyclerView();
        updateWaterMark();

        pageHelper = ContextUtils.from(this);
        // A null presenter means no data source matched the filter, so the list is left without
        // loading.
        if (presenter == null) {
            return contentView;
        }
        if (host.needsReload()) {
            presenter.loadFirstPage();
        } else {
            List<Post> posts = host.getTopics();
            presenter.getSearchParams().setScope(host.getSearchScope());
            presenter.getSearchParams().setQuery(host.getSearchQuery());
            presenter.getTopics().addAll(posts);
            presenter.getHotTopics().addAll(host.getHotTopics());
            presenter.restoreCursor(host.getCursor());
            presenter.notifyLoaded(true, true);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded so that a repeated onViewCreated does not register twice, which EventBus
        // rejects; onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ListUtils.unbind(presenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupUpdate(GroupEvent event) {
        for (Group2 updatedGroup : event.getGroups()) {
            // Only UPDATE events for this fragment's group replace the stored group and redraw the
            // watermark; other groups and actions are ignored.
            if (updatedGroup.getId().equals(group.getId()) &&
                    event.getAction() == EventAction.UPDATE) {

                this.group = updatedGroup;
                updateWaterMark();


            }
        }
    }

    public void setPresenter(TopicsContract.TopicsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        presenter = null;
    }

    public TopicsContract.TopicsPresenter getPresenterInstance() {
        return presenter;
    }

    @Override
    public void reloadList() {
        // Passes 0 to the list before asking the presenter to refresh; the refresh needs both the
        // refresh layout and a presenter.
        if (mRecyclerView != null) {
            mRecyclerView.d(0);
        }
        if (mSwipeRefreshLayout != null && presenter != null) {
            presenter.refresh();
        }
    }

    public TopicsState createState() {
        // Returning null here means there is nothing worth saving.
        if (group == null || presenter == null || layoutManager == null) {
            return null;
        }
        /**
         * 只有在滑动到3之后 才保持位置信息
         */
        int firstVisibleItemPosition = layoutManager.r();
        // A negative position from the first query is replaced by the second query's result before
        // the threshold check.
        if (firstVisibleItemPosition < 0) {
            firstVisibleItemPosition = layoutManager.q();
        }

        // Example: with a position of 5 and o() above 2, the state is kept; a position of 2, or an
        // o() of 2 or less, discards it.
        if (layoutManager.o() <= 2 || firstVisibleItemPosition <= 2) {
            return null;
        }

        if (CollectionUtils.isEmptyOrNull(presenter.getTopics())) {
            return null;
        }

        // Each list is copied into a new list pre-filled with nulls of the same size, because
        // Collections.copy needs a destination at least as long as the source. Adding or removing
        // topics in the presenter later then leaves the saved lists unchanged.
        List<Post> normalTopics = new ArrayList<>(Arrays.asList(new Post[presenter.getTopics().size()]));
        Collections.copy(normalTopics, presenter.getTopics());
        List<Post> hotTopics = new ArrayList<>(Arrays.asList(new Post[presenter.getHotTopics().size()]));
        Collections.copy(hotTopics, presenter.getHotTopics());

        return new TopicsState(group.getId(), filterType, normalTopics, hotTopics, firstVisibleItemPosition, host.getSearchQuery(), host.getSearchScope());
    }

    public boolean hasSearchParams() {
        // True only when both the query and the scope are set.
        return (host.getSearchQuery() != null && host.getSearchScope() != null);
    }

    /**
     * Implemented by the activity; the scroll listener in setupRecyclerView looks for it there.
     */
    public interface TopicsListener {
        void onScrolled();

        void onClickFilter();
    }

    private void updateWaterMark() {
        // The watermark text is the current user's id converted to a string.
        if (group.getPolicies().isWatermarkEnabled()) {
            ViewUtils.setVisibilityIfChanged(mWaterMarkView, View.VISIBLE);
            mWaterMarkView.setWatermark("" + AccountManager.getInstance().getUserId());
        } else {
            ViewUtils.setVisibilityIfChanged(mWaterMarkView, View.GONE);
        }
    }

    private void readArguments() {
        group = host.getGroup();
        filterType = host.getFilterType();
        flag = host.isFromGroup();
        source = host.getMember();
        // Maps the filter to the title passed to the adapter; unknown types keep the previous
        // title, which starts empty.
        switch (filterType) {
            case "TYPE_ALL":
                filterTitle = "全部主题";
                break;
            case "TYPE_QUESTION":
                filterTitle = "问答主题";
                break;
            case "TYPE_GROUP_OWNER":
                filterTitle = "只看星主";
                break;
            case "TYPE_NOT_ANSWERD_QUESTION":
                filterTitle = "未回答提问";
                break;
            case "TYPE_FILE":
                filterTitle = "文件主题";
                break;
            case "TYPE_IMAGE":
                filterTitle = "图片主题";
                break;
            case "TYPE_ESSENCE":
                filterTitle = "精华主题";
                break;
            case "TYPE_TASK_AND_SOLUTIONS":
                filterTitle = "作业主题";
                break;
            case "TYPE_TASK":
                filterTitle = "作业题目";
                break;
            default:
                break;
        }
    }

    private void initPresenter() {
        // May be null; only the task-and-solutions filter needs it, and without it that filter
        // gets no data source.
        Long taskId = this.host.getTaskId();
        TopicsContract.TopicsDataSource dataSource = null;
        switch (filterType) {
            case "TYPE_ALL":
                // Only the all-topics filter passes true to its data source.
                dataSource = new FilteredTopicsDataSource(group, true, "all");
                break;
            case "TYPE_ESSENCE":
                dataSource = new DigestTopicsDataSource(group, "digests");
                break;
            case "TYPE_QUESTION":
                dataSource = new FilteredTopicsDataSource(group, false, "questions");
                break;
            case "TYPE_FILE":
                dataSource = new FilteredTopicsDataSource(group, false, "with_files");
                break;
            case "TYPE_IMAGE":
                dataSource = new FilteredTopicsDataSource(group, false, "with_images");
                break;
            case "TYPE_GROUP_OWNER":
                dataSource = new FilteredTopicsDataSource(group, false, "by_owner");
                break;
            case "TYPE_NOT_ANSWERD_QUESTION":
                dataSource = new FilteredTopicsDataSource(group, false, "unanswered_questions");
                break;
            case "TYPE_USER_TOPICS_QUESTION":
                dataSource = new UserTopicsDataSource(group, source, "answers");
                break;
            case "TYPE_TASK":
                dataSource = new FilteredTopicsDataSource(group, false, "tasks");
                break;
            case "TYPE_TASK_AND_SOLUTIONS":
                if (taskId != null) {
                    dataSource = new TaskTopicsDataSource(group, taskId);
                }
                break;
            default:
                Logger.e("TopicsFragment", "mFragmentType error:" + filterType);
                break;
        }
        // An unmatched or incomplete filter leaves presenter null, which onCreateView checks
        // before loading.
        if (dataSource == null) {
            return;
        }
        // The search settings are set on the data source before the presenter exists, so they are
        // in place before onCreateView starts any load.
        dataSource.setQuery(host.getSearchQuery());
        dataSource.setScope(host.getSearchScope());
        presenter = PresenterFactory.Companion.create(this, dataSource, group.getId(), taskId);
        // The binding is registered here and released in onDestroy through ListUtils.unbind.
        ListUtils.bind(this, presenter, dataSource);
    }

    private void setupRefresh() {
        // Swipe refresh and reloadList both end in presenter.refresh, and each skips it when there
        // is no presenter.
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        mSwipeRefreshLayout.setCheckParentScroll(true);
    }

    private void onRefresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    private void setupRecyclerView() {
        // The adapter receives the presenter and the title computed in readArguments, so both
        // earlier steps must already have run.
        adapter = new TopicsAdapter(presenter, host, filterTitle, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnLoadMoreListener(this::loadMore, 2);
        mRecyclerView.a(new RecyclerView.l() {
            // resolved lazily from the hosting activity on the first scroll
            private TopicsListener listener;

            @Override
            public void a(RecyclerView recyclerView, int dx, int dy) {
                // Once cached, the listener is used directly; until the activity is found to
                // implement TopicsListener, scrolls are not reported.
                if (listener != null) {
                    listener.onScrolled();
                } else if (getActivity() instanceof TopicsListener) {
                    listener = (TopicsListener) getActivity();
                    listener.onScrolled();
                }
            }
        });
    }

    private void loadMore() {
        // Called by the load-more listener registered in setupRecyclerView.
        presenter.loadMore();
    }

}
