/*
 * Shows one group's topics as a swipe-to-refresh list whose contents, row types and paging state
 * all come from a TopicsPresenter. onCreateView reads the passed TopicsArguments, picks a title,
 * binds the views, then runs initViews. initViews sets up refresh, builds the list and its
 * adapter, and creates and attaches a fresh presenter whose feed depends on the fragment type.
 * After that the presenter either loads the first page or is seeded with topics, time range and
 * total count handed in by the caller. The adapter asks the presenter for counts and view types
 * and lets it fill topic rows, while buildTopicsState copies the loaded lists for later restoring.
 */
package com.ellerio.quan.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.Colors;
import com.ellerio.quan.R;
import com.ellerio.quan.contracts.TopicDetailContract;
import com.ellerio.quan.contracts.TopicsContract;
import com.ellerio.quan.models.Defaults;
import com.ellerio.quan.models.Group;
import com.ellerio.quan.models.Topic;
import com.ellerio.quan.models.User;
import com.ellerio.quan.mvp.FilterHost;
import com.ellerio.quan.mvp.MvpPresenter;
import com.ellerio.quan.mvp.PresenterHost;
import com.ellerio.quan.network.topics.TopicUrls;
import com.ellerio.quan.network.topics.UserTopicUrls;
import com.ellerio.quan.presenters.TopicPresenters;
import com.ellerio.quan.states.TopicsState;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.PresenterUtils;
import com.ellerio.quan.views.EasyRecyclerView;
import com.ellerio.quan.views.TopicViewImpl;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TopicsFragment  extends BaseFragment implements TopicsContract.TopicsView,  PresenterHost {
	public static TopicsFragment newInstance(Activity activity, TopicsArguments arguments) {
		return createInstance(activity, TopicsFragment.class, arguments);
	}

	public void setPresenter(TopicsContract.TopicsPresenter presenter) {
		this.presenter = presenter;
	}
	/**
	 * Set through setPresenter or bindPresenter, but loadTopics always replaces it while the view
	 * is created, and unbindPresenter clears it.
	 */
	TopicsContract.TopicsPresenter presenter;


	@BindView(R.id.rv_main) EasyRecyclerView mRecyclerView;
	@BindView(R.id.srl_main) SwipeRefreshLayout mSwipeRefreshLayout;


	
	private Group group;
	private String title;
	/**
	 * Chooses the title, the feed path in loadTopics and the first-row divider colour; it stays
	 * "TYPE_ALL" if onCreateView receives no TopicsArguments.
	 */
	String fragmentType = "TYPE_ALL";// 用于区分fragment的显示页面
	private boolean hasFilter;
	private User creator;// 如果是“查看某人在某个圈子发表的主题”，则筛选条件该参数为想要搜索的人

	/**
	 * Assigned only in onCreateView; loadTopics, the filter row, buildTopicsState and hasDateRange
	 * all dereference it, so they rely on onCreateView having received a TopicsArguments.
	 */
	private TopicsArguments args;
	
	public static class TopicsArguments {
        /**
         * 用于区分fragment的显示页面
         */
        public String type;
		public Group group;
		public Long startTime;
		public Long endTime;
		public List<Topic> topics;
		public List<Topic> essenceTopics;
		public int totalCount;
		public boolean hasFilter;
		public boolean needsInitialLoad;// 是否需要去加载主题列表的第一页：默认需要去加载
		public User creator;// 如果是“查看某人在某个圈子发表的主题”，则筛选条件该参数为想要搜索的人
		
		/**
		 * The empty, error and loading rows inflate these layouts, so a caller can swap them per
		 * screen by assigning the fields before the fragment builds its view.
		 */
		public int emptyLayoutRes = R.layout.subview_empty_topics_in_group;
		public int errorLayoutRes = R.layout.subview_error_topics_in_group;
		public int loadingLayoutRes = R.layout.subview_loading_topics_in_group;

		/**
		 * Rejects a null group or type with a NullPointerException naming the parameter. startTime
		 * is left null, so by default hasDateRange is false and the filter row shows the title
		 * instead of a date range.
		 */
		@ConstructorProperties({"group", "type"})
		public TopicsArguments(Group group, String type) {
            if (group == null) {
                throw new NullPointerException("group");
            } else if (type == null) {
                throw new NullPointerException("type");
            } else {
                this.group = group;
                this.type = type;
		        this.creator = Defaults.EMPTY_USER;
		        this.endTime = DateUtils.DEFAULT_END_TIME;
		        this.hasFilter = false;
		        this.needsInitialLoad = true;
		    }
		}
	}

	public TopicsContract.TopicsPresenter getPresenterImpl() {
		return presenter;
	}

	@Override
	public MvpPresenter getPresenter() {
		return getPresenterImpl();
	}

	@Override
	public void bindPresenter(MvpPresenter presenter) {
		setPresenter((TopicsContract.TopicsPresenter)presenter);
	}

	@Override
	public void unbindPresenter() {
		// Only the field is cleared; the list callbacks still read presenter when they fire.
		if (this.presenter != null) {
			this.presenter = null;
		}
	}

	@Override
	public String getFragmentType() {
		return fragmentType;
	}

	@Override
	public boolean isFiltered() {
		return hasFilter;
	}

	@Override
	public void smoothScrollToTop() {
		if (mRecyclerView != null) {
			mRecyclerView.smoothScrollToPosition(0);
		}
	}

	/**
	 * adapter is assigned inside the setup chain in setupRecyclerView, so it can still be null
	 * here, and the notification is then dropped.
	 */
	@Override
	public void notifyAdapterChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void notifyItemRangeChanged(int positionStart, int itemCount) {
		if (adapter != null) {
			// Guarded like notifyAdapterChanged, for the same reason.
			adapter.c(positionStart, itemCount);
		}
	}

	@Override
	public TopicsFragment getFragment() {
		return this;
	}

	@Override
	public void scrollToTop() {
		if (mRecyclerView != null) {
			mRecyclerView.scrollToPosition(0);
		}
	}

	@Override
	public void scrollToPosition(int position) {
		if (mRecyclerView != null) {
			mRecyclerView.scrollToPosition(position);
		}
	}

	/**
	 * Unlike the scroll methods there is no null check, so this and the next two setters need the
	 * views bound by onCreateView.
	 */
	@Override
	public void setHasMore(boolean hasMore) {
		mRecyclerView.setHasMore(hasMore);
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		mSwipeRefreshLayout.setRefreshing(refreshing);
	}

	@Override
	public void setLoadingMore(boolean loadingMore) {
		mRecyclerView.setLoadingMore(loadingMore);
	}

	private LinearLayoutManager layoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		android.view.View view = null;

		Object paramObj = getParamObject();
		// Any other parameter object skips the whole setup and falls through to the log below.
		if (paramObj instanceof TopicsArguments) {
			this.args = (TopicsArguments)paramObj;
			this.group = this.args.group;
			this.fragmentType = this.args.type;
			this.hasFilter= this.args.hasFilter;
			this.creator = this.args.creator;

			// Types not listed here, such as TYPE_USER_TOPICS_QUESTION, leave title unchanged,
			// which is null on first creation.
			switch (this.fragmentType) {
				case "TYPE_ALL":
					this.title = "全部主题";
                    break;
				case "TYPE_QUESTION":
					this.title = "问答主题";
                    break;
				case "TYPE_GROUP_OWNER":
					this.title = "只看星主";
                    break;
				case "TYPE_NOT_ANSWERD_QUESTION":
					this.title = "未回答提问";
                    break;
				case "TYPE_FILE":
					this.title = "文件主题";
                    break;
				case "TYPE_ESSENCE":
					this.title = "精华主题";
                    break;
			}

			view = inflater.inflate(R.layout.fragment_topics, container, false);
			
			ButterKnife.bind(this, view);
			
			// Must run before the branch below, because loadTopics creates the presenter that
			// loadFirstPage or the seeding calls then reach; a presenter set earlier through
			// setPresenter is discarded there.
			initViews();
			
			if (this.args.needsInitialLoad) {
				// 加载第一页
				presenter.loadFirstPage();
			} else {
				// 使用传入的数据
				List<Topic> tempTopics = this.args.topics;
				// Both lists must be non-null, since addAll below throws on null; they are
				// appended to whatever the new presenter already holds.
				List<Topic> essenceTopics = this.args.essenceTopics;

				((TopicsContract.TopicsPresenter)presenter).getTimeRange().setEndTime(this.args.endTime);
				((TopicsContract.TopicsPresenter)presenter).getTimeRange().setStartTime(
						this.args.startTime);
				
				((TopicsContract.TopicsPresenter)presenter).getTopics().addAll(tempTopics);
				((TopicsContract.TopicsPresenter)presenter).getEssenceTopics().addAll(essenceTopics);
				((TopicsContract.TopicsPresenter)presenter).setLoaded(true, true);
				presenter.setTotalCount(this.args.totalCount);
			}
		} else {
            // Returns a null view in this case; the log names the parameter's class, or "null".
            Logger.e("TopicsFragment", "paramObj error!" + (paramObj == null ? "null" : paramObj.getClass().getName()));
        }
		
		return view;
	}

	@Override
	public void y() {
		// Runs the superclass step first, then detaches the presenter that loadTopics attached.
		super.y();
		PresenterUtils.detach(((TopicsContract.TopicsPresenter)presenter));
	}
	
	private void initViews() {
		// The refresh and load-more lambdas read the presenter field when they fire, so they reach
		// the presenter loadTopics creates right after them.
		setupRefresh();
		setupRecyclerView();
		loadTopics();
	}

	private void loadTopics() {
        // A new presenter every time, overwriting any one bound earlier.
        presenter = TopicPresenters.newTopicsPresenter();
		// Each type maps to one feed path for this group, for example "TYPE_ESSENCE" to "digests";
		// only TYPE_USER_TOPICS_QUESTION builds a per-user feed from creator.
		switch (fragmentType) {
		case "TYPE_ALL":
			// 全部的主题
			PresenterUtils.attach(this, ((TopicsContract.TopicsPresenter)presenter), TopicUrls.create(this.group, "all"));
			break;
		case "TYPE_ESSENCE":
			// 精华主题
			PresenterUtils.attach(this, ((TopicsContract.TopicsPresenter)presenter), TopicUrls.create(this.group, "digests"));
			break;
		case "TYPE_QUESTION":
			// 问答主题
			PresenterUtils.attach(this, ((TopicsContract.TopicsPresenter)presenter), TopicUrls.create(this.group, "questions"));
			break;
		case "TYPE_FILE":
			// 文件主题
			PresenterUtils.attach(this, ((TopicsContract.TopicsPresenter)presenter), TopicUrls.create(this.group, "with_files"));
			break;
		case "TYPE_GROUP_OWNER":
			// 星主的主题
			PresenterUtils.attach(this, ((TopicsContract.TopicsPresenter)presenter), TopicUrls.create(this.group, "by_owner"));
			break;

		case "TYPE_NOT_ANSWERD_QUESTION":
			// 未回答提问
			PresenterUtils.attach(this, ((TopicsContract.TopicsPresenter)presenter), TopicUrls.create(this.group, "unanswered_questions"));
			break;
		case "TYPE_USER_TOPICS_QUESTION":
			// 个人的问答主题
			PresenterUtils.attach(this, ((TopicsContract.TopicsPresenter)presenter), UserTopicUrls.create(this.group, this.creator, "answers"));
			break;
		// An unknown type is only logged, so the new presenter is never attached, yet its time
		// range is still set below.
		default:
            Logger.e("TopicsFragment", "mFragmentType error:" + fragmentType);
            break;
		}
		// 设置时间范围
		((TopicsContract.TopicsPresenter)presenter).getTimeRange().setStartTime(
				this.args.startTime);
		((TopicsContract.TopicsPresenter)presenter).getTimeRange().setEndTime(this.args.endTime);
	}


	private void setupRefresh() {
		mSwipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
	}

	/**
	 * Holds no data of its own: item count, view types and topic binding all go through the
	 * fragment's current presenter.
	 */
	class TopicsAdapter extends RecyclerView.Adapter {
		private TopicsAdapter() {}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;

			// These codes must match what the presenter's getItemViewType and getFirstPageViewType
			// return, plus 3 and 4 from the footer logic below. Any other code yields a null
			// holder.
			switch (viewType) {
				case 2:
					holder = createTopicViewHolder(parent);
					break;
				case 6:
					holder = createFilterViewHolder(parent);
					break;
				case 8:
					holder = createLoadingViewHolder(parent);
					break;
				case 7:
					holder = createEmptyViewHolder(parent);
					break;
				case 3:
					holder = createLoadingMoreViewHolder(parent);
					break;
				case 5:
					holder = createFailedViewHolder(parent);
					break;
				case 4:
					holder = createNoMoreViewHolder(parent);
					break;
				case 9:
					holder = createRetryViewHolder(parent);
					break;
				default:
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			int viewType = getItemViewType(position);
			// Only topic rows are filled per position; the other rows are fixed layouts whose
			// listeners are attached when the holder is created.
			switch (viewType) {
				case 2:
					((TopicViewHolder)holder).bind(position);
					break;
			}
		}
		
		@Override
		public int getItemViewType(int position) {
			int viewType = 4;
			
			// The last row is the footer. With an item count of 11, position 10 takes the
			// presenter's first-page type while pageIndex is 0. On later pages it is 3 (loading
			// more) only when the presenter is loading more and the list reports the load-more row
			// visible, and 4 (no more) otherwise.
			if (position == adapter.getItemCount() - 1) {
				// 最后一项
				if (presenter.getPageIndex() == 0) {
					// 第一页
					viewType = presenter.getFirstPageViewType();
				} else {
					// 非第一页
					if (presenter.isLoadingMore() && mRecyclerView.isLoadMoreVisible()) {
						// 正在加载中
						viewType = 3;
					} else {
						viewType = 4;
					}
				}
			} else {
				// Every row but the last, including a filter header, is typed by the presenter.
				viewType = presenter.getItemViewType(position);
			}
			
			return viewType;
		}

		@Override
		public int getItemCount() {
			return presenter.getItemCount();
		}
		
		private TopicViewHolder createTopicViewHolder(ViewGroup parent) {
			TopicViewImpl itemView = new TopicViewImpl(parent.getContext(), true);
			return new TopicViewHolder(itemView);
		}

		private class TopicViewHolder extends RecyclerView.ViewHolder {
			public TopicViewHolder(TopicViewImpl itemView) {
				super(itemView);
			}

			public void bind(int position) {
				// The cast holds because createTopicViewHolder always wraps a TopicViewImpl; the
				// presenter then fills that view from the topic at this position.
				TopicDetailContract.TopicDetailView topicView = ((TopicDetailContract.TopicDetailView)this.itemView);
				((TopicsContract.TopicsPresenter)presenter).bindTopicView(topicView, position);
			}
		}
		
		private RecyclerView.ViewHolder createLoadingMoreViewHolder(ViewGroup parent) {
			android.view.View itemView = LayoutInflater.from(k())
					.inflate(R.layout.subview_loading_more, parent, false);
			return new RecyclerView.ViewHolder(itemView) {};
		}
		
		private RecyclerView.ViewHolder createFailedViewHolder(ViewGroup parent) {
			android.view.View itemView = LayoutInflater.from(k()).inflate(
					R.layout.subview_topic_failed, parent, false);
			return new RecyclerView.ViewHolder(itemView) {};
		}
		
		private RecyclerView.ViewHolder createNoMoreViewHolder(ViewGroup parent) {
			android.view.View itemView = LayoutInflater.from(k()).inflate(R.layout.subview_no_more, parent, false);
			return new RecyclerView.ViewHolder(itemView) {};
		}
		
		private RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent) {
			android.view.View itemView = LayoutInflater.from(k())
					.inflate(args.emptyLayoutRes, parent, false);
			return new RecyclerView.ViewHolder(itemView) {};
		}
		
		private RecyclerView.ViewHolder createLoadingViewHolder(ViewGroup parent) {
			android.view.View itemView = LayoutInflater.from(k())
					.inflate(args.loadingLayoutRes, parent, false);
			return new RecyclerView.ViewHolder(itemView) {};
		}

        private RecyclerView.ViewHolder createRetryViewHolder(ViewGroup parent) {
            android.view.View itemView = LayoutInflater.from(k())
                    .inflate(args.errorLayoutRes, parent, false);
            // Tapping the error row restarts loading from the first page on the current presenter.
            itemView.setOnClickListener(v -> presenter.loadFirstPage());
            return new RecyclerView.ViewHolder(itemView) {};
        }

		private RecyclerView.ViewHolder createFilterViewHolder(ViewGroup parent) {
			android.view.View itemView = LayoutInflater.from(k())
					.inflate(R.layout.subview_filter_topics, parent, false);
			
			TextView tv = (TextView) itemView.findViewById(R.id.tv_topics_style);
			
			// 时间范围
			if (args.startTime != null && args.endTime != null) {
				// Both times are formatted as yyyy.MM.dd. When they give the same string the row
				// shows that single day; otherwise it shows the two strings joined by a hyphen.
				String startTimeStr = DateUtils.format("yyyy.MM.dd", args.startTime);
				String endTimeStr = DateUtils.format("yyyy.MM.dd", args.endTime);
	            tv.setText(org.apache.commons.lang3.StringUtils.equals(startTimeStr, endTimeStr)
	                    ? startTimeStr
	                    : startTimeStr + "-" + endTimeStr);
			} else {
                // Without a full time range the row falls back to the type's title.
                tv.setText(title);
            }

			itemView.findViewById(R.id.tv_filter_topics).setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // The click is forwarded to the host's presenter only when that object
                        // implements FilterHost; otherwise it does nothing.
                        FilterHost filterHost = (l() instanceof FilterHost)
                                ? (FilterHost) l()
                                : null;

                        if (filterHost != null) {
                            filterHost.getPresenter().onFilterClick();
                        }
				    }
			    }
            );

			return new RecyclerView.ViewHolder(itemView) {};
		}
	}
	
	private void setupRecyclerView() {
		// 异步创建adapter后再设置到列表上
        g.b_2.b(Integer.valueOf(1)).b(g.g.a_2.a()).a(integer -> {
            adapter = new TopicsAdapter();
        }).a(g.a.b.a_2.a()).b(new g.f_2<Integer>() {
            @Override public void i_() {
                mRecyclerView.setAdapter(adapter);
            }

            @Override public void a(Throwable throwable) {
                adapter = new TopicsAdapter();
                mRecyclerView.setAdapter(adapter);
            }

            @Override public void a(Integer integer) {}
            });

		layoutManager = new LinearLayoutManager(k());
		mRecyclerView.setLayoutManager(layoutManager);

		mRecyclerView.addItemDecoration(
				new com.h.a.b_2.a_2(k()).b(1).a((position, parent) -> {
							// 带过滤栏的列表，第一项下的分割线不同
							if (position == 0) {
								// Only for the five types whose lists begin with a filter row does
								// the first item take HEADER_DIVIDER; every other case uses
								// DIVIDER.
								switch (fragmentType) {
									case "TYPE_ALL":
									case "TYPE_FILE":
									case "TYPE_GROUP_OWNER":
									case "TYPE_NOT_ANSWERD_QUESTION":
									case "TYPE_QUESTION":
										return Colors.HEADER_DIVIDER;
									case "TYPE_ESSENCE":
									case "TYPE_USER_TOPICS_QUESTION":
										return Colors.DIVIDER;
									default:
										return Colors.DIVIDER;
								}
							}
							return Colors.DIVIDER;
						})
						.c(DensityUtils.dpToPxInt(k(), 10.0F))
						.c());

		// Like the refresh listener, this lambda reads the presenter field when it fires, not when
		// it is registered.
		mRecyclerView.setOnLoadMoreListener(() -> presenter.loadMore(), 2);
	}

	TopicsAdapter adapter;
	
	/**
	 * Returns null unless group, presenter and layoutManager are all set, the position from
	 * layoutManager.n() is above 2, and the presenter holds at least one topic. So a list still
	 * near its top saves no state.
	 */
	public TopicsState buildTopicsState() {
		TopicsState state = null;
		
		if (group != null && this.presenter != null
				&& layoutManager != null) {
			int lastVisiblePosition = layoutManager.n();
			if (lastVisiblePosition > 2
					&& !CollectionUtils.isEmpty(((TopicsContract.TopicsPresenter)presenter).getTopics())) {
				// Collections.copy needs a destination at least as long as the source, so the
				// destination is first filled with that many nulls. The copy is a new list whose
				// elements are the same Topic objects.
				ArrayList<Topic> topics = new ArrayList<>(Arrays.asList(new Topic[((TopicsContract.TopicsPresenter)presenter).getTopics().size()]));
				Collections.copy(topics, ((TopicsContract.TopicsPresenter)presenter).getTopics());
				
				ArrayList<Topic> essenceTopics = new ArrayList<>(Arrays.asList(new Topic[((TopicsContract.TopicsPresenter)presenter).getEssenceTopics().size()]));
				Collections.copy(essenceTopics, ((TopicsContract.TopicsPresenter)presenter).getEssenceTopics());
				
				// The snapshot also carries the fragment type and the argument time range, so a
				// restore can rebuild the same feed.
				state = new TopicsState(group.getId(),
						fragmentType, topics, essenceTopics, lastVisiblePosition,
						this.args.startTime, this.args.endTime);
				
			}
		}
		return state;
	}

    /**
     * True only when the caller set both ends; the TopicsArguments constructor leaves startTime
     * null, so it is false by default.
     */
    public boolean hasDateRange() {
        return (this.args.startTime != null)
                       && (this.args.endTime != null);
    }
}
