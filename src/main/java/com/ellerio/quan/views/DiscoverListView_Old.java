/*
 * A scrolling discover list that shows an optional banner row, then three titled sections
 * (recommended groups, recommended topics and active groups), each title followed by its items,
 * with pull-to-refresh around it. Callers push data through the set* methods. Each of these copies
 * the list, recomputes the fixed row positions in updatePositions and asks the adapter to rebind
 * everything, so the adapter maps a position to a row type and item only through those shared
 * position fields. Three sticky title views layered over the list are shown or hidden on every
 * scroll by refreshStickyTitles. All taps, banner clicks and refreshes are forwarded to one
 * optional ActionListener, with this view as the sender.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.banner.Banner;
import com.ellerio.quan.data.banner.GroupBanner;
import com.ellerio.quan.data.banner.LinkBanner;
import com.ellerio.quan.data.banner.TopicBanner;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import tabs.DynamicsTabContent;
import binders.ItemViewBinder;
import util.LayoutParamsHelper;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the list and its overlay titles, and implements DynamicsTabContent so a tab can scroll it
 * back to the top.
 */
@Deprecated
public class DiscoverListView_Old extends FrameLayout implements DynamicsTabContent
{
    /**
     * Kept so that a title row rebound later, for example after recycling, shows the same loading
     * state the caller last set.
     */
    private boolean topicsLoading;

    private boolean groupsLoading;

    /**
     * When null, every click and refresh handler returns without doing anything.
     */
    @Nullable
    private ActionListener actionListener;

    /**
     * The four lists are owned copies that the setters refill, so a caller changing its own list
     * afterwards does not change what is shown until it calls a setter again.
     */
    @NonNull
    private final List<Banner> banners = new ArrayList<>();

    @NonNull
    private final List<Group> groups = new ArrayList<>();

    @NonNull
    private final List<Topic> topics = new ArrayList<>();

    @NonNull
    private final List<Group> activeGroups = new ArrayList<>();

    /**
     * One instance is shared by every banner panel the adapter creates.
     */
    @NonNull
    private final DiscoverListView_Old.BannerClickListener bannerClickListener;

    /**
     * One instance is shared by every group, topic and active-group item row, and it tells them
     * apart by their view class.
     */
    @NonNull
    private final DiscoverListView_Old.OnItemClickListener itemClickListener;

    @NonNull
    private XmqSwipeRefreshLayoutImpl refreshLayout;

    @NonNull
    private RecyclerView recyclerView;

    @NonNull
    private LinearLayoutManager layoutManager;

    @NonNull
    private DiscoverListView_Old.DiscoverAdapter adapter;

    /**
     * These three title views come from the inflated layout and sit above the list as sticky
     * headers, separate from the title rows inside the list.
     */
    @NonNull
    private RecommendedGroupTitleView groupTitleView;
    @NonNull
    private RecommendedTopicTitleView topicTitleView;
    @NonNull
    private RecommendedActiveGroupTitleView activeGroupTitleView;

    /**
     * Both constructors must build the two final listeners and then run init, because init assigns
     * the view fields that every setter and scroll callback uses.
     */
    public DiscoverListView_Old(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        bannerClickListener = new DiscoverListView_Old.BannerClickListener();
        itemClickListener = new DiscoverListView_Old.OnItemClickListener();

        init(context);
    }

    public DiscoverListView_Old(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        bannerClickListener = new DiscoverListView_Old.BannerClickListener();
        itemClickListener = new DiscoverListView_Old.OnItemClickListener();

        init(context);
    }

    /**
     * Row index of each section start, all -1 until updatePositions first runs. While they are all
     * -1, getItemViewType returns -1 for every row and the adapter creates bare placeholder views.
     */
    private int bannerPosition = -1, groupTitlePosition = -1, groupItemStart = -1, topicTitlePosition = -1,
            topicItemStart = -1, activeGroupTitlePosition = -1, activeGroupItemStart = -1;

