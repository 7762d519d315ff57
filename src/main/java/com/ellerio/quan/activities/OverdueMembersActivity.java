/*
 * Shows a paged list of a group's expired members, opens a removal menu for any row, and keeps the
 * list in step with bus events about removals, exits, admin grants and isolation. MemberViewModel
 * builds a PagedList from MemberDataSourceFactory, and each new MemberDataSource fetches pages
 * from the server keyed by join time and reports LoadState to the activity. The shared members
 * LiveData lets applyMemberChanges edit a copy of the shown list and invalidate the source, after
 * which loadInitial serves that local list instead of calling the server. onCreate must accept a
 * Group before anything reads group, and it registers with the bus only after the view model
 * exists, since every event handler reads viewModel.
 */
package com.ellerio.quan.activities;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.DataSource;
import androidx.paging.ItemKeyedDataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetMembersRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.LoadState;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.views.ListMemberItemView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account.session.MemberOperateDelegate;
import api.ApiResult;
import api.ErrorParser;
import api.events.GroupEventType;
import api.events.MemberChangedEvent;
import api.events.MemberIsolatedEvent;
import api.events.SetAdminEvent;
import app.checkin3.MemberFilter;
import app.checkin3.MemberSortField;
import app.checkin3.SortOrder;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 过期成员管理页面, 可以把过期成员踢出去退圈
 */

