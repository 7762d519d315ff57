package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.LongSparseArray;
import android.view.View;

import com.ellerio.quan.ActivityRegistry;
import com.ellerio.quan.Constants;
import com.ellerio.quan.R;
import com.ellerio.quan.api.MyTopicsRequest;
import com.ellerio.quan.editor.CommentEditorController;
import com.ellerio.quan.interfaces.ScrollHost;
import com.ellerio.quan.interfaces.TopicViewCache;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.model.TopicItem;
import com.ellerio.quan.model.UserSession;
import com.ellerio.quan.model.event.CommentEvent;
import com.ellerio.quan.model.event.TopicEvent;
import com.ellerio.quan.utils.ListUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.CommentEditorView;
import com.ellerio.quan.views.EasyRecyclerView;
import com.ellerio.quan.views.TopicView;
import com.ellerio.quan.views.TopicViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 我相关的topic列表。
 */
public class MyTopicsActivity extends BaseActivity implements ScrollHost, TopicViewCache {

	EasyRecyclerView recyclerView;
	TopicAdapter topicAdapter;

	View initialLoadingView;

	private boolean resumed;
	private List<Object> pendingEvents;

	SwipeRefreshLayout refreshLayout;

	List<Topic> topics;
	LongSparseArray<Object> topicsById;
	CommentEditorController commentEditorController;

	int currentIndex;

