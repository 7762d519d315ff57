/*
 * Shows the signed-in user's groups on the home screen as a two-column grid or a single list, with
 * a header for search, network state, pending applications and draft publishing status.
 * onCreateView binds the views, and then onViewCreated builds the list, header, refresh and
 * toolbar, registers for EventBus and starts the first load. Network callbacks post their results
 * into LiveData fields, and observers tied to the view lifecycle copy those results into the
 * shared GroupAdapter. Long-press dragging reorders groups and sends the new order to the server
 * through GroupOrderDelegate. EventBus events from other screens edit or reload the list, and the
 * fragment unregisters from EventBus in onDestroyView.
 */
package com.ellerio.quan.fragments.main.groups;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.AppliedGroupsActivity;
import com.ellerio.quan.activities.BaseActivity;
import com.ellerio.quan.activities.CreateGroupActivity;
import com.ellerio.quan.activities.DraftsActivity2;
import com.ellerio.quan.activities.LabelGroupActivity;
import com.ellerio.quan.activities.MainActivity;
import com.ellerio.quan.activities.SearchActivity;
import com.ellerio.quan.data.ExampleGroupBean;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.ListDataUiState;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.draft2.Draft;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetAppliedGroupsRequest;
import com.ellerio.quan.network.apireq.request.GetGroupsLivenessRankingListRequest;
import com.ellerio.quan.network.apireq.request.GetGroupsUnreadTopicCountRequest;
import com.ellerio.quan.network.apireq.request.GetGroupsWeeksRankingListRequest;
import com.ellerio.quan.network.apireq.request.GetRecommendedGroupsRequest;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.DeviceVibrationHelper;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MemberLimitDialog;
import com.ellerio.quan.utils.NetworkUtils2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.MainHeaderView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import account.session.GroupListLoader;
import account.session.GroupOrderDelegate;

import analytics.EventTracker;
import analytics.NavigationTab;

import api.ApiResult;
import api.events.EmptyGroupsEvent;
import api.events.GroupChangedEvent2;
import api.events.GroupDataRefreshEvent;
import api.events.GroupEventType;
import api.events.GroupItemChangedEvent;
import api.events.MarkerEventB;
import api.events.SessionEvent2;

import app.cache.UnreadTopicCountCache;
import app.checkin3.GroupType;
import app.checkin3.ViewStyle;
import app.draft.DraftManager;
import app.image.ScrollToTopable;
import app.viewmodel.GroupListViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页的圈子页面。
 */
public class GroupsFragment extends BaseFragment implements ScrollToTopable, MemberLimitDialog.NetworkListener {
    private static final String TAG = "GroupsFragment";
    /**
     * Number of columns in grid style. Items the adapter reports as special view types take the
     * full width by spanning all columns.
     */
    private static final int SPAN_COUNT = 2;
    /**
     * onActivityResult reacts to a result with this code by opening group creation, but only when
     * the session now has a phone number.
     */
    private static final int CREATE_GROUP_AFTER_BIND_PHONE_REQUEST_CODE = 8888;
    /**
     * Count sent with each of the three card requests: the week ranking, the liveness ranking and
     * the personalised recommendations.
     */
    private static final int LOAD_COUNT_PRE_CARD = 3;
    /**
     * Created once in setupRecyclerView. setGroupsDisplayStyle adds both decorations in grid style
     * and removes them in list style.
     */
    private HorizontalDividerItemDecoration mHorizontalDividerItemDecoration;
    private VerticalDividerItemDecoration mVerticalDividerItemDecoration;
    /**
     * One adapter instance for the whole life of the fragment. LiveData observers, drag callbacks
     * and event handlers all change this same object.
     */
    private final GroupAdapter mAdapter = new GroupAdapter();
    @BindView(R.id.rv_groups)
    XmqRecyclerView mRecyclerView;
    @BindView(R.id.srl_main)
    XmqSwipeRefreshLayoutImpl mSwipeRefreshLayout;
    @BindView(R.id.tb_bar)
    XmqToolbar mToolbar;
    @BindView(R.id.app_bar_layout)
    View mAppbarLayout;
    @BindView(R.id.v_create_group)
    View mCreateGroup;
    @BindView(R.id.msv_container)
    MultiStateView mMsvContainer;
    @BindView(R.id.v_header)
    MainHeaderView mHeaderView;

