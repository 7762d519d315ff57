/*
 * Lists the current user's topics in a swipe-refreshable recycler view that pages as the user
 * scrolls. onCreate builds the views, shows the loading view and sends the first request for 20
 * topics through RequestTagHandler, tagged with this activity so onDestroy can cancel it. Paging
 * uses the last loaded topic's create time as the cursor. Row objects are cached by topic id in
 * topicsById, shared with the adapter through the TopicViewCache methods. EventBus topic and
 * comment events are queued while the activity is paused and replayed in onResume.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.util.LongSparseArray;
import android.view.View;

import app.comments.TopicHolder;
import app.group.TopicRowController;
import com.ellerio.quan.Constants;
import com.ellerio.quan.R;
import com.ellerio.quan.interfaces.ScrollHost;
import com.ellerio.quan.interfaces.TopicViewCache;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.model.event.CommentEvent;
import com.ellerio.quan.model.event.TopicEvent;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetUserTopicsRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.TopicActionHelper;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.EasyRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import topic.text.TopicItemBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我相关的topic列表。
 */
public class MyTopicsActivity extends BaseActivity implements ScrollHost, TopicViewCache {

	EasyRecyclerView recyclerView;
	TopicAdapter topicAdapter;

	View initialLoadingView;

	/**
	 * True only between onResume and onPause; while false, incoming events are queued in
	 * pendingEvents instead of handled.
	 */
	private boolean resumed;
	private List<Object> pendingEvents;

	SwipeRefreshLayout refreshLayout;

	/**
	 * Loaded topics in display order; loadMore reads the last entry for its cursor, and an index
	 * here is what gets passed to notifyItemChanged.
	 */
	List<Topic> topics;
	/**
	 * Row objects keyed by topic id, read and written through getTopicView and putTopicView and
	 * rebuilt by replaceTopic.
	 */
	LongSparseArray<Object> topicsById;

	int currentIndex;