	/**
	 * Lets code outside this class reach the private buildTopicMap.
	 */
	static LongSparseArray access$2000(MyTopicsActivity activity, List list) {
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
		setColorResource(R.color.white);
		TopicView.init(this);
		setupToolbar();
		// Must run before showInitialLoading, which hides refreshLayout.
		setupInitialLoading();
		setupRefresh();
		setupRecyclerView();
		// Must run before onResume, because resumeEditor and pauseEditor use the controller
		// without a null check.
		setupCommentEditor();
		showInitialLoading();
		// Registered here and unregistered in onDestroy, so both event handlers run only between
		// the two calls.
		c.a.c.c_2.a().a(this);
		ActivityRegistry.getInstance().add(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.resumed = true;
		resumeEditor();
	}

	@Override
	protected void onPause() {
		// The editor pauses first, while the activity is still resumed.
		pauseEditor();
		super.onPause();
		this.resumed = false;
	}

	@Override
	public void onActivityReenter(int resultCode, Intent data) {
		Object reenterData = getReenterData(data);
		// Visible topics get the reenter data before the superclass handles it.
		notifyCommentChanged(resultCode, reenterData);
		super.onActivityReenter(resultCode, data);
	}

	@Override
	public void onBackPressed() {
		dismissEditor();
		super.onBackPressed();
		// Leaving this list always opens MainActivity as well.
		MainActivity.start(this);
	}

	@Override
	protected void onDestroy() {
		ActivityRegistry.getInstance().remove(this);
		c.a.c.c_2.a().b(this);
		super.onDestroy();
	}

	@Override
	public void scrollContent(int height, int duration) {
		recyclerView.scrollContent(height, duration);
	}

	@Override
	public void smoothScrollToView(View view) {
	}

	@Override
	public Object getTopicView(long topicId) {
		return topicsById.get(topicId);
	}

	@Override
	public void putTopicView(long topicId, Object topicView) {
		topicsById.put(topicId, topicView);
	}

	public void onEventMainThread(TopicEvent event) {
		// Events posted by this activity itself are ignored.
		if (event.getSource() == this) {
			return;

		}

		// While paused, events are queued instead of being applied to views that are not showing.
		if (resumed) {
			handleEvent(event);
		} else {
			pendingEvents.add(event);
		}
	}

	public void onEventMainThread(CommentEvent event) {
		// Comment events for topics not in the loaded list are dropped.
		if (!ListUtils.containsId(topics, event.getTopicId())) {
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
		toolbar.setOnTouchListener(new MyTopicsToolbarTouchListener(this));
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

		recyclerView.addItemDecoration(((com.e.a.p) ((com.e.a.p) new com.e.a.p(this)
            .b(1))
            .a(getResources().getColor(R.color.gray_dcdcdc)))
            .b());
		recyclerView.addScrollListener(new MyTopicsScrollListener(this));
		recyclerView.setOnLoadMoreListener(new MyTopicsLoadMoreListener(this), 2);

		recyclerView.requestFocus();
	}

	private View getEmptyView() {
		return findViewById(R.id.fl_empty);
	}

	private void setupCommentEditor() {
		// 放些编辑控制的处理逻辑
		if (commentEditorController == null) {
			CommentEditorView editorView = (CommentEditorView) findViewById(R.id.stub_comment_editor);
			editorView.setHideWhenKeyboardHidden(true);
			editorView.hide();
			commentEditorController = CommentEditorController.create(this, editorView);
			commentEditorController.setListener(new MyTopicsEditorListener(this));
		}
	}

	private void showInitialLoading() {
        ViewUtils.show(initialLoadingView);
        // The list stays hidden while the initial loading view is shown.
        refreshLayout.setVisibility(View.GONE);
		loadFirstPage();
	}

	final void loadFirstPage() {
		// The first page holds 20 of the current user's topics.
		MyTopicsRequest.with(this, "MyTopicsActivity").load(UserSession.getInstance().getUserId().longValue(), Constants.FIRST_PAGE_CURSOR.longValue(), 20, new MyTopicsLoadCallback(this));
	}

	final void loadMore() {
		recyclerView.setLoadingMore(true);
		notifyAdapterChanged();

		// Needs at least one loaded topic, or get(-1) throws.
		Topic lastTopic = topics.get(topics.size() - 1);
		// The cursor is one below the last loaded topic's time, so a last time of 1000 sends 999.
		long lastTopicTime = lastTopic.getTime() - 1L;
		MyTopicsRequest.with(this, "MyTopicsActivity").load(UserSession.getInstance().getUserId().longValue(), lastTopicTime, 20, new MyTopicsLoadMoreCallback
            (this));
	}

	private void notifyAdapterChanged() {
		topicAdapter.d(topicAdapter.a());
	}

	final void dismissEditor() {
		hideEditor();
	}

	private Object buildTopicView(Topic topic) {
		return TopicViewData.from(topic);
	}

	private LongSparseArray<Object> buildTopicMap(List<Topic> topics) {
		// Keyed by topic id. With duplicate ids, the later topic's view data overwrites the
		// earlier one.
		LongSparseArray<Object> result = new LongSparseArray<Object>(topics.size());

		for (Topic topic : topics) {
			Object view = buildTopicView(topic);
			result.put(topic.getId(), view);
		}

		return result;
	}

	private void resumeEditor() {
		commentEditorController.onResume();
	}

	private void pauseEditor() {
		commentEditorController.onPause();
	}

	private void notifyCommentChanged(int resultCode, Object data) {
		int childCount = topicAdapter.a();
		// Stops at the first holder whose content accepts the reenter data, so at most one topic
		// handles it. Null holders are skipped.
		for (int i = 0; i < childCount; i++) {
			RecyclerView.ViewHolder viewHolder = recyclerView.c(i);

			if (viewHolder != null && viewHolder instanceof TopicViewHolder) {
				TopicViewHolder contentVh = (TopicViewHolder) viewHolder;

				if (contentVh.content.handleReenter(resultCode, data)) {
					break;
				}
			}
		}
	}

	private void hideEditor() {
		commentEditorController.hide(true);
	}

	private void handleEvent(TopicEvent event) {
		switch (event.getType()) {
			default:
				break;
		}
	}

	private void handleCommentEvent(CommentEvent event) {
		// Only successful comment operations change the list.
		if (!event.isSuccess()) {
			return;
		}


        Topic topic = (Topic) ListUtils.findById(topics, event.getTopicId());
        if (topic != null) {
            List children = topic.getItems();
            for (int i = 0; i < children.size(); ++i) {
                TopicItem child = (TopicItem) children.get(i);
                if (child instanceof Comment) {
                    Comment childComment = (Comment) child;
                    // Only the first comment with a matching id is replaced.
                    if (event.getCommentId() == childComment.getId()) {
                        children.set(i, event.getComment());
                        break;
                    }
                }
            }

            int position = topics.indexOf(topic);
            // Rebuilds the cached view data so getTopicView no longer returns the old version of
            // this topic.
            replaceTopic(position, topic);
            topicAdapter.c(position);
        }
	}

	private void replaceTopic(int position, Topic newTopic) {
		topics.set(position, newTopic);
		topicsById.put(newTopic.getId(), buildTopicView(newTopic));
	}

	final boolean hasPosition(int position) {
		return position < topics.size();
	}
}
