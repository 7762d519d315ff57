/*
 * Hosts the discovery screen built from view_discover_list: a swipe-refresh layout, an app bar, a
 * header view, a labels list and a label-groups list. Public setters hand data straight to the
 * matching child. Three inner listener classes, registered on the children in initView, forward
 * child events to a single DiscoverActionListener and drop them when none is set. Those classes
 * fix which child event reaches which callback, and several pairs differ in name, so check them
 * before relying on a callback.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Label;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.banner.Banner;
import com.ellerio.quan.data2.sky.SkyQuestion;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import java.util.List;

import app.image.ScrollToTopable;

import app.checkin3.LivenessCheckCycle;

/**
 * 发现列表页的列表视图。
 */
public class DiscoverListView extends FrameLayout implements ScrollToTopable {

  /**
   * Host callbacks; each receives this view, not the child that raised the event.
   */
  public interface DiscoverActionListener {
    void onRefresh(DiscoverListView view);

    void onGroupClick(DiscoverListView view, Group group);

    void onEditTopics(DiscoverListView view);

    void onLabelGroupClick(DiscoverListView view, Group group);

    void onHeaderItemClick(DiscoverListView view, LivenessCheckCycle cycle);

    void onBannerClick(DiscoverListView view, long groupId);

    void onSkyQuestionClick(@NonNull DiscoverListView view, @NonNull SkyQuestion skyQuestion, int actionType);

    void onLiveGroupClick(DiscoverListView view, long topicId);

    /**用户选中了一个社群分类。*/
    void onLabelSelected(DiscoverListView view, Label label);

    void onTopicClick(DiscoverListView view, Topic topic);

    void onLabelsMoreClick(DiscoverListView view);

    void onGroupsLoadMore(DiscoverListView view);

    void onLinkClick(DiscoverListView view, String linkUrl);

    void onLabelGroupsLoadMore(DiscoverListView view);
  }

  /**
   * May be null; every forwarding method checks it before calling.
   */
  private DiscoverActionListener actionListener;
  private XmqSwipeRefreshLayoutImpl refreshLayout;
  /**
   * Created with the view and registered once in initView. They read actionListener when an event
   * arrives, so a listener set later still receives events.
   */
  private final HeaderActionListener headerListener = new HeaderActionListener();
  private final LabelsActionListener labelsListener = new LabelsActionListener();
  private final LabelGroupsActionListener labelGroupsListener = new LabelGroupsActionListener();

  private AppBarLayout appBarLayout;
  private DiscoverHeaderView headerView;
  private GroupLabelsListView labelsView;
  private LabelGroupsListView labelGroupsView;

  public DiscoverListView(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public DiscoverListView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public DiscoverListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // In layout preview nothing is inflated, and every child field stays null.
    if (isInEditMode()) return;
    inflate(context, R.layout.view_discover_list, this);
    refreshLayout = findViewById(R.id.swipe_refresh_layout);
    headerView = findViewById(R.id.discover_header_view);
    appBarLayout = findViewById(R.id.discover_appbar);
    labelsView = findViewById(R.id.group_labels_view);
    labelGroupsView = findViewById(R.id.members_list_view);

    refreshLayout.setOnRefreshListener(this::onRefreshRequested);
    headerView.setOnActionListener(headerListener);
    labelsView.setOnActionListener(labelsListener);
    labelGroupsView.setOnActionListener(labelGroupsListener);

    // Starts the header with a null banner list before any data arrives.
    setBanners(null);
  }

  /**
   * Pull-down refresh is reported through onEditTopics, not onRefresh.
   */
  private void onRefreshRequested() {
    if (null != actionListener) {
      actionListener.onEditTopics(this);
    }
  }