	/**
	 * Static bridge that lets other classes reach the private buildTopicMap; it builds a new row
	 * for every topic in the list.
	 */
	static LongSparseArray buildTopicMapFor(MyTopicsActivity activity, List list) {
		return activity.buildTopicMap(list);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, MyTopicsActivity.class);
		context.startActivity(intent);
	}

	public MyTopicsActivity() {
		this.topics = new ArrayList<Topic>();
		this.topicsById = new LongSparseArray<Object>();
		this.pendingEvents = new ArrayList<Object>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_topics);
		setStatusBarColorResource(R.color.white);
		setupToolbar();
		setupInitialLoading();
		setupRefresh();
		setupRecyclerView();
		// Must come after setupRefresh, because it hides refreshLayout and sends the first-page
		// request.
		showInitialLoading();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.resumed = true;
		// Replays queued events in arrival order; clearing afterwards keeps any event from being
		// handled twice.
		for (Object event : pendingEvents) {
			if (event instanceof TopicEvent) {
				handleEvent((TopicEvent) event);
			} else if (event instanceof CommentEvent) {
				handleCommentEvent((CommentEvent) event);
			}
		}
		pendingEvents.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.resumed = false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, MainActivity is opened explicitly.
		MainActivity.start(this);
	}

	@Override
	protected void onDestroy() {
		// Cancels the requests sent under this activity's tag by loadFirstPage and loadMore, then
		// drops the EventBus subscription registered in onCreate.
		RequestTagHandler.instance.cancelRequests(this);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void scrollContent(int height, int duration) {
		// Scrolls vertically by height pixels over duration; a null interpolator selects the
		// default one.
		recyclerView.smoothScrollBy(0, height, null, duration);
	}

	@Override
	public void smoothScrollToView(View view) {
	}

	@Override
	public Object getTopicView(long topicId) {
		// Returns null when no row has been cached for the id.
		return topicsById.get(topicId);
	}

	@Override
	public void putTopicView(long topicId, Object topicView) {
		topicsById.put(topicId, topicView);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TopicEvent event) {
		// Events whose source is this activity are dropped.
		if (event.getSource() == this) {
			return;

		}

		if (resumed) {
			handleEvent(event);
		} else {
			pendingEvents.add(event);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CommentEvent event) {
		// Comment events for topics not loaded at arrival time are dropped before queuing, so
		// pendingEvents only holds events for listed topics.
		if (CollectionUtils.findById(topics, event.getTopicId()) == null) {
			return;

		}

		if (resumed) {
			handleCommentEvent(event);
		} else {
			pendingEvents.add(event);
		}
	}

	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationOnClickListener(new MyTopicsNavigationListener(this));
	}

	private void setupInitialLoading() {
		initialLoadingView = findViewById(R.id.subview_initial_loading);
	}

	private void setupRefresh() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setOnRefreshListener(new MyTopicsRefreshListener(this));
	}

	private void setupRecyclerView() {
		topicAdapter = new TopicAdapter(this, this);

		recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(topicAdapter);
		recyclerView.setEmptyView(getEmptyView());

		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
            .size(1)
            .color(getResources().getColor(R.color.gray_dcdcdc))
            .build());
		recyclerView.setLoadMoreListener(new MyTopicsLoadMoreListener(this), 2);

		recyclerView.requestFocus();
	}

	private View getEmptyView() {
		return findViewById(R.id.fl_empty);
	}

	private void showInitialLoading() {
        ViewUtils.setVisibilityIfChanged(initialLoadingView, View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
		loadFirstPage();
	}

	final void loadFirstPage() {
		// Requests 20 topics for the current user from FIRST_PAGE_CURSOR; getCurrentUserId() is
		// unboxed, so it must be non-null.
		RequestTagHandler.instance.sendRequest(this, new GetUserTopicsRequest.GetUserTopicsRequestFactory(AppPrefs.getInstance().getCurrentUserId().longValue(), Constants.FIRST_PAGE_CURSOR.longValue(), 20, new MyTopicsLoadCallback(this)).execute());
	}

	final void loadMore() {
		// loadMore needs a non-empty topics list: topics.get(size - 1) below throws when nothing
		// is loaded.
		recyclerView.setLoadingMore(true);
		notifyAdapterChanged();

		Topic lastTopic = topics.get(topics.size() - 1);
		// Subtracting 1 makes the next page start strictly before the last shown topic; for
		// example, a last create time of 1000 sends 999 as the cursor.
		long lastTopicTime = lastTopic.getCreateTime() - 1L;
		RequestTagHandler.instance.sendRequest(this, new GetUserTopicsRequest.GetUserTopicsRequestFactory(AppPrefs.getInstance().getCurrentUserId().longValue(), lastTopicTime, 20, new MyTopicsLoadMoreCallback
            (this)).execute());
	}

	private void notifyAdapterChanged() {
		// Announces one item inserted at the current item count, the position just after the last
		// existing item.
		topicAdapter.notifyItemInserted(topicAdapter.getItemCount());
	}

	private Object buildTopicView(Topic topic) {
		// Each row gets its own presenter bound to the topic, as on the user profile screen.
		TopicRowController row = new TopicRowController(TopicActionHelper.fromActivity(this));
		// Content is trimmed for the list row.
		row.setAttributes(TopicItemBuilder.createFromTopic(topic).setTrimContent(true).build());
		PresenterBinder.bindPresenterModel(row, TopicHolder.of(topic));
		return row;
	}

	private LongSparseArray<Object> buildTopicMap(List<Topic> topics) {
		// Presized to the list length; a topic id that repeats keeps the row of the later topic,
		// since put replaces.
		LongSparseArray<Object> result = new LongSparseArray<Object>(topics.size());

		for (Topic topic : topics) {
			Object view = buildTopicView(topic);
			result.put(topic.getId(), view);
		}

		return result;
	}

	private void handleEvent(TopicEvent event) {
		switch (event.getType()) {
			default:
				break;
		}
	}

	private void handleCommentEvent(CommentEvent event) {
		// Failed comment events change nothing.
		if (!event.isSuccess()) {
			return;
		}


        Topic topic = (Topic) CollectionUtils.findById(topics, event.getTopicId());
        if (topic != null) {
            List children = topic.getShowComments();
            // Replaces only the first shown comment whose id matches with the event's comment;
            // entries that are not Comment are skipped.
            for (int i = 0; i < children.size(); ++i) {
                Object child = children.get(i);
                if (child instanceof Comment) {
                    Comment childComment = (Comment) child;
                    if (event.getCommentId() == childComment.getId()) {
                        children.set(i, event.getComment());
                        break;
                    }
                }
            }

            // The topic was found in topics above, so indexOf gives its real position;
            // replaceTopic rebuilds its cached row before the adapter redraws that position.
            int position = topics.indexOf(topic);
            replaceTopic(position, topic);
            topicAdapter.notifyItemChanged(position);
        }
	}

	private void replaceTopic(int position, Topic newTopic) {
		topics.set(position, newTopic);
		topicsById.put(newTopic.getId(), buildTopicView(newTopic));
	}

	final boolean hasPosition(int position) {
		// True when position indexes a loaded topic; only the upper bound is checked.
		return position < topics.size();
	}
}