public class OverdueMembersActivity extends BaseActivity {
    /**
     * Filled by OverdueMembersActivity_ViewBinding when ButterKnife.bind runs in onCreate, and
     * null before that.
     */
    @BindView(R.id.toolbar)
    XmqToolbar mToolbar;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.container)
    MultiStateView mMultiStateView;

    /**
     * Set only by parseParameter; the event handlers, the adapter and the view model factory all
     * read it, so none of them may run before onCreate has accepted the parameter.
     */
    private Group group;

    /**
     * Hands the group to startWithContext as the activity parameter; onCreate finishes at once
     * unless getParam gives back a Group.
     */
    public static void start(Context context, Group group) {
        startWithContext(
                context,
                OverdueMembersActivity.class,
                group
        );
    }

    /**
     * An updated member of this group only refreshes its row when it is already shown. Members not
     * in the current list are not added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberIsolatedEvent event) {
        if (event.getGroupId() == group.getId()) {
            // Remove is false and update is true, so a shown row is replaced by the event's member
            // and nothing is taken out.
            applyMemberChange(event.getMember(), false, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberChangedEvent event) {
        if (event.getGroupId() != group.getId()) return;
        // Only REMOVE and EXIT matter here; any other change type leaves the list as it is.
        if (event.getType() != GroupEventType.REMOVE && event.getType() != GroupEventType.EXIT) return;

        applyMemberChange(event.getMember(), true, false);
    }

    /**
     * A member of this group made admin is removed from the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetAdminEvent event) {
        if (!event.getGroup().getId().equals(group.getId())) return;

        // Only a grant of admin removes the row; a revoked admin is not added back.
        if (event.isAdmin()) {
            applyMemberChange(event.getMember(), true, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a Group parameter the activity closes before any view is set, so group is never
        // read as null afterwards.
        if (!parseParameter()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_overdue_members);
        ButterKnife.bind(this);

        // The setup steps use the views that ButterKnife.bind has just filled.
        setupToolbar();
        setupRecyclerView();
        setupEmptyRetry();
        setupViewModel();

        // Registration comes last, after viewModel is set, because each onEvent handler ends in
        // applyMemberChanges, which reads viewModel.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps bus events from reaching the handlers of a
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void applyMemberChange(Member member, boolean removeChange, boolean updateChange) {
        // A null member is dropped here; a single member is wrapped in a one-element list so every
        // event shares applyMemberChanges.
        if (member == null) return;

        applyMemberChanges(
                Collections.singletonList(member),
                removeChange,
                updateChange
        );
    }

    /**
     * Edits a copy of the currently shown list, republishes it as the local member list, then
     * invalidates the source so the next loadInitial serves that copy. If both flags are set,
     * removal wins. Members whose id is not in the list are skipped.
     */
    private void applyMemberChanges(List<Member> members, boolean removeChanges, boolean updateChanges) {
        if (CollectionUtils.isEmpty(members)) return;
        // With nothing shown yet there is no list to edit, and the change is dropped.
        if (CollectionUtils.isEmpty(viewModel.pagedList.getValue())) return;

        MemberDataSource dataSource = viewModel.dataSource.getValue();
        // The factory posts each new source asynchronously, so this can still be null before the
        // first one arrives.
        if (dataSource == null) return;

        ArrayList<Member> localOverdueMembers = new ArrayList<>();
        // The edit works on a new list, not on the PagedList the adapter holds.
        localOverdueMembers.addAll(viewModel.pagedList.getValue());

        int removeCount = 0;

        for (Member member : members) {
            // 判断群成员是否在当前清单内
            int find = CollectionUtils.indexOfId(localOverdueMembers, member.getId());

            if (find < 0) continue;

            if (removeChanges) {
                // 成员退群或移除, 应当从当前清单移除该群成员
                removeCount += 1;
                // Removing by index shifts later items, but each member's index is looked up again
                // on the next pass, so the shift does no harm.
                localOverdueMembers.remove(find);
            } else if (updateChanges) {
                // 更新
                localOverdueMembers.set(find, member);
            }

        }

        // Example: three members given with removeChanges true, two of them shown, gives
        // removeCount 2 and a single event with count 2 for this group.
        if (removeCount > 0) {
            // 有人被移除
            EventBus.getDefault().post(new MembersRemovedEvent(removeCount, group.getId()));
        }

        // 新的成员清单
        viewModel.members.setValue(localOverdueMembers);
        // 刷新
        dataSource.invalidate();
    }

    private void setupViewModel() {
        // Scoped to this activity through the factory, so the view model gets the group id and
        // outlives configuration changes.
        viewModel = ViewModelProviders.of(
                this,
                new MemberViewModelFactory(group.getId())
        ).get(MemberViewModel.class);

        // Every new PagedList, including the one built after each invalidate, goes to the adapter,
        // which diffs it against the old one with MEMBER_DIFF_CALLBACK.
        viewModel.pagedList.observe(this, items -> adapter.submitList(items));

        // Maps load states to MultiStateView states. A reload served from the local list posts no
        // state, so the view keeps its last state.
        viewModel.loadState.observe(this, loadState -> {
            if (loadState == null) return;

            switch (loadState) {
                case INIT_LOADING:
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    break;
                case INIT_FAILED:
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    break;
                case INIT_SUCCESS:
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    break;
                case INIT_EMPTY:
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    break;
            }
        });
    }

    private MembersAdapter adapter;

    private void setupRecyclerView() {
        adapter = new MembersAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private boolean parseParameter() {
        Object obj = getParam();

        // A null parameter or any other type fails the instanceof test and gives false.
        if (obj instanceof Group) {
            group = (Group) obj;
            return true;
        }

        return false;
    }

    private void setupEmptyRetry() {
        // The error view is the one shown on INIT_FAILED. Tapping it invalidates the current source,
        // which runs loadInitial again.
        View retryView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);

        assert retryView != null;

        retryView.setOnClickListener(view -> {
            // The source is null until the factory's first create has been delivered, in which
            // case the tap does nothing.
            if (viewModel.dataSource.getValue() != null)
                viewModel.dataSource.getValue().invalidate();
        });
    }

    private void setupToolbar() {
        mToolbar.setOnBackClickListener(this::finish);
    }

    /**
     * A non-static inner class, so it holds the activity; it only passes groupId on. create
     * ignores modelClass and always builds a MemberViewModel.
     */
    private class MemberViewModelFactory implements ViewModelProvider.Factory {
        long groupId;

        MemberViewModelFactory(long groupId) {
            this.groupId = groupId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The unchecked cast holds only because setupViewModel asks for MemberViewModel.class.
            return (T) new MemberViewModel(groupId);
        }
    }

    /**
     * Owns the LiveData shared by the activity and the sources. members and loadState are handed
     * to every source the factory creates, so a local list set by applyMemberChanges outlives each
     * invalidate.
     */
    private static class MemberViewModel extends ViewModel {
        // 当前可显示的成员总清单
        MutableLiveData<List<Member>> members;
        // 分页数据源
        MutableLiveData<MemberDataSource> dataSource;
        // 分页数据
        LiveData<PagedList<Member>> pagedList;
        // 加载状态
        MutableLiveData<LoadState> loadState;

        public MemberViewModel(long groupId) {
            this.loadState = new MutableLiveData<>();
            this.members = new MutableLiveData<>();

            // Pages hold 50 members and the next one is asked for when the user is within 50 of
            // the end. With no initial load size set, Paging asks the first load for three pages,
            // 150 members. Placeholders are off, so unloaded rows are not counted.
            PagedList.Config config = new PagedList.Config.Builder()
                    .setPageSize(MEMBER_PAGE_SIZE)
                    .setPrefetchDistance(MEMBER_PAGE_SIZE)
                    .setEnablePlaceholders(false)
                    .build();

            MemberDataSourceFactory factory = new MemberDataSourceFactory(groupId, loadState, members);
            pagedList = new LivePagedListBuilder<>(factory, config).build();
            // Taken from the factory so the activity can reach the newest source to invalidate it.
            dataSource = factory.dataSource;
        }

    }

    /**
     * Builds a fresh source each time the PagedList is invalidated, because a Paging DataSource
     * cannot be reused after invalidate, and publishes it through dataSource.
     */
    private static class MemberDataSourceFactory extends DataSource.Factory<Long, Member> {
        private androidx.lifecycle.MutableLiveData<OverdueMembersActivity.MemberDataSource> dataSource = new androidx.lifecycle.MutableLiveData<>();
        private androidx.lifecycle.MutableLiveData<LoadState> loadState;
        private long groupId;
        private final androidx.lifecycle.MutableLiveData<List<Member>> members;

        public MemberDataSourceFactory(long groupId, androidx.lifecycle.MutableLiveData<LoadState> loadState, androidx.lifecycle.MutableLiveData<List<Member>> members) {
            this.loadState = loadState;
            this.groupId = groupId;
            this.members = members;
        }

        @Override
        public DataSource<Long, Member> create() {
            OverdueMembersActivity.MemberDataSource source = new OverdueMembersActivity.MemberDataSource(groupId, loadState, members);

            // postValue, not setValue, because the paging builder calls create off the main
            // thread; the value reaches observers on the main thread later.
            dataSource.postValue(source);

            return source;
        }
    }

    /**
     * Keys each member by join time. loadAfter asks for expired members that joined strictly after
     * the last loaded one, in ascending join order, and loadBefore loads nothing, so the list only
     * grows downward.
     */
    private static class MemberDataSource extends ItemKeyedDataSource<Long, Member> {
        private long groupId;

        private final MutableLiveData<LoadState> loadState;
        private final MutableLiveData<List<Member>> members;

        public MemberDataSource(long groupId, MutableLiveData<LoadState> loadState, MutableLiveData<List<Member>> members) {
            this.loadState = loadState;
            this.groupId = groupId;
            this.members = members;
        }

        @Override
        public Long getKey(@NonNull Member item) {
            return item.getJoinTime();
        }

        @Override
        public void loadInitial(@NonNull ItemKeyedDataSource.LoadInitialParams<Long> params, @NonNull ItemKeyedDataSource.LoadInitialCallback<Member> callback) {
            // A non-empty local list becomes the whole first page with no request and no new load
            // state, so the view keeps its last state. An empty or unset list falls through to the
            // server, and later pages continue from its last join time.
            if (!CollectionUtils.isEmpty(members.getValue())) {
                callback.onResult(members.getValue());
                return;
            }

            // Posted before the request so the loading view shows while it runs.
            loadState.postValue(LoadState.INIT_LOADING);

            // Asks for requestedLoadSize expired members from join time 0 up to MEMBERS_END_TIME,
            // oldest first.
            GetMembersRequest request = new GetMembersRequest.GetMembersRequestBuilder(
                    groupId,
                    params.requestedLoadSize,
                    MEMBERS_END_TIME,
                    new GetMembersRequest.GetMembersCallback() {
                        @Override
                        public void onResult(ApiResult error, GetMembersRequest.GetMembersResponse response) {
                            // On failure only INIT_FAILED is posted and callback is not called; a
                            // tap on the error view starts a new source.
                            if (error.isFailed()) {
                                loadState.postValue(LoadState.INIT_FAILED);
                                return;
                            }

                            // An empty result shows the empty view but is still passed on, so the
                            // PagedList is built with no items.
                            loadState.postValue(CollectionUtils.isEmpty(response.getMembers())
                                    ? LoadState.INIT_EMPTY : LoadState.INIT_SUCCESS);

                            callback.onResult(response.getMembers());
                        }
                    }
            ).setBeginTime(0L).setOrder(SortOrder.ASC).setSort(MemberSortField.JOIN_TIME).setScope(MemberFilter.EXPIRED).build();

            RequestTagHandler.instance.sendRequest(this, request);
        }

        @Override
        public void loadAfter(@NonNull ItemKeyedDataSource.LoadParams<Long> params, @NonNull ItemKeyedDataSource.LoadCallback<Member> callback) {
            // params.key is the join time of the last loaded member, and starting at key + 1
            // leaves it out. Example: a last join time of 1000 gives a begin time of 1001.
            GetMembersRequest request = new GetMembersRequest.GetMembersRequestBuilder(
                    groupId,
                    params.requestedLoadSize,
                    MEMBERS_END_TIME,
                    new GetMembersRequest.GetMembersCallback() {
                        @Override
                        public void onResult(ApiResult error, GetMembersRequest.GetMembersResponse response) {
                            if (error.isFailed()) {
                                // A failed page only shows a toast; callback is not called.
                                ToastUtils.show(
                                        ErrorParser.formatWithResult(
                                                R.string.load_more_members_failed,
                                                error
                                        )
                                );
                                return;
                            }

                            callback.onResult(response.getMembers());
                        }
                    }
            ).setBeginTime(params.key + 1).setScope(MemberFilter.EXPIRED).setSort(MemberSortField.JOIN_TIME).setOrder(SortOrder.ASC).build();

            RequestTagHandler.instance.sendRequest(this, request);
        }

        @Override
        public void loadBefore(@NonNull ItemKeyedDataSource.LoadParams<Long> params, @NonNull ItemKeyedDataSource.LoadCallback<Member> callback) {

        }
    }

    /**
     * The bound Member is kept in the row view's tag, so the listeners set once in
     * onCreateViewHolder act on whichever member the row shows at the time.
     */
    private class MembersAdapter extends PagedListAdapter<Member, RecyclerView.ViewHolder> {

        public MembersAdapter() {
            super(MEMBER_DIFF_CALLBACK);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cast relies on the layout's root being a ListMemberItemView.
            ListMemberItemView view = (ListMemberItemView) LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_list_member, parent, false);
            view.setCheckViewVisible(false);
            view.setClassifyNameViewVisible(false);
            view.setOperateViewVisibility(View.VISIBLE);
            view.setIdentity("");
            view.setOnLongClickListener(v -> {
                Member taggedMember = view.getTag() instanceof Member
                        ? (Member) view.getTag() : null;
                // A row with no member in its tag ignores the press and returns false, leaving the
                // long press unhandled.
                if (taggedMember == null) return false;

                showMemberOptions(taggedMember);
                return true;
            });
            view.setOnOperateClickListener(v -> {
                Member taggedMember = view.getTag() instanceof Member
                        ? (Member) view.getTag() : null;
                if (taggedMember == null) return;

                showMemberOptions(taggedMember);
            });
            // An anonymous ViewHolder is enough because the row view carries everything it needs.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Member member = getItem(position);
            ListMemberItemView view = (ListMemberItemView) holder.itemView;
            if (member != null) {
                view.setTag(member);

                view.setAvatar(MemberUtils.getDisplayAvatar(member));
                view.setName(MemberUtils.getDisplayName(group.getId(), member));
            } else {
                view.setTag(null);

                view.setAvatar(MemberUtils.getDisplayAvatar(null));
                view.setName("");
            }
        }

        private void showMemberOptions(Member member) {
            // Reached by both the long press and the operate button, with the activity passed as
            // the first and the last argument.
            new MemberOperateDelegate().showRemoveMenuWithFlag(
                    OverdueMembersActivity.this,
                    group,
                    member,
                    true,
                    OverdueMembersActivity.this
            );
        }
    }

    /**
     * Set in setupViewModel and read by the event handlers and the retry tap.
     */
    private MemberViewModel viewModel;
    private static final int MEMBER_PAGE_SIZE = 50;
    /**
     * The end time the member lists are asked with: far enough ahead to take every member.
     */
    private static final long MEMBERS_END_TIME = 32472144000000L;
    /**
     * Rows match by member id. Contents also need an equal isolation, so an isolation change
     * redraws the row even when equals ignores it.
     */
    private static final DiffUtil.ItemCallback<Member> MEMBER_DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Member>() {
                @Override
                public boolean areItemsTheSame(Member oldItem, Member newItem) {
                    // getId returns an object here, so ids are compared with equals rather than
                    // ==.
                    return oldItem.getId().equals(newItem.getId());
                }

                @Override
                public boolean areContentsTheSame(Member oldItem, Member newItem) {
                    return oldItem.equals(newItem)
                            && oldItem.isIsolated() == newItem.isIsolated();
                }
            };

    /**
     * 成员移除事件
     */
    @Getter
    public static class MembersRemovedEvent {
        /**
         * count is at least 1 whenever this is posted, since applyMemberChanges posts only when
         * removeCount is above zero.
         */
        int count;
        long groupId;

        public MembersRemovedEvent(int count, long groupId) {
            this.count = count;
            this.groupId = groupId;
        }

        public int getCount() {
            return count;
        }

        public long getGroupId() {
            return groupId;
        }
    }
}
