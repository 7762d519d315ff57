/*
 * Presents a topic's detail screen. It combines a TopicDetailView3, a TopicRowController used as
 * the data source, and a TopicRewardsPresenter that holds the current topic and its rewards.
 * attachView registers on EventBus once. Subscribers compare each event's topic or group id with
 * the held topic, then rebind the view through bindTopic, edit the reward list, or close the
 * screen. bindTopic pushes counts, likes and subscription state to the view and rebinds the data
 * source to a new TopicHolder. release unregisters, cancels requests tagged with this presenter's
 * hash code and destroys the data source.
 */
package app.group;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import api.events.GroupChangedEvent2;
import api.events.GroupEvent;
import api.events.TopicRewardEvent;
import api.events.TopicAnnotationUpdatedEvent;
import api.events.TopicEditedEvent;
import api.events.TopicInfoRequestedEvent;
import api.events.TopicLikeChangedEvent;
import api.events.TopicPublishedEvent;
import api.events.TopicRefreshedEvent;
import api.events.TopicRemovedEvent;
import api.events.TopicReloadEvent;
import api.events.TopicUpdatedEvent;
import app.checkin.TopicDetailView2;
import app.checkin.TopicDetailView3;
import app.checkin.TopicPageView;
import app.checkin.TopicRewardsPresenter;
import app.checkin.TopicView;
import app.comment.TopicActions;
import app.comments.TopicHolder;
import app.draft.DraftStatusChangeEvent;
import app.file.TopicViewAttributes;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.EditorActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.Reward;
import com.ellerio.quan.data.TaskTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.draft2.AnswerDraft2;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.TopicActionHelper;
import com.ellerio.quan.utils.ToastUtils2;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import topic.results.TopicDeletedEvent;
import topic.text.TopicItemBuilder;

public class TopicDetailPresenter implements TopicView {
    private Activity activity;
    private TopicDetailView3 view;
    private TopicDetailView2 dataSource;
    private TopicRewardsPresenter topicHolder;
    private TopicActionHelper helper;

    private TopicDetailPresenter(Activity activity, TopicRewardsPresenter topicHolder) {
        this.activity = activity;
        this.helper = TopicActionHelper.fromActivity(activity);

        // The data source is created here from the helper and is destroyed in release.
        this.dataSource = new TopicRowController(helper);
        this.topicHolder = topicHolder;
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        if (null != topicHolder) {
            topicHolder.loadRewards();
        }
        // Cancels the requests tagged with topicKey, which is this presenter's hash code.
        RequestTagHandler.instance.cancelRequests(topicKey());
        PresenterBinder.destroyPresenter(dataSource);
    }