    /**
     * Returns the topic title's replacement view. It prefers the sticky overlay when that is
     * showing, otherwise it uses the in-list topic title row, and it returns null when that row is
     * not currently laid out.
     */
    public View getTopicReplacementView()
    {
        if (topicTitleView.getVisibility() == VISIBLE)
        {
            return topicTitleView.getReplacementView();
        }

        // findViewByPosition only finds rows that are attached, so a title scrolled far away gives
        // null here.
        View topicTitleView = layoutManager.findViewByPosition(topicTitlePosition);
        if (topicTitleView instanceof RecommendedTopicTitleView)
        {
            return ((RecommendedTopicTitleView) topicTitleView).getReplacementView();
        }

        return null;
    }

    /**
     * Lays the sections out back to back. For example, with banners present, 3 groups and 2 topics
     * the result is banner 0, group title 1, group items 2–4, topic title 5, topic items 6–7,
     * active title 8, active items from 9. With no banners, bannerPosition is -1, so the group
     * title lands on row 0.
     */
    private void updatePositions()
    {
        bannerPosition = banners.size() == 0 ? -1 : 0;
        groupTitlePosition = bannerPosition + 1;
        groupItemStart = groupTitlePosition + 1;
        topicTitlePosition = groupItemStart + groups.size();
        topicItemStart = topicTitlePosition + 1;
        activeGroupTitlePosition = topicItemStart + topics.size();
        activeGroupItemStart = activeGroupTitlePosition + 1;
    }

    /**
     * Keeps at most the first three groups, so a list of five shows only entries 0, 1 and 2. A
     * null list empties the section but keeps its title row.
     */
    public void setActiveGroups(@Nullable List<Group> groups)
    {
        activeGroups.clear();
        if (groups != null)
        {
            if (groups.size() > 3)
            {
                activeGroups.add(groups.get(0));
                activeGroups.add(groups.get(1));
                activeGroups.add(groups.get(2));
            }
            else
            {
                activeGroups.addAll(groups);
            }
        }

        // Positions must be recomputed before the rebind, because the adapter reads them on every
        // bind.
        updatePositions();
        adapter.notifyDataSetChanged();
    }

    /**
     * A null or empty list removes the banner row entirely and shifts every later row up by one.
     */
    public void setBanners(@Nullable List<Banner> banners)
    {
        this.banners.clear();
        if (banners != null)
        {
            this.banners.addAll(banners);
        }

        updatePositions();
        adapter.notifyDataSetChanged();
    }