  /**
   * Offset listeners go to the app bar; nothing in this class removes them.
   */
  public void addOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener) {
    appBarLayout.addOnOffsetChangedListener(listener);
  }

  public void appendLabelGroups(List<Group> labelGroups) {
    labelGroupsView.appendLabelGroups(labelGroups);
  }

  public View getTopicReplacementView() {
    return headerView.getTopicReplacementView();
  }

  public void setBanners(List<Banner> banners) {
    headerView.setBanners(banners);
  }

  /**
   * A non-empty list makes its first label the selection before the list is handed over. A null or
   * empty list leaves the selection as it was and is still passed on.
   */
  public void setGroupLabels(List<Label> groupLabels) {
    if (null != groupLabels && groupLabels.size() > 0) {
      labelsView.setCurrentSelectedLabel(groupLabels.get(0));
    }
    labelsView.setLabels(groupLabels);
  }

  /**
   * Always true; nothing in this class turns refresh off.
   */
  public boolean isRefreshEnabled() {
    return true;
  }

  public void setFreeLivenessGroups(List<Group> livenessGroups) {
    headerView.setFreeLivenessGroups(livenessGroups);
  }

  /**
   * Clickability is switched by enabling or disabling the whole labels view.
   */
  public void setGroupLabelsClickable(boolean clickable) {
    labelsView.setEnabled(clickable);
  }

  public void setLabelGroups(List<Group> labelGroups) {
    labelGroupsView.setLabelGroups(labelGroups);
  }

  public void setLabelGroupsHasMore(boolean hasMore) {
    labelGroupsView.setHasMore(hasMore);
  }

  public void setLabelGroupsLoadingMore(boolean loadingMore) {
    labelGroupsView.setLoadingMore(loadingMore);
  }

  public void setOnActionListener(DiscoverActionListener listener) {
    actionListener = listener;
  }

  public void setPayLivenessGroups(List<Group> livenessGroups) {
    headerView.setPayLivenessGroups(livenessGroups);
  }

  /**
   * Sets the swipe layout's refreshing state directly from the host's value.
   */
  public void setPullDownRefreshing(boolean pullDownRefreshing) {
    refreshLayout.setRefreshing(pullDownRefreshing);
  }

  public void setRecommendedGroups(List<Group> recommendedGroups) {
    headerView.setRecommendedGroups(recommendedGroups);
  }

  public void setRecommendedGroupsLoading(boolean recommendedGroupsLoading) {
    headerView.setRecommendedGroupsLoading(recommendedGroupsLoading);
  }

  public void setRecommendedTopicsLoading(boolean recommendedTopicsLoading) {
    headerView.setRecommendedTopicsLoading(recommendedTopicsLoading);
  }

  public void setRecommendedTopics(List<Topic> recommendedTopics) {
    headerView.setRecommendedTopics(recommendedTopics);
  }

  public void setSelectedLabel(Label label) {
    labelsView.setCurrentSelectedLabel(label);
  }

  public void setSkyStickQuestionList(List<SkyQuestion> skyQuestionList) {
    headerView.setSkyStickQuestionList(skyQuestionList);
  }

  public void setWeeklyGroups(List<Group> weeklyGroups) {
    headerView.setWeeklyGroups(weeklyGroups);
  }

  public List<Label> getGroupLabels() {
    return labelsView.getLabels();
  }

  public Label getSelectedLabel() {
    return labelsView.getCurrentSelectedLabel();
  }

  @Override
  public void smoothScrollToTop() {

  }

  /**
   * 转发处理 DiscoverHeaderView 的事件。
   */
  private class HeaderActionListener implements DiscoverHeaderView.ActionListener {
    /**
     * Group banner taps reach onBannerClick with the group id.
     */
    @Override
    public void onGroupBannerClick(DiscoverHeaderView view, long groupId) {
      if (null == actionListener) return;
      actionListener.onBannerClick(DiscoverListView.this, groupId);
    }

    @Override
    public void onRecommendedGroupClick(DiscoverHeaderView view, Group group) {
      if (null == actionListener) return;
      actionListener.onGroupClick(DiscoverListView.this, group);
    }

    /**
     * The recommended-groups "more" action is reported as onLabelsMoreClick.
     */
    @Override
    public void onRecommendedGroupsMore(DiscoverHeaderView view) {
      if (null == actionListener) return;
      actionListener.onLabelsMoreClick(DiscoverListView.this);
    }

    @Override
    public void onLinkBannerClick(DiscoverHeaderView view, String linkUrl) {
      if (null == actionListener) return;
      actionListener.onLinkClick(DiscoverListView.this, linkUrl);
    }

    /**
     * Topic banner taps reach onLiveGroupClick with the topic id.
     */
    @Override
    public void onTopicBannerClick(DiscoverHeaderView view, long topicId) {
      if (null == actionListener) return;
      actionListener.onLiveGroupClick(DiscoverListView.this, topicId);
    }

    /**
     * Ranking taps reach onHeaderItemClick with their LivenessCheckCycle.
     */
    @Override
    public void onRankingClick(DiscoverHeaderView view, LivenessCheckCycle cycle) {
      if (null == actionListener) return;
      actionListener.onHeaderItemClick(DiscoverListView.this, cycle);
    }

    @Override
    public void onRecommendedTopicClick(DiscoverHeaderView view, Topic topic) {
      if (null == actionListener) return;
      actionListener.onTopicClick(DiscoverListView.this, topic);
    }

    /**
     * The recommended-topics "more" action is reported as onRefresh, while pull-down refresh uses
     * onEditTopics.
     */
    @Override
    public void onRecommendedTopicsMore(DiscoverHeaderView view) {
      if (null == actionListener) return;
      actionListener.onRefresh(DiscoverListView.this);
    }

    @Override
    public void onSkyQuestionClick(@NonNull DiscoverHeaderView view, @NonNull SkyQuestion skyQuestion, int actionType) {
      if (null == actionListener) return;
      actionListener.onSkyQuestionClick(DiscoverListView.this, skyQuestion, actionType);
    }
  }

  /**
   * 转发处理 GroupLabelsListView 的事件。
   */
  private class LabelsActionListener implements GroupLabelsListView.OnLabelsListActionListener {
    /**
     * Opening the label selector is reported as onGroupsLoadMore.
     */
    @Override
    public void onOpenSelector(GroupLabelsListView view) {
      if (null == actionListener) return;
      actionListener.onGroupsLoadMore(DiscoverListView.this);
    }

    @Override
    public void onLabelSelected(GroupLabelsListView view, Label label) {
      // Label selection passes the chosen label through unchanged.
      if (null == actionListener) return;
      actionListener.onLabelSelected(DiscoverListView.this, label);
    }
  }

  /**
   * Forwards LabelGroupsListView events: onReady becomes onLabelGroupsLoadMore, and group taps
   * become onLabelGroupClick.
   */
  private class LabelGroupsActionListener implements LabelGroupsListView.OnActionListener {
    @Override
    public void onReady(LabelGroupsListView view) {
      if (null == actionListener) return;
      actionListener.onLabelGroupsLoadMore(DiscoverListView.this);
    }

    @Override
    public void onGroupClick(LabelGroupsListView view, Group group) {
      if (null == actionListener) return;
      actionListener.onLabelGroupClick(DiscoverListView.this, group);
    }
  }
}