    private void bindTopic(Topic topic) {
        // Binding is skipped when the view is a LifecycleOwner whose state is below CREATED, for
        // example DESTROYED. A view that is not a LifecycleOwner is always bound, so it must be
        // attached.
        LifecycleOwner lifecycleOwner = view instanceof LifecycleOwner
                ? (LifecycleOwner) view : null;
        if (lifecycleOwner != null
                && !lifecycleOwner.getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        // 构建文本
        TopicViewAttributes attributes = TopicItemBuilder
                .createWithType(topic, 1)
                .build();
        // 更新Topic点赞数据等
        view.setRefreshing(false);
        view.setCommentCount(topic.getCommentsCount());
        view.setLikedMembers(attributes.getLikeMembers());
        view.setLiked(topic.isLiked());
        view.setSubscribed(topic.isSubscribed());
        view.updateDistributionAmount(topic);
        // 更新文本和评论数据
        PresenterBinder.unbindPresenterModel(dataSource);
        // The previous model was unbound above, before a fresh TopicHolder is built. showUser
        // receives the new attributes before the holder is bound.
        TopicHolder holder = TopicHolder.of(topic);
        dataSource.showUser(attributes);
        PresenterBinder.bindPresenterModel(dataSource, holder);
    }

    private void loadTopicInfo() {
        // Does nothing until a topic has been bound to the data source. It then rebuilds only the
        // user attributes, using createFromTopic rather than the typed builder used in bindTopic.
        if (!hasTopicInfo()) {
            return;
        }
        Topic topic = dataSource.getModel().getTopic();
        TopicViewAttributes attributes = TopicItemBuilder.createFromTopic(topic).build();
        dataSource.showUser(attributes);
    }

    @Override
    public void attachView(TopicDetailView3 v) {
        view = v;
        // The check lets attachView run again after a reattach, since EventBus throws when the
        // same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void destroy() {
        PresenterBinder.destroyPresenter(dataSource);
        release();
    }

    @Override
    public void showTopic(@NonNull Topic topic) {
        bindTopic(topic);
    }

    @Override
    public TopicRewardsPresenter getTopicHolder() {
        return topicHolder;
    }

    @Override
    public void hideRefresh() {
        // There is no null check, so a view must be attached.
        view.setRefreshing(false);
    }

    @Override
    public void handleRewardResult(TopicPageView response) {
        PresenterBinder.bindViewPresenter(response, dataSource);
    }

    @Override
    public void clearData() {
        dataSource.showProgress();
    }

    @Override
    public void recordView() {
        topicHolder.refreshRewards();
    }

    @Override
    public void startTask() {
        Topic topic = this.topicHolder.getTopic();
        TaskTopic task = null;
        // Only a TaskTopic triggers a reward update; a null topic fails the instanceof test and
        // does nothing.
        if (topic instanceof TaskTopic) {
            task = (TaskTopic) topic;
        }
        if (task != null) {
            topicHolder.updateRewards();
        }
    }

    @Override
    public void toggleLike() {
        if (!isReady()) {
            return;
        }
        Context context = view.getViewContext();
        if (context == null) {
            return;
        }
        // Requests the opposite of the current state; for example, an already liked topic sends
        // false, which unlikes it.
        boolean like = !this.topicHolder.getTopic().isLiked();
        TopicActions.INSTANCE.likeTopic(context, this.topicHolder.getTopic(), like);
    }

    @Override
    public void openEditor() {
        if (!isReady()) {
            return;
        }
        Topic topic = topicHolder.getTopic();
        long topicId = topic.getId();
        long groupId = topic.getGroupId();
        EditorActivity.StartEditorParam startEditorParam = EditorActivity.StartEditorParam.
                createComment(topicId, groupId, topic.getOwner());
        TopicActions.INSTANCE.openEditor(activity, groupId, startEditorParam);
    }

    @Override
    public void refreshTopic(boolean jump) {
        // The jump flag is not used; with a view attached, this only shows the rewards dialog.
        if (!isViewAttached()) {
            return;
        }
        topicHolder.showRewardsDialog();
    }

    @Override
    public void updateRewards() {
        view.updateRewards();
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onCreatingAnswerEvent(DraftStatusChangeEvent event) {
        // Only answer drafts count, and the screen closes only when the draft belongs to the same
        // topic. Objects.equals compares the two ids by value.
        AnswerDraft2 answerDraft = event.getDraft() instanceof AnswerDraft2
                ? (AnswerDraft2) event.getDraft() : null;
        if (answerDraft == null) {
            return;
        }
        if (Objects.equals(answerDraft.getTopicId(), topicHolder.getTopic().getId()) && view != null) {
            view.close();
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEvent(TopicLikeChangedEvent event) {
        if (topicHolder.getTopic().getId().equals(event.getTopic().getId())) {
            showTopic(event.getTopic());
            // The share animation plays only when the updated topic is liked, that is after a like
            // and not after an unlike.
            if (event.getTopic().isLiked() && view != null) {
                view.showShareAnimation();
            }
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEvent(TopicUpdatedEvent event) {
        if (topicHolder.getTopic().getId().equals(event.getTopic().getId())) {
            showTopic(event.getTopic());
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEvent(TopicEditedEvent event) {
        Topic topic = event.getTopic();
        if (topicHolder.getTopic().getId().equals(topic.getId())) {
            showTopic(topic);
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEvent(TopicRefreshedEvent event) {
        if (topicHolder.getTopic().getId().equals(event.getTopic().getId())) {
            showTopic(event.getTopic());
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEvent(TopicPublishedEvent event) {
        if (topicHolder.getTopic().getId().equals(event.getTopic().getId())) {
            showTopic(event.getTopic());
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEvent(TopicRewardEvent event) {
        // The reward list is edited only when the presenter is ready and the event is for the held
        // topic.
        if (!isReady()) {
            return;
        }
        if (!(topicHolder.getTopic().getId() == event.getTopicId())) {
            return;
        }
        Member owner = event.getReward().getOwner();
        // Removes at most one earlier reward from the same owner, then puts the new reward at the
        // front. For example, [A1, B1, C1] with a new B2 becomes [B2, A1, C1]. The break stops the
        // loop right after the removal, because continuing to iterate a list changed during a
        // for-each loop throws ConcurrentModificationException.
        for (Reward reward : topicHolder.getRewards()) {
            if (reward.getOwner().getId().equals(owner.getId())) {
                topicHolder.getRewards().remove(reward);
                break;
            }
        }
        topicHolder.getRewards().add(0, event.getReward());
        view.updateRewards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupChangedEvent2 event) {
        if (!hasTopicInfo()) {
            return;
        }
        // The group is matched by the group id of the topic bound to the data source, not the one
        // held by topicHolder.
        Group newGroup = CollectionUtils.findById(event.getGroups(), dataSource.getModel().getTopic().getGroupId());
        if (newGroup == null) {
            return;
        }
        // Only REMOVE and EXIT close the screen; REMOVE also shows a toast naming the group, and
        // other types are ignored.
        switch (event.getType()) {
            case REMOVE:
                ToastUtils2.postShort(StringResUtils.getFormattedString(R.string.post_removed_group, newGroup.getName()));
                view.close();
                break;
            case EXIT:
                view.close();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicReloadEvent event) {
        if (isViewAttached()) {
            topicHolder.getTopic().getId();
            throw null;
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onEvent(GroupEvent event) {
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicDeletedEvent event) {
        // Deleted and removed topics are handled the same way: with a view attached, the screen
        // closes when the id matches.
        if (!isViewAttached()) {
            return;
        }
        if (event.getTopicId() == topicHolder.getTopic().getId()) {
            view.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicRemovedEvent event) {
        if (!isViewAttached()) {
            return;
        }
        if (event.getTopicId() == topicHolder.getTopic().getId()) {
            view.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicInfoRequestedEvent event) {
        // Does nothing until the data source holds a topic.
        loadTopicInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicAnnotationUpdatedEvent(TopicAnnotationUpdatedEvent event) {
        if (!isViewAttached()) {
            return;
        }
        // An annotation update for this topic reopens the rewards dialog instead of rebinding the
        // topic.
        if (event.getTopicId() == topicHolder.getTopic().getId()) {
            topicHolder.showRewardsDialog();
        }
    }

    private boolean isViewAttached() {
        return view != null;
    }

    private Object topicKey() {
        return hashCode();
    }

    /**
     * toggleLike, openEditor and the reward handler all return early unless the holder, its topic,
     * the view and the helper are present.
     */
    private boolean isReady() {
        return topicHolder != null && topicHolder.getTopic() != null
                && view != null && helper != null;
    }

    /**
     * True only after a topic has been bound to the data source through bindTopic.
     */
    private boolean hasTopicInfo() {
        return dataSource != null
                && dataSource.getModel() != null
                && dataSource.getModel().getTopic() != null;
    }

    public static TopicDetailPresenter newInstance(Activity activity,
                                                   TopicRewardsPresenter topicHolder) {
        return new TopicDetailPresenter(activity, topicHolder);
    }
}