    public void setGroups(@Nullable List<Group> groups)
    {
        this.groups.clear();
        if (groups != null)
        {
            this.groups.addAll(groups);
        }

        updatePositions();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the state on the sticky title directly. The in-list title row picks it up through the
     * rebind.
     */
    public void setGroupsLoading(boolean loading)
    {
        groupsLoading = loading;
        groupTitleView.setLoading(loading);
        adapter.notifyDataSetChanged();
    }

    public void setOnActionListener(@Nullable ActionListener listener)
    {
        actionListener = listener;
    }

    /**
     * Only drives the spinner and does not call onRefresh.
     */
    public void setPullDownRefreshing(boolean isRefreshing)
    {
        refreshLayout.setRefreshing(isRefreshing);
    }

    public void setTopics(@Nullable List<Topic> topics)
    {
        this.topics.clear();
        if (topics != null)
        {
            this.topics.addAll(topics);
        }

        updatePositions();
        adapter.notifyDataSetChanged();
    }

    /**
     * Mirrors setGroupsLoading for the topic section.
     */
    public void setTopicsLoading(boolean loading)
    {
        topicsLoading = loading;
        topicTitleView.setLoading(loading);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void smoothScrollToTop()
    {
        // Scrolls to row 0, which is the banner row when there are banners and the group title row
        // otherwise.
        recyclerView.smoothScrollToPosition(0);
    }

    private void init(@NonNull Context context)
    {
        // Inflates into this frame itself, so the views found below are its children.
        inflate(context, R.layout.discover_list_view_old, this);

        refreshLayout = findViewById(R.id.xmqswipe_refresh_layout);

        recyclerView = findViewById(R.id.recycler_view);
        groupTitleView = findViewById(R.id.dlv_group_title_view);
        topicTitleView = findViewById(R.id.dlv_topic_title_view);
        activeGroupTitleView = findViewById(R.id.dlv_active_group_title_view);

        // The layout manager is kept in a field because the sticky-title and replacement-view code
        // looks up rows by position through it.
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new DiscoverAdapter());

        refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        // The sticky headers are recomputed on every scroll step. A change of scroll state alone
        // does nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                DiscoverListView_Old.this.refreshStickyTitles();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {

            }
        });

        // Taps on the sticky overlays go to the same listener callbacks as taps on the matching
        // in-list title rows.
        groupTitleView.setOnClickReplacementView(DiscoverListView_Old.this::onGroupTitleViewClick);
        topicTitleView.setOnClickReplacementView(DiscoverListView_Old.this::onTopicTitleViewClick);
        activeGroupTitleView.setOnClickAllRankView(DiscoverListView_Old.this::onActiveRankViewClick);

        // Start hidden, because at the top of the list the in-list title rows are visible
        // themselves.
        ViewUtils.setVisibilityIfChanged(groupTitleView, INVISIBLE);
        ViewUtils.setVisibilityIfChanged(topicTitleView, INVISIBLE);
        ViewUtils.setVisibilityIfChanged(activeGroupTitleView, INVISIBLE);
    }

    /**
     * Click handler wired to the all-rank view of in-list active-group title rows in
     * createActiveGroupTitleView.
     */
    private void onActiveRankClick(View view)
    {
        if (actionListener != null)
        {
            actionListener.onActiveGroupRankClick(DiscoverListView_Old.this);
        }
    }

    /**
     * Click handler for in-list group title rows, set in createGroupTitleView.
     */
    private void onGroupReplacementClick(View view)
    {
        if (actionListener != null)
        {
            actionListener.onGroupTitleClick(DiscoverListView_Old.this);
        }
    }

    /**
     * Click handler for in-list topic title rows, set in createTopicTitleView.
     */
    private void onTopicReplacementClick(View view)
    {
        if (actionListener != null)
        {
            actionListener.onTopicTitleClick(DiscoverListView_Old.this);
        }
    }

    /**
     * Called by the swipe layout when the user pulls down. The listener is expected to load data
     * and later clear the spinner through setPullDownRefreshing.
     */
    private void onRefreshRequested()
    {
        if (actionListener != null)
        {
            actionListener.onRefresh(DiscoverListView_Old.this);
        }
    }

    /**
     * The handlers from here to onActiveRankViewClick serve the three sticky overlay titles, as
     * wired in init.
     */
    private void onGroupTitleViewClick(View v)
    {
        if (actionListener != null)
        {
            actionListener.onGroupTitleClick(DiscoverListView_Old.this);
        }
    }

    private void onTopicTitleViewClick(View v)
    {
        if (actionListener != null)
        {
            actionListener.onTopicTitleClick(DiscoverListView_Old.this);
        }
    }

    private void onActiveRankViewClick(View v)
    {
        if (actionListener != null)
        {
            actionListener.onActiveGroupRankClick(DiscoverListView_Old.this);
        }
    }

    /**
     * Serves both group sections by range. Using the example positions from updatePositions with 3
     * groups, rows 2–4 map to groups 0–2 and rows from 9 map to activeGroups. Any other row,
     * including title rows, gives null.
     */
    private Group getGroupAt(int position)
    {
        if (position >= groupItemStart && position < groupItemStart + groups.size())
        {
            return groups.get(position - groupItemStart);
        }
        else if (position >= activeGroupItemStart && position < activeGroupItemStart + activeGroups.size())
        {
            return activeGroups.get(position - activeGroupItemStart);
        }
        return null;
    }

    /**
     * Row 6 in that example maps to topics.get(0). Rows outside the topic items give null.
     */
    private Topic getTopicAt(int position)
    {
        if (position >= topicItemStart && position < topicItemStart + topics.size())
        {
            return topics.get(position - topicItemStart);
        }
        return null;
    }

    /**
     * Picks the section whose title row has begun to leave the top of the list and shows only that
     * section's sticky title. It then slides a sticky title upward while the next section's title
     * row approaches it.
     */
    private void refreshStickyTitles()
    {
        // This is RecyclerView.NO_POSITION (-1) when no row is fully visible, which falls through
        // to the branch that hides every sticky title.
        int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();

        final boolean showGroupTitleView, showTopicTitleView, showActiveTitleView;

        // Checked from the last section upward, and a strict ">" is used, so a title becomes
        // sticky only once its own row is no longer the first fully visible one. For example, with
        // the topic title at 5, firstPos 6 shows the sticky topic title and firstPos 5 still shows
        // the group one.
        if (firstPos > activeGroupTitlePosition)
        {
            showActiveTitleView = true;
            showGroupTitleView = showTopicTitleView = false;
        }
        else if (firstPos > topicTitlePosition)
        {
            showTopicTitleView = true;
            showGroupTitleView = showActiveTitleView = false;
        }
        else if (firstPos > groupTitlePosition)
        {
            showGroupTitleView = true;
            showTopicTitleView = showActiveTitleView = false;
        }
        else
        {
            showGroupTitleView = showTopicTitleView = showActiveTitleView = false;
        }

        ViewUtils.setVisibilityIfChanged(groupTitleView, showGroupTitleView ? VISIBLE : INVISIBLE);
        ViewUtils.setVisibilityIfChanged(topicTitleView, showTopicTitleView ? VISIBLE : INVISIBLE);
        ViewUtils.setVisibilityIfChanged(activeGroupTitleView, showActiveTitleView ? VISIBLE : INVISIBLE);

        // Heights of the overlays that the next title rows push against.
        int grHeight = groupTitleView.getHeight();
        int trHeight = topicTitleView.getHeight();

        int theY1 = -1, theY2 = -1, y1 = -1, y2 = -1;

        // y1 is the top edge of the in-list topic title row and y2 that of the active-group title
        // row, each left at -1 when the row is not attached.
        View v = layoutManager.findViewByPosition(topicTitlePosition);
        if (v != null)
        {
            y1 = (int) v.getY();
        }
        v = layoutManager.findViewByPosition(activeGroupTitlePosition);
        if (v != null)
        {
            y2 = (int) v.getY();
        }

        // The topic title row only pushes the group overlay while its top lies within [0,
        // grHeight]. Above or below that range, or when it is detached, theY1 stays -1 and no push
        // applies.
        if (y1 == -1)
        {
            theY1 = -1;
        }
        else if (y1 >= 0 && y1 <= grHeight)
        {
            theY1 = y1;
        }
        else
        {
            theY1 = -1;
        }

        // In the same way, the active-group title row pushes the topic overlay only while its top
        // is within [0, trHeight].
        if (y2 == -1)
        {
            theY2 = -1;
        }
        else if (y2 >= 0 && y2 <= trHeight)
        {
            theY2 = y2;
        }
        else
        {
            theY2 = -1;
        }

        // the next section's title pushes the sticky title up while it scrolls in
        if (ViewUtils.isVisible(groupTitleView))
        {
            // For example, with grHeight 100 and the topic title row at y 40, the group overlay
            // moves to -60 so its bottom meets that row. With no push it returns to 0.
            ViewUtils.setTranslationY(groupTitleView, theY1 == -1 ? 0 : theY1 - grHeight, 1);
        }
        if (ViewUtils.isVisible(topicTitleView))
        {
            ViewUtils.setTranslationY(topicTitleView, theY2 == -1 ? 0 : theY2 - trHeight, 1);
        }
    }

    /**
     * intValue is the RecyclerView view type that getItemViewType returns and onCreateViewHolder
     * switches on. The value -1, outside this enum, yields a bare View.
     */
    private enum ItemType
    {
        mBanner(0), mGroupTitle(1), mGroupItem(2), mTopicTitle(3), mTopicItem(4), mActiveGroupTitle(5),
        mActiveGroupItem(6);

        public final int intValue;

        ItemType(int intValue)
        {
            this.intValue = intValue;
        }
    }

    /**
     * Routes a banner click by its subtype to the matching listener callback. Banners of any other
     * subtype are ignored.
     */
    private class BannerClickListener implements BannerPanel_Old.OnBannerClickListener
    {
        @Override
        public void onBannerClick(Banner banner)
        {
            if (actionListener == null)
            {
                return;
            }

            if (banner instanceof GroupBanner)
            {
                long groupId = ((GroupBanner) banner).getGroupId();
                actionListener.onGroupBannerClick(DiscoverListView_Old.this, groupId);
            }
            else if (banner instanceof TopicBanner)
            {
                long topicId = ((TopicBanner) banner).getTopicId();
                actionListener.onTopicBannerClick(DiscoverListView_Old.this, topicId);
            }
            else if (banner instanceof LinkBanner)
            {
                String url = ((LinkBanner) banner).getUrl();
                actionListener.onLinkBannerClick(DiscoverListView_Old.this, url);
            }
        }
    }

    /**
     * The callback is chosen by the clicked view's class. The item comes from the view tag that
     * onBindViewHolder sets, and rows whose bind found no item are skipped.
     */
    private class OnItemClickListener implements OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            if (actionListener == null)
            {
                return;
            }

            if (view instanceof RecommendedGroupItemView)
            {
                Group group = (Group) view.getTag();
                if (group != null)
                {
                    actionListener.onGroupClick(DiscoverListView_Old.this, group);
                }
            }
            else if (view instanceof RecommendedTopicItemView)
            {
                Topic topic = (Topic) view.getTag();
                if (topic != null)
                {
                    actionListener.onTopicClick(DiscoverListView_Old.this, topic);
                }
            }
            else if (view instanceof ActiveGroupItemView)
            {
                Group group = (Group) view.getTag();
                if (group != null)
                {
                    actionListener.onActiveGroupClick(DiscoverListView_Old.this, group);
                }
            }
        }
    }

    /**
     * Row types and the data for each row come entirely from the outer view's lists and position
     * fields, so the adapter keeps no state of its own.
     */
    private class DiscoverAdapter extends RecyclerView.Adapter<DiscoverListView_Old.ItemViewHolder> {

        @Override
        public void onBindViewHolder(DiscoverListView_Old.ItemViewHolder holder, int position)
        {
            // Binding dispatches on the created view's class rather than on the position's view
            // type.
            View itemView = holder.itemView;
            if (itemView instanceof BannerPanel_Old)
            {
                ((BannerPanel_Old) itemView).setBanners(banners);
            }
            else if (itemView instanceof RecommendedGroupTitleView)
            {
                ((RecommendedGroupTitleView) itemView).setLoading(groupsLoading);
                // The sticky overlay is updated as well, so both copies of the title agree.
                groupTitleView.setLoading(groupsLoading);
            }
            else if (itemView instanceof RecommendedGroupItemView)
            {
                Group group = getGroupAt(position);
                if (group != null)
                {
                    RecommendedGroupItemView groupItemView = (RecommendedGroupItemView) holder.itemView;
                    ItemViewBinder.bindGroupItem(groupItemView, group);
                    // The tag is what OnItemClickListener reads back on a tap.
                    holder.itemView.setTag(group);
                }
            }
            else if (itemView instanceof RecommendedTopicTitleView)
            {
                ((RecommendedTopicTitleView) itemView).setLoading(topicsLoading);
                // Like the group title, this keeps the sticky topic overlay in step with the
                // in-list row.
                topicTitleView.setLoading(topicsLoading);
            }
            else if (itemView instanceof RecommendedTopicItemView)
            {
                // With topicItemStart 6 and 2 topics, position 7 is the last row and is drawn
                // without a bottom divider.
                Topic topic = getTopicAt(position);
                if (topic != null)
                {
                    RecommendedTopicItemView topicItemView = (RecommendedTopicItemView) holder.itemView;
                    ItemViewBinder.bindTopicItem(topicItemView, topic);
                    holder.itemView.setTag(topic);
                }

                ((RecommendedTopicItemView) holder.itemView)
                        .setShowBottomDivider(position != topicItemStart + topics.size() - 1);
            }
            else if (itemView instanceof RecommendedActiveGroupTitleView)
            {
                // nothing to bind
            }
            else if (itemView instanceof ActiveGroupItemView)
            {
                // The rank is the 1-based index of the first matching entry in activeGroups, so
                // the three kept groups show ranks 1 to 3.
                Group group = getGroupAt(position);
                if (group != null)
                {
                    ActiveGroupItemView view = (ActiveGroupItemView) holder.itemView;
                    int rank = activeGroups.indexOf(group) + 1;
                    ItemViewBinder.bindActiveGroupItem(view, group, rank);
                    holder.itemView.setTag(group);
                }
            }
        }

        /**
         * Each type gets a freshly built view from the matching create* helper. An unknown type
         * gets an empty View.
         */
        @Override
        public DiscoverListView_Old.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view;
            if (viewType == ItemType.mBanner.intValue)
            {
                view = createBannerPanel(parent);
            }
            else if (viewType == ItemType.mGroupTitle.intValue)
            {
                view = createGroupTitleView(parent);
            }
            else if (viewType == ItemType.mGroupItem.intValue)
            {
                view = createGroupItemView(parent);
            }
            else if (viewType == ItemType.mTopicTitle.intValue)
            {
                view = createTopicTitleView(parent);
            }
            else if (viewType == ItemType.mTopicItem.intValue)
            {
                view = createTopicItemView(parent);
            }
            else if (viewType == ItemType.mActiveGroupTitle.intValue)
            {
                view = createActiveGroupTitleView(parent);
            }
            else if (viewType == ItemType.mActiveGroupItem.intValue)
            {
                view = createActiveGroupItemView(parent);
            }
            else
            {
                view = new View(parent.getContext());
            }

            return new DiscoverListView_Old.ItemViewHolder(view);
        }

        @Override
        public int getItemCount()
        {
            // The three section title rows are always counted, so empty data still gives three
            // rows, or four with banners.
            return (banners.size() > 0 ? 1 : 0)
                    + 1
                    + groups.size()
                    + 1
                    + topics.size()
                    + 1
                    + activeGroups.size();
        }

        /**
         * Tests run in row order, and each "<" check relies on the earlier checks having ruled out
         * smaller positions. In the example from updatePositions, row 4 fails the title tests and
         * passes 4 < 2 + 3, so it is a group item.
         */
        @Override
        public int getItemViewType(int position)
        {
            if (position < 0)
            {
                return -1;
            }

            if (position == bannerPosition)
            {
                return ItemType.mBanner.intValue;
            }
            if (position == groupTitlePosition)
            {
                return ItemType.mGroupTitle.intValue;
            }
            if (position < groupItemStart + groups.size())
            {
                return ItemType.mGroupItem.intValue;
            }
            if (position == topicTitlePosition)
            {
                return ItemType.mTopicTitle.intValue;
            }
            if (position < topicItemStart + topics.size())
            {
                return ItemType.mTopicItem.intValue;
            }
            if (position == activeGroupTitlePosition)
            {
                return ItemType.mActiveGroupTitle.intValue;
            }
            if (position < activeGroupItemStart + activeGroups.size())
            {
                return ItemType.mActiveGroupItem.intValue;
            }

            return -1;
        }

    }

    /**
     * A plain holder. Every binding detail lives in onBindViewHolder.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public ItemViewHolder(View v)
        {
            super(v);
        }
    }

    /**
     * The create* helpers all give their view full width and content height within the parent's
     * layout params, and attach the shared click listener or title click handler that row type
     * needs.
     */
    private BannerPanel_Old createBannerPanel(ViewGroup parent)
    {
        BannerPanel_Old bannerPanel = new BannerPanel_Old(getContext());
        bannerPanel.setOnPanelClickListener(bannerClickListener);

        ViewGroup.LayoutParams lp = LayoutParamsHelper.generateLayoutParams(parent);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bannerPanel.setLayoutParams(lp);

        return bannerPanel;
    }

    /**
     * Taps on this row's replacement view reach onGroupTitleClick through onGroupReplacementClick.
     */
    private RecommendedGroupTitleView createGroupTitleView(ViewGroup parent)
    {
        RecommendedGroupTitleView view = new RecommendedGroupTitleView(parent.getContext());

        ViewGroup.LayoutParams lp = LayoutParamsHelper.generateLayoutParams(parent);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);

        view.setOnClickReplacementView(DiscoverListView_Old.this::onGroupReplacementClick);

        return view;
    }

    /**
     * Item rows share itemClickListener, which finds the group through the tag set while binding.
     */
    private RecommendedGroupItemView createGroupItemView(ViewGroup parent)
    {
        RecommendedGroupItemView groupItemView = new RecommendedGroupItemView(parent.getContext());
        groupItemView.setOnClickListener(itemClickListener);

        ViewGroup.LayoutParams lp = LayoutParamsHelper.generateLayoutParams(parent);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        groupItemView.setLayoutParams(lp);

        return groupItemView;
    }

    private RecommendedTopicTitleView createTopicTitleView(ViewGroup parent)
    {
        RecommendedTopicTitleView view = new RecommendedTopicTitleView(parent.getContext());

        ViewGroup.LayoutParams lp = LayoutParamsHelper.generateLayoutParams(parent);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);

        view.setOnClickReplacementView(DiscoverListView_Old.this::onTopicReplacementClick);

        return view;
    }

    private RecommendedTopicItemView createTopicItemView(ViewGroup parent)
    {
        RecommendedTopicItemView topicItemView = new RecommendedTopicItemView(parent.getContext());
        topicItemView.setOnClickListener(itemClickListener);

        ViewGroup.LayoutParams lp = LayoutParamsHelper.generateLayoutParams(parent);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        topicItemView.setLayoutParams(lp);

        return topicItemView;
    }

    /**
     * The all-rank view of the in-list title forwards to onActiveGroupRankClick, the same callback
     * the sticky overlay uses.
     */
    private RecommendedActiveGroupTitleView createActiveGroupTitleView(ViewGroup parent)
    {
        RecommendedActiveGroupTitleView view = new RecommendedActiveGroupTitleView(parent.getContext());

        ViewGroup.LayoutParams lp = LayoutParamsHelper.generateLayoutParams(parent);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);

        view.setOnClickAllRankView(DiscoverListView_Old.this::onActiveRankClick);

        return view;
    }

    private ActiveGroupItemView createActiveGroupItemView(ViewGroup parent)
    {
        ActiveGroupItemView activeGroupItemView = new ActiveGroupItemView(parent.getContext());
        activeGroupItemView.setOnClickListener(itemClickListener);

        ViewGroup.LayoutParams lp = LayoutParamsHelper.generateLayoutParams(parent);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        activeGroupItemView.setLayoutParams(lp);

        return activeGroupItemView;
    }

    /**
     * Every callback receives this view as the sender so one listener can serve several instances.
     * The view calls them only while a listener is set.
     */
    public interface ActionListener {

        void onRefresh(DiscoverListView_Old sender);

        void onTopicClick(DiscoverListView_Old sender, Topic topic);

        void onTopicBannerClick(DiscoverListView_Old sender, long topicId);

        void onGroupBannerClick(DiscoverListView_Old sender, long groupId);

        void onActiveGroupClick(DiscoverListView_Old sender, Group group);

        void onLinkBannerClick(DiscoverListView_Old sender, String url);

        void onGroupClick(DiscoverListView_Old sender, Group group);

        void onActiveGroupRankClick(DiscoverListView_Old sender);

        void onTopicTitleClick(DiscoverListView_Old sender);

        void onGroupTitleClick(DiscoverListView_Old sender);

    }

}