    /**
     * Number of pending applications, filled by reloadAppliedCount and shown as the header's count
     * badge.
     */
    private final MutableLiveData<Integer> mAppliedCount = new MutableLiveData<>();
    /**
     * Set after each full adapter refresh to whether any sticky groups exist. It drives the
     * grey-or-white background of the toolbar, app bar and search box.
     */
    private final MutableLiveData<Boolean> mContainsStickyGroup = new MutableLiveData<>(false);
    private final MutableLiveData<List<Group>> mWeekRankingLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Group>> mLivenessRankingLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Group>> mRecommendedGroupsLiveData = new MutableLiveData<>();
    /**
     * Makes sure EmptyGroupsEvent is posted at most once per fragment instance, however often the
     * list turns empty.
     */
    private boolean mHasPostEmptyGroupEvent;
    /**
     * Built the first time it is needed and then reused, so its click listeners are set up only
     * once.
     */
    private PopupWindow mCreateGroupPopupWindow;
    private GroupListViewModel viewModel;
    /**
     * Set when a header status click opens the drafts screen. The next updateLocalTopicStyle call
     * reads it and clears it.
     */
    private boolean isClickToJumpDraftsActivity = false;
    /**
     * Draft ids the user has already acted on through the header. They are filtered out so the
     * same draft does not raise the header status again.
     */
    private final Set<String> handledSendingTopics = new HashSet<>();
    /**
     * Draft id behind the header status shown now. The header click handlers add it to
     * handledSendingTopics.
     */
    private String currentHandingDraftId = "";
    /**
     * Lets the bundled example groups be appended at most once per fragment instance, even across
     * reloads.
     */
    private boolean isFirst = true;
    /**
     * Never reset, so the reference-group show event is tracked at most once per fragment
     * instance.
     */
    private boolean referenceGroupShowTracked = false;


    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_groups, container, false);
        // Must run before onViewCreated, because every @BindView field used there is filled here.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // 3: 加载中
        mMsvContainer.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // setupRecyclerView runs first because it applies the saved display style to the adapter.
        // updateHeaderStatus further down reads that style.
        setupRecyclerView();
        setupHeaderView();
        setupRefreshLayout();
        setupToolbar();
        setupEmptyView();
        setupErrorView();

        updateHeaderStatus();
        // Balanced by the unregister in onDestroyView, so event handlers only touch views while
        // the view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        observeData();

        // Passing true loads the three recommendation cards together with the groups on first
        // display.
        reloadGroups(true);
        reloadAppliedCount();
    }

    private void observeData() {
        // All observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are attached again on the next onViewCreated.
        mAppliedCount.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(final Integer integer) {
                mHeaderView.updateCountBadge(integer);
            }
        });

        mContainsStickyGroup.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean containsStickyGroup) {
                // 用"灰色"背景显示。
                final boolean useGreyBackGround = containsStickyGroup && !(mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
                mToolbar.setBackgroundColor(useGreyBackGround ? 0xFFF5F6F7 : Color.WHITE);
                mAppbarLayout.setBackgroundColor(useGreyBackGround ? 0xFFF5F6F7 : Color.WHITE);

                mHeaderView.setSearchViewBackground(useGreyBackGround ? R.drawable.bg_viewc2_radius24_elevation3 : R.drawable.bg_viewc2_radius6_elevation3);
                final BaseActivity activity = ActivityUtils.getBaseActivity(getContext());
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).setGroupTabShowGreyBackground(useGreyBackGround);
                }

            }
        });

        // Each ranking LiveData feeds one adapter card setter. Values arrive via postValue from
        // network callbacks and are applied here on the main thread.
        mWeekRankingLiveData.observe(getViewLifecycleOwner(), new Observer<List<Group>>() {
            @Override
            public void onChanged(List<Group> list) {
                mAdapter.setRecommendGroups(list);
            }
        });
        mLivenessRankingLiveData.observe(getViewLifecycleOwner(), new Observer<List<Group>>() {
            @Override
            public void onChanged(List<Group> list) {
                mAdapter.setFeaturedGroups(list);
            }
        });
        mRecommendedGroupsLiveData.observe(getViewLifecycleOwner(), new Observer<List<Group>>() {
            @Override
            public void onChanged(List<Group> list) {
                mAdapter.setRankingGroups(list);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the register in onViewCreated. Events posted later are no
        // longer delivered, because their handlers use views that are gone.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void setupEmptyView() {
        // 2: 空状态
        final View emptyView = mMsvContainer.getView(MultiStateView.VIEW_STATE_EMPTY);
        final View emptyViewCreateButton = emptyView.findViewById(R.id.tv_create);
        // The empty state's create button opens group creation and records GroupListView as the
        // origin.
        emptyViewCreateButton.setOnClickListener(v -> {
            onClickCreateGroup(NavigationTab.GroupListView);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setupErrorView() {
        // 1: 出错状态
        final View errorView = mMsvContainer.getView(MultiStateView.VIEW_STATE_ERROR);
        final View errorViewRetryButton = errorView.findViewById(R.id.tv_retry);
        errorViewRetryButton.setOnClickListener(v -> {
            // Shows the loading state first, so the error view is replaced while the new request
            // runs. The callbacks in reloadGroups then set the final state.
            mMsvContainer.showLoading();
            reloadGroups(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setupRefreshLayout() {
        mSwipeRefreshLayout.setTargetScrollView(mRecyclerView);
        // A pull refresh reloads the groups with their cards, the applied count and the network
        // badge. The cleanup callback in reloadGroups stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            reloadGroups(true);
            reloadAppliedCount();
            checkAndSetNetworkState();
        });
        mSwipeRefreshLayout.setCheckParentScroll(true);
    }

    private void setupToolbar() {
        // 双击回到顶部。
        mToolbar.setOnDoubleClickListener(v -> smoothScrollToTop());

        mCreateGroup.setOnClickListener(v -> {
            showCreateGroupPopupWindow();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    private void showCreateGroupPopupWindow() {
        // Tapping again while the popup is open does nothing, so it is never shown twice.
        if (mCreateGroupPopupWindow != null && mCreateGroupPopupWindow.isShowing()) {
            return;
        }
        if (mCreateGroupPopupWindow == null) {
            final View popupView = LayoutInflater.from(getContext()).inflate(R.layout.main_create_group_popup, null);

            final View outSideView = popupView;
            // The listener sits on the popup's root view, so a tap on the popup outside its two
            // option rows dismisses it.
            outSideView.setOnClickListener(v -> {
                if (mCreateGroupPopupWindow != null && mCreateGroupPopupWindow.isShowing()) {
                    mCreateGroupPopupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            final View createGroupSubView = popupView.findViewById(R.id.createFamilyLinView);
            // Each option does its action and then dismisses the popup. The isShowing check skips
            // the dismiss when the popup is already closed.
            createGroupSubView.setOnClickListener(v -> {
                onClickCreateGroup(NavigationTab.NavigationBar);
                if (mCreateGroupPopupWindow != null && mCreateGroupPopupWindow.isShowing()) {
                    mCreateGroupPopupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            final View joinGroupSubView = popupView.findViewById(R.id.joinFamilyLinView);
            joinGroupSubView.setOnClickListener(v -> {
                LabelGroupActivity.start(getContext());

                if (mCreateGroupPopupWindow != null && mCreateGroupPopupWindow.isShowing()) {
                    mCreateGroupPopupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            mCreateGroupPopupWindow = new PopupWindow(getContext());
            mCreateGroupPopupWindow.setContentView(popupView);
            // An empty ColorDrawable background together with outside-touchable and focusable lets
            // a tap outside the popup close it.
            mCreateGroupPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mCreateGroupPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mCreateGroupPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mCreateGroupPopupWindow.setTouchable(true);
            mCreateGroupPopupWindow.setOutsideTouchable(true);
            mCreateGroupPopupWindow.setFocusable(true);

        }

        // Measuring with both specs set to 0 (unspecified) gives the popup's natural width before
        // it is shown, which the offset below needs.
        mCreateGroupPopupWindow.getContentView().measure(0, 0);

        // 弹窗右边缘比按钮右边缘多出 12.5dp，并向上偏移 7dp。
        final int xOffsetFromRight = mCreateGroupPopupWindow.getContentView().getMeasuredWidth()
                - mCreateGroup.getWidth() + ((int) DensityUtils.dpToPx(12.5f));
        final int yOffset = (int) DensityUtils.dpToPx(7);

        mCreateGroupPopupWindow.showAsDropDown(mCreateGroup, -xOffsetFromRight, -yOffset);

    }

    private void setupRecyclerView() {
        final int largeMargin = DensityUtils.dpToPxInt(getActivity(), 20);
        final int largeHeaderMargin = DensityUtils.dpToPxInt(getActivity(), 16);
        final int compressedMargin = DensityUtils.dpToPxInt(getActivity(), 12);

        // The horizontal spacing is transparent (color 0), and showLastDivider also adds space
        // after the last item.
        mHorizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView recyclerView) {
                        // In grid style, position 0 gets 16dp, positions below half the group
                        // count get 20dp and the rest get 12dp. For example, with 6 groups, 6 / 2
                        // = 3, so positions 1 and 2 get 20dp and positions 3 and up get 12dp. With
                        // 5 groups the integer division gives 2, so only position 1 gets 20dp.
                        if (mAdapter.getStyle() == ViewStyle.GRID_STYLE) {
                            if (position == 0) {
                                return largeHeaderMargin;
                            }
                            if (position < mAdapter.getGroups().size() / 2) {
                                return largeMargin;
                            } else {
                                return compressedMargin;
                            }
                        } else {
                            // In list style every position after the first gets the same 20dp.
                            if (position == 0) {
                                return largeHeaderMargin;
                            }
                            return largeMargin;
                        }

                    }
                })
                .color(0).showLastDivider().build();

        mVerticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(getActivity())
                .size(largeHeaderMargin).color(0)
                .showLastDivider().build();

        // Turning change animations off makes notifyItemChanged and full refreshes rebind in place
        // with no cross-fade.
        final DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        defaultItemAnimator.setChangeDuration(0);
        mRecyclerView.setItemAnimator(defaultItemAnimator);
        // Stays off until the first successful load in reloadGroups turns it on, so the app bar
        // does not react to scrolling while the list is still loading.
        mRecyclerView.setNestedScrollingEnabled(false);

        // The drag helper is attached once. It keeps working after setGroupsDisplayStyle swaps the
        // layout manager, because it is attached to the RecyclerView.
        setupDragAndDrop();

        // The style is stored per user id and defaults to grid when nothing has been saved.
        setGroupsDisplayStyle(AppPrefs.getInstance().getGroupsStyle(Session.INSTANCE.getUserId(), ViewStyle.GRID_STYLE));

        // Scoped to this fragment, so paging state outlives view recreation for as long as the
        // fragment lives.
        viewModel = new ViewModelProvider(this).get(GroupListViewModel.class);
        viewModel.getUiState().observe(getViewLifecycleOwner(), new Observer<ListDataUiState<ExampleGroupBean>>() {
            @Override
            public void onChanged(final ListDataUiState<ExampleGroupBean> exampleGroupBeanListDataUiState) {
                // The view model delivers example groups here, both the bundled ones from
                // reloadGroups and later pages. Loading-more is cleared and has-more is set from
                // each delivery.
                mAdapter.addExampleGroups(exampleGroupBeanListDataUiState.getListData());
                mRecyclerView.setLoadingMore(false);
                mRecyclerView.setHasMore(exampleGroupBeanListDataUiState.getHasMore());
            }
        });

        // The adapter reloads its groups before it is attached, so the first layout already uses
        // current data.
        mAdapter.reloadGroups();
        mAdapter.setOnClearListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // When the adapter reports it was cleared, further paging is switched off.
                mRecyclerView.setHasMore(false);
                return null;
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadMoreListener(new XmqRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The loading flag is raised here and lowered by the uiState observer above once
                // the next page arrives.
                mRecyclerView.setLoadingMore(true);
                viewModel.loadNextPage();
            }
        }, 1);

        // RecyclerView calls this onChanged only for notifyDataSetChanged. Moves and single-item
        // changes do not update the sticky flag.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mContainsStickyGroup.setValue(mAdapter.getSortedStickyGroups().size() > 0);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast matches the layout manager that setGroupsDisplayStyle installs for each
                // style.
                if (mAdapter.getStyle() == ViewStyle.LIST_STYLE){
                    lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }else {
                    lastVisiblePosition = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }

                // Positions from the group count onward are rows after the last group. Tracking
                // fires the first time any of them becomes visible and never again for this
                // fragment instance, since referenceGroupShowTracked is never reset.
                if (lastVisiblePosition >= mAdapter.getGroups().size() && !referenceGroupShowTracked){
                    EventTracker.trackReferenceGroupShow();
                    referenceGroupShowTracked = true;
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

        });

    }

    private void setupDragAndDrop() {
        final ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                // 非圈子条目不可拖动。
                if (!isGroupItem(viewHolder.getItemViewType())) {
                    // Returning 0 gives no movement flags, so ItemTouchHelper never starts a drag
                    // on this holder.
                    return 0;
                }

                // 只允许拖动，不允许滑动。
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                // 把移动交给 adapter，移动成功返回 true，否则返回 false。

                if (!isGroupItem(viewHolder.getItemViewType()) ||
                        !isGroupItem(target.getItemViewType())) {
                    return false;
                }

                // 不能拖动居顶/不居顶的 group 与 不居顶/居顶 的 group 交换位置。
                final GroupStickyHolder stickyViewHolderSource = viewHolder instanceof GroupStickyHolder ? ((GroupStickyHolder) viewHolder) : null;
                final GroupStickyHolder stickyViewHolderTarget = target instanceof GroupStickyHolder ? ((GroupStickyHolder) target) : null;
                if (stickyViewHolderSource != null && stickyViewHolderTarget != null) {
                    // XOR is true only when exactly one side is sticky. For example, sticky source
                    // with non-sticky target gives true ^ false = true, so the move is refused and
                    // the two sections keep their own items.
                    if (stickyViewHolderSource.isSticky() ^ stickyViewHolderTarget.isSticky()) {
                        return false;
                    }
                }

                // The sticky flag comes from the dragged item, whichever holder type it is. The
                // adapter uses it to pick the list in which to move the group.
                final boolean sticky = stickyViewHolderSource != null && stickyViewHolderSource.isSticky();

                final GroupCardViewHolder cardViewHolderSource = viewHolder instanceof GroupCardViewHolder ? ((GroupCardViewHolder) viewHolder) : null;
                final GroupCardViewHolder cardViewHolderTarget = target instanceof GroupCardViewHolder ? ((GroupCardViewHolder) target) : null;
                if (cardViewHolderSource != null && cardViewHolderTarget != null) {
                    if (cardViewHolderSource.isSticky() ^ cardViewHolderTarget.isSticky()) {
                        return false;
                    }
                }
                final boolean stickyCard = cardViewHolderSource != null && cardViewHolderSource.isSticky();

                // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the
                // dragged holder at its new position.
                mAdapter.moveGroup(viewHolder.getAdapterPosition(), target.getAdapterPosition(), sticky || stickyCard);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // 用不到，什么都不做。
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // 启用自带的长按拖动。
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                // 不允许滑动。
                return false;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // 开始拖动时震动并设置背景。
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // During ACTION_STATE_DRAG the holder passed in is the one being dragged, so
                    // it is non-null here.
                    DeviceVibrationHelper.INSTANCE.vibrate();
                    viewHolder.itemView.setBackgroundColor(0xFFDCDCDC);
                    // 拖动时禁止下拉刷新。
                    mSwipeRefreshLayout.setEnableRefresh(false);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // ItemTouchHelper calls this when the drag ends. Refresh is turned back on here
                // after being off for the whole drag.
                super.clearView(recyclerView, viewHolder);
                // 拖动结束时清除背景。
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                mSwipeRefreshLayout.setEnableRefresh(true);

                // The order is uploaded after every drag, including one that moved nothing.
                saveGroupsIndexInCloud();
            }
        };

        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);
    }

    private List<Long> getGroupsIndex() {
        // Group ids in the adapter's current display order. With no groups the list is empty.
        final ArrayList<Long> result = new ArrayList<>();
        if (mAdapter != null) {
            for (Group group : mAdapter.getGroups()) {
                result.add(group.getId());
            }
        }
        return result;
    }

    private List<Long> getStickyGroupsIndex() {
        // Ids of the sticky groups in the adapter's sorted order. It is sent next to the full
        // order so the server can keep the sticky section.
        final ArrayList<Long> result = new ArrayList<>();
        if (mAdapter != null) {
            for (Group group : mAdapter.getSortedStickyGroups()) {
                result.add(group.getId());
            }
        }
        return result;
    }

    private void saveGroupsIndexInCloud() {
        // Sends both orders in one request, tied to this fragment.
        GroupOrderDelegate.create(this)
                .setGroupIds(getGroupsIndex())
                .setStickyGroupIds(getStickyGroupsIndex())
                .execute();
    }

    private void setupHeaderView() {
        mHeaderView.setOnViewClickListener(new MainHeaderView.OnViewClickListener() {
            @Override
            public void onTipClick() {
                // Dismissing the tip turns it off for this user in preferences, so
                // updateExchangeListStyle no longer shows it.
                AppPrefs.getInstance().setShowChangeGroupsViewStateTips(Session.INSTANCE.getUserId(), false);
                mHeaderView.hideHint();
            }

            @Override
            public void onHintClick() {
                // Flips between grid and list, then shows the hint for the new style and saves it
                // for this user.
                setGroupsDisplayStyle(mAdapter.getStyle() == ViewStyle.GRID_STYLE ? ViewStyle.LIST_STYLE : ViewStyle.GRID_STYLE);
                mHeaderView.showStyleHint(mAdapter.getStyle());
                saveGroupsViewState();
                // This fragment subscribes to SessionEvent2 as well, so it gets its own event and
                // applies the same style again. setGroupsDisplayStyle has to stay safe to repeat.
                org.greenrobot.eventbus.EventBus.getDefault().post(
                        new SessionEvent2(TAG, mAdapter.getStyle()));
                // Inside this anonymous listener, this is the listener object and not the
                // fragment, and that is what GroupOrderDelegate.create receives here.
                GroupOrderDelegate.create(this)
                        .setViewStyle(mAdapter.getStyle())
                        .execute();
            }

            @Override
            public void onFirstStatusClick() {
                // Opens the drafts screen and marks the current draft handled. The flag makes the
                // next updateLocalTopicStyle, run from onStart when the user returns, show the
                // temporary status.
                DraftsActivity2.Companion.start(getContext());
                isClickToJumpDraftsActivity = true;
                handledSendingTopics.add(currentHandingDraftId);
            }

            @Override
            public void onFirstSubClick() {
                // The sub action stays on this screen: it marks the draft handled and shows the
                // temporary status at once.
                mHeaderView.showTemporaryStatus();
                handledSendingTopics.add(currentHandingDraftId);
            }

            @Override
            public void onSecondStatusClick() {
                DraftsActivity2.Companion.start(getContext());
                isClickToJumpDraftsActivity = true;
                handledSendingTopics.add(currentHandingDraftId);
            }

            @Override
            public void onSecondSubClick() {
                mHeaderView.showTemporaryStatus();
                handledSendingTopics.add(currentHandingDraftId);
            }

            @Override
            public void onThirdStatusClick() {
                DraftsActivity2.Companion.start(getContext());
                isClickToJumpDraftsActivity = true;
                handledSendingTopics.add(currentHandingDraftId);
            }

            @Override
            public void onSearchClick() {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }

            @Override
            public void onBadgeClick() {
                // Sends the user to the system network settings and hides the offline badge.
                // checkAndSetNetworkState shows the badge again if the device is still offline on
                // the next check.
                NetworkUtils2.openNetworkSettings(getContext());
                mHeaderView.hideBadge();
            }

            @Override
            public void onCountBadgeClick() {
                AppliedGroupsActivity.start(getActivity());
            }
        });
    }

    private void onClickCreateGroup(NavigationTab from) {
        CreateGroupActivity.start(getContext(), from);
    }

    private void saveGroupsViewState() {
        AppPrefs.getInstance().setGroupsStyle(Session.INSTANCE.getUserId(), mAdapter.getStyle());
    }

    private void updateContainerStatus() {
        // A null or empty group list counts as empty.
        final boolean isEmpty = CollectionUtils.isEmptyOrNull(mAdapter.getGroups());
        if (isEmpty) {
            // 2: 空状态
            mMsvContainer.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            // Only the first switch to empty in this fragment instance posts the event. Later
            // empty states only change the view.
            if (!mHasPostEmptyGroupEvent) {
                mHasPostEmptyGroupEvent = true;
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyGroupsEvent());
            }
        } else {
            // 0: 内容
            mMsvContainer.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        // The header scrolls away with content only when groups exist. With no content it stays
        // pinned.
        setHeaderViewScroll(!isEmpty);
    }

    private void updateHeaderStatus() {
        // Only shows the offline badge. Hiding it is left to checkAndSetNetworkState.
        updateNetworkStatus();
        updateExchangeListStyle();
        updateLocalTopicStyle();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CREATE_GROUP_AFTER_BIND_PHONE_REQUEST_CODE == requestCode) {
            // Without a phone number on the session the result is logged and group creation is not
            // opened.
            if (TextUtils.isEmpty(Session.INSTANCE.getAccounts().getPhoneNumber())) {
                Logger2.log(TAG, "phone number empty,can not create group!");
                return;
            }
            onClickCreateGroup(NavigationTab.GroupListView);
        }
    }

    /**
     * 重新加载圈子列表。
     *
     * @param loadLabel 是否同时重新加载榜单和推荐圈子。
     */
    private void reloadGroups(boolean loadLabel) {
        // Uses the application context for the loader, with this fragment passed separately.
        // Results arrive through the callback below.
        GroupListLoader.create(App.getAppContext(), TAG, this)
                .loadGroups(new GroupListLoader.GroupListCallback() {
                    @Override
                    public void onGroupsLoaded(List<? extends Group> groups) {
                        // Stops when the fragment has been destroyed before the response arrived,
                        // because the code below touches views.
                        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                            return;
                        }
                        // The adapter reloads its own data and then does a full refresh. This also
                        // fires the data observer that updates the sticky background flag.
                        mAdapter.reloadGroups();
                        mAdapter.notifyDataSetChanged();
                        // Unread counts are fetched after every successful load, so the badges
                        // match the groups just loaded.
                        loadNewTopicsNum();

                        // 更新推荐的列表(榜、潜、靠)
                        if (loadLabel) {
                            loadWeekRankingList();
                            loadLivenessRankingList();
                            loadRecommendedGroups();
                        }
                        boolean isOwner = false;
                        // isOwner becomes true as soon as any loaded group's owner id matches the
                        // signed-in user.
                        for (int i = 0; i < groups.size(); i++) {
                            if (groups.get(i).getOwner().getId() == Session.INSTANCE.getUserId())
                                isOwner = true;
                        }
                        // Example groups are added only for a user who owns at least one group,
                        // when the preference allows it, and only on the first such load.
                        if (isOwner && AppPrefs.getInstance().isShowExampleGroup() && isFirst) {
                            isFirst = false;
                            Resources resources = App.getAppContext().getResources();
                            // Try-with-resources closes the reader and the raw resource stream
                            // even when parsing fails.
                            try (InputStream inputStream = resources.openRawResource(R.raw.org_demo);
                                 InputStreamReader inputStreamReader = new InputStreamReader(inputStream)) {
                                Gson gson = new Gson();

                                // The TypeToken subclass carries the generic
                                // List<ExampleGroupBean> type, which erasure would otherwise lose,
                                // so Gson builds beans and not maps.
                                List<ExampleGroupBean> list = gson.fromJson(inputStreamReader, new TypeToken<List<ExampleGroupBean>>() {
                                }.getType());

                                // The list goes through the view model, and the uiState observer
                                // in setupRecyclerView then adds it to the adapter.
                                viewModel.appendGroups(list);
                            } catch (IOException e) {
                                Logger2.log(TAG, String.valueOf(e));
                            }
                        }

                        // The empty or content state is picked only after the adapter holds the
                        // new data.
                        updateContainerStatus();

                        // Enabled only after the first successful load (off since
                        // setupRecyclerView).
                        mRecyclerView.setNestedScrollingEnabled(true);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // The error view replaces the content, and the header is pinned, just as
                        // when there is no content.
                        mMsvContainer.showError();
                        mAdapter.notifyDataSetChanged();
                        setHeaderViewScroll(false);
                        // A null or empty message shows no toast.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils2.postShort(errorMessage);
                        }
                    }

                    @Override
                    public void cleanup() {
                        // Runs after success or failure, so the pull-to-refresh spinner stops
                        // either way.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public boolean readyForResult() {
                        return true;
                    }
                });
    }

    @Override
    public void onReceive(@androidx.annotation.Nullable NetworkInfo networkInfo) {
        // MemberLimitDialog calls this whenever the network changes. The listener is registered
        // between onAttach and onDetach.
        checkAndSetNetworkState();
    }

    private void checkAndSetNetworkState() {
        // The listener lives from attach to detach, which is longer than the view, so the header
        // may not be bound yet.
        if (mHeaderView == null) {
            Logger2.log(TAG, "onReceive networkInfo, mHeaderView empty");
            return;
        }
        // Unlike updateNetworkStatus, this both shows and hides the badge.
        if (!NetworkUtils2.isNetworkConnected(getContext())) {
            mHeaderView.showBadge();
        } else {
            mHeaderView.hideBadge();
        }
    }

    private void reloadAppliedCount() {
        final GetAppliedGroupsRequest.Builder builder = new GetAppliedGroupsRequest.Builder(new GetAppliedGroupsRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult result,
                                 GetAppliedGroupsRequest.GetAppliedGroupsResult response) {
                // Failed requests leave the previous count. postValue lets the callback thread
                // publish, and the observer updates the badge on the main thread.
                if (result.isSucceed()) {
                    mAppliedCount.postValue(response.getGroups().size());
                }
            }
        });
        // Sent through RequestTagHandler with this fragment, like every request in this class.
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    @Override
    public void smoothScrollToTop() {
        // The scroll is skipped while the view is not bound.
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }


    /**
     * 设置想要的显示风格。
     */
    public void setGroupsDisplayStyle(final ViewStyle style) {
        // A null style is ignored and leaves the current layout as it is.
        if (style == null) {
            return;
        }
        // The adapter gets the style first, so the span lookup and view-type choices below already
        // use the new style.
        mAdapter.setStyle(style);
        switch (style) {
            case GRID_STYLE:
                // Grid padding is 20dp left, 6dp top and 4dp right. The vertical decoration adds
                // 16dp after each column.
                final int topPadding = DensityUtils.dpToPxInt(getActivity(), 6);
                final int leftPadding = DensityUtils.dpToPxInt(getActivity(), 20);
                final int rightPadding = DensityUtils.dpToPxInt(getActivity(), 4);
                mRecyclerView.setPadding(leftPadding, topPadding,
                        rightPadding, 0);
                final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Positions the adapter marks as special, such as cards, span both
                        // columns, and every other item takes one.
                        return mAdapter.isSpecialViewType(position) ? SPAN_COUNT : 1;
                    }
                });
                mRecyclerView.setLayoutManager(layoutManager);

                // Both decorations are removed before being added, so applying grid style again
                // never stacks duplicate spacing.
                mRecyclerView.removeItemDecoration(mHorizontalDividerItemDecoration);
                mRecyclerView.removeItemDecoration(mVerticalDividerItemDecoration);
                mRecyclerView.addItemDecoration(mHorizontalDividerItemDecoration);
                mRecyclerView.addItemDecoration(mVerticalDividerItemDecoration);
                break;
            case LIST_STYLE:
                // List style drops the padding and both decorations, so its rows rely only on
                // their own layouts.
                mRecyclerView.setPadding(0, 0, 0, 0);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecyclerView.removeItemDecoration(mHorizontalDividerItemDecoration);
                mRecyclerView.removeItemDecoration(mVerticalDividerItemDecoration);
                break;
            default:
                break;
        }
        // The style hint may change or turn off for good after a switch.
        updateExchangeListStyle();

        mRecyclerView.postInvalidate();

        // A full refresh rebinds every holder for the new style. It also fires the adapter
        // observer that works out the background colour again, now with the new layout manager.
        mAdapter.notifyDataSetChanged();
    }

    private static boolean isGroupItem(final int viewType) {
        // A group item is any view type the adapter treats as list-like. Only those can be dragged
        // or act as drop targets.
        return GroupAdapter.isListLikeStyle(viewType);
    }

    private void updateExchangeListStyle() {
        // The hint is skipped for 9 or fewer groups, so for example it appears only from 10 groups
        // on.
        if (SimpleGroupListManager.getInstance().getCount() <= 9) {
            return;
        }
        // The per-user preference defaults to true, so the tip shows until it is dismissed or
        // cleared below.
        if (!AppPrefs.getInstance().isShowChangeGroupsViewStateTips(
                Session.INSTANCE.getUserId(), true)) {
            return;
        }

        // In list style the preference is cleared right away but the hint still shows this once.
        // In grid style it keeps showing until dismissed.
        if (mAdapter.getStyle() == ViewStyle.LIST_STYLE) {
            AppPrefs.getInstance().setShowChangeGroupsViewStateTips(
                    Session.INSTANCE.getUserId(), false);
        }
        mHeaderView.showStyleHint(mAdapter.getStyle());
    }

    private void updateNetworkStatus() {
        final boolean isNetworkConnected = NetworkUtils2.isNetworkConnected(getContext());
        if (!isNetworkConnected) {
            mHeaderView.showBadge();
        }
    }

    private void updateLocalTopicStyle() {
        // After returning from the drafts screen the temporary status is shown once, and the flag
        // is cleared so the next call queries drafts again.
        if (isClickToJumpDraftsActivity) {
            mHeaderView.showTemporaryStatus();
            isClickToJumpDraftsActivity = false;
        } else {
            List<Draft<?>> publishingDraft = DraftManager.Companion.getInstance(null).queryDrafts(null, Draft.StatusType.PUBLISHING, null, null);
            List<Draft<?>> failedTopics = DraftManager.Companion.getInstance(null).queryDrafts(null, Draft.StatusType.PUBLISH_FAILED, null, null);

            // Null draft ids become empty strings and are dropped, as are already handled ids.
            // blockingGet returns at once because no scheduler is used.
            List<String> publishTopicsAllId = Observable.fromIterable(publishingDraft)
                    .map(draft -> draft.getDraftId() == null ? "" : draft.getDraftId())
                    .filter(s -> !s.isEmpty())
                    .filter(s -> !handledSendingTopics.contains(s))
                    .toList().blockingGet();

            List<String> failedTopicsAllId = Observable.fromIterable(failedTopics)
                    .map(draft -> draft.getDraftId() == null ? "" : draft.getDraftId())
                    .filter(s -> !s.isEmpty())
                    .filter(s -> !handledSendingTopics.contains(s))
                    .toList().blockingGet();

            // Despite its name, this is true when at least one unhandled publishing draft exists.
            boolean isPublishingTopicEmpty = !CollectionUtils.isEmptyOrNull(publishTopicsAllId);
            boolean isFailedTopicEmpty = !CollectionUtils.isEmptyOrNull(failedTopicsAllId);
            // Publishing drafts come before failed ones. The first remaining id becomes the
            // current draft for the header click handlers.
            if (isPublishingTopicEmpty) {
                currentHandingDraftId = publishTopicsAllId.get(0);
                mHeaderView.showFirstStatus();
            } else if (isFailedTopicEmpty) {
                currentHandingDraftId = failedTopicsAllId.get(0);
                mHeaderView.showSecondStatus();
            } else {
                // With no unhandled drafts the header goes back to its default state.
                mHeaderView.resetStatus();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupChangedEvent2 event) {
        // 过滤掉来自自己本身的事件。
        if (event.getSource() == this) {
            // Events this fragment posts about itself are skipped, so it does not reload twice.
            return;
        }

        handleGroupEvent(event);
        // This runs at once on the current adapter contents. An ADD event's reload checks again
        // when its own result arrives.
        updateContainerStatus();
    }

    private void setHeaderViewScroll(Boolean scrollAble) {
        if (mHeaderView == null) {
            return;
        }
        // Scroll flags decide whether the header collapses with the list or stays fixed.
        final int flag = scrollAble ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                : AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL;
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mHeaderView.getLayoutParams();

        // Layout params are set again only when the flag really changes, which avoids extra layout
        // passes.
        if (params != null && params.getScrollFlags() != flag) {
            params.setScrollFlags(flag);
            mHeaderView.setLayoutParams(params);
        }
    }

    /**
     * 群组有变化，对列表进行修改
     */
    private void handleGroupEvent(GroupChangedEvent2 event) {
        // Event types not listed below change nothing.
        final GroupEventType type = event.getEventType();
        switch (type) {
            case UPDATE:
            // Updates and sets are applied from local data without a network request.
            case SET: {
                mAdapter.reloadGroups();
                break;
            }
            case EXIT:
            // Each group is removed on its own. A dialog is shown only for REMOVE, and a plain
            // EXIT is silent.
            case REMOVE: {
                for (Group group : event.getGroups()) {
                    exitGroup(type == GroupEventType.REMOVE, group.getId());
                }
                break;
            }
            case ADD: {
                // Joining needs server data, so the groups are fetched again but the
                // recommendation cards are not.
                reloadGroups(false);
                break;
            }
        }
    }

    /**
     * 退出群组,提示用户,并将其从列表中移除。
     *
     * @param showTip 是否提示。
     * @param groupId 其 ID。
     */
    private void exitGroup(boolean showTip, long groupId) {
        // A null result means the group was not in the adapter, so neither a dialog nor anything
        // else follows.
        final Group group = mAdapter.removeGroupById(groupId);
        if (group == null) {
            return;
        }
        if (showTip) {
            final String tip = getString(R.string.exiting_group_tip, group.getName());
            final AlertDialogPlus alertDialogPlus = new AlertDialogPlus(getContext());
            // The dialog cannot be cancelled, so the user must press OK.
            alertDialogPlus.setCancelable(false);
            alertDialogPlus.setTitle(R.string.tip);
            alertDialogPlus.setMessage(tip);
            alertDialogPlus.setPositiveButton(R.string.ok, null);
            alertDialogPlus.show();
        }

    }

    /**
     * Only attached child views are checked, so an off-screen group is left as it is and gets
     * fresh data when it is bound next.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupItemChangedEvent event) {
        // 看圈子列表的 childView 的 View TAG 是不是等于此圈子，
        // 相等则刷新这一条目。
        Observable.range(0, mRecyclerView.getChildCount())
                .map(integer -> mRecyclerView.getChildAt(integer))
                .filter(view -> view.getTag() instanceof Group)
                .filter(view -> ((Group) view.getTag()).getId().equals(event.getGroupId()))
                .map(view -> mRecyclerView.getChildViewHolder(view).getAdapterPosition())
                .subscribe(pos -> mAdapter.notifyItemChanged(pos),
                        e -> {
                            // 忽略异常错误。
                        });
    }

    /**
     * 加载周榜圈子
     */
    private void loadWeekRankingList() {
        // A successful response posts the week ranking list, and its observer passes it to the
        // adapter. A failure leaves the card as it was.
        final GetGroupsWeeksRankingListRequest.Builder builder = new GetGroupsWeeksRankingListRequest.Builder(new GetGroupsWeeksRankingListRequest.BaseBuilder() {
            @Override
            public void onResult(
                    final ApiResult result, final GetGroupsWeeksRankingListRequest.Response response) {
                if (result.isSucceed()) {
                    mWeekRankingLiveData.postValue(response.getGroups());
                }
            }
        });
        // Asks for groups of type PAY, with the per-card count of 3.
        builder.setType(GroupType.PAY);
        builder.setCount((long) LOAD_COUNT_PRE_CARD);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * 加载活跃度榜圈子
     */
    private void loadLivenessRankingList() {
        // Same request shape as the week ranking, but for the liveness ranking, which has its own
        // LiveData and observer.
        final GetGroupsLivenessRankingListRequest.Builder builder = new GetGroupsLivenessRankingListRequest.Builder(new GetGroupsLivenessRankingListRequest.RequestParams() {
            @Override
            public void onResult(
                    final ApiResult result, final GetGroupsLivenessRankingListRequest.Response response) {
                if (result.isSucceed()) {
                    mLivenessRankingLiveData.postValue(response.getGroups());
                }
            }
        });
        builder.setType(GroupType.PAY);
        builder.setCount((long) LOAD_COUNT_PRE_CARD);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * 加载个性化推荐圈子
     */
    private void loadRecommendedGroups() {
        // The request is sent only for users that GroupUtils.isRecommendUser accepts, judged from
        // the groups now in the adapter.
        if (!GroupUtils.isRecommendUser(mAdapter.getGroups(), Session.INSTANCE.getUserId())) {
            return;
        }

        final GetRecommendedGroupsRequest.GetRecommendedGroupsBuilder builder = new GetRecommendedGroupsRequest.GetRecommendedGroupsBuilder(new GetRecommendedGroupsRequest.BuilderBase() {
            @Override
            public void onResult(final ApiResult result, final GetRecommendedGroupsRequest.GetRecommendedGroupsResponse response) {
                if (result.isSucceed()) {
                    mRecommendedGroupsLiveData.postValue(response.getGroups());
                }
            }
        });

        // Unlike the two ranking requests, no group type is set here, only the count.
        builder.setCount((long) LOAD_COUNT_PRE_CARD);
        RequestTagHandler.instance.sendRequest(this, builder.execute());

    }

    private void loadNewTopicsNum() {

        final RequestBuilder<GetGroupsUnreadTopicCountRequest> builder = new GetGroupsUnreadTopicCountRequest.UnreadTopicCountBuilder(
                new GetGroupsUnreadTopicCountRequest.UnreadTopicCountBuilderBase() {
                    @Override
                    public void onResult(
                            final ApiResult result, final GetGroupsUnreadTopicCountRequest.GetGroupsUnreadTopicCountResponse response) {
                        // A failure is logged and the cache keeps its previous counts.
                        if (result.isFailed()) {
                            Logger2.log(TAG, result.describeFailure());
                            return;
                        }
                        // 如果已销毁，就不再处理结果。
                        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                            return;
                        }
                        // The in-memory counts are replaced first and then written to disk in the
                        // background, so the full refresh below binds the new numbers.
                        UnreadTopicCountCache.setAllCounts(response.getUnreadCounts());
                        UnreadTopicCountCache.saveToDiskAsync();

                        // 刷新圈子列表条目。
                        if (mRecyclerView != null && mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, null);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarkerEventB markereventb) {
        // Any MarkerEventB fetches the recommendation card again, with the same user check as in
        // loadRecommendedGroups.
        loadRecommendedGroups();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(SessionEvent2 event) {
        // Applies a style that was changed elsewhere, or the one this fragment posted itself in
        // onHintClick.
        setGroupsDisplayStyle(event.getViewStyle());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(GroupDataRefreshEvent event) {
        if (mRecyclerView != null && mAdapter != null) {
            // A full rebind lets every visible item show the refreshed data.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so draft status and the network badge catch up
        // with changes made while the fragment was hidden.
        updateLocalTopicStyle();
        checkAndSetNetworkState();
    }

    @Override
    public void onDetach() {
        // Removed here to match the addListener in onAttach, so MemberLimitDialog stops calling
        // this fragment after it leaves its activity.
        MemberLimitDialog.removeListener(this);
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MemberLimitDialog.addListener(this);
    }

}
