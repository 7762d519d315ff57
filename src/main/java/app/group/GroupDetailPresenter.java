/*
 * Drives a group detail screen from a GroupModel and a GroupView. It registers on EventBus in the
 * constructor and stays registered until unregisterEvents is called. attachView and attachModel
 * run the same background, lock and trial-end checks, and each check returns early until both the
 * view and the model are present, so whichever is attached second triggers them.
 * GroupChangedEvent2 events for the shown group update the model and view or close the screen.
 * quitGroup drops the group locally as soon as the exit request is sent.
 */
package app.group;

import android.app.Activity;

import api.ApiResult;
import api.events.GroupChangedEvent2;
import api.events.GroupEvent;
import api.events.GroupEventType;
import api.events.GroupRefreshEvent;
import app.image.GroupModel;
import app.image.GroupPresenter;
import app.image.GroupView;
import app.manager.DatabaseManager;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.ColumnTabType;
import com.ellerio.quan.activities.QuestioneeSelectActivity;
import com.ellerio.quan.activities.TopicEditorActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.ExitGroupRequest;
import com.ellerio.quan.network.apireq.request.GetSelfWeeklyRankingRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.TopicActionHelper;
import com.ellerio.quan.utils.ToastUtils2;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupDetailPresenter implements GroupPresenter {
    private Activity activity;
    private GroupView view;
    private GroupModel model;
    private TopicActionHelper helper;

    private GroupDetailPresenter(Activity activity) {
        this.activity = activity;
        this.helper = TopicActionHelper.of(activity);

        // Registration happens at construction, so the owner must call unregisterEvents, or the
        // bus keeps a reference to this presenter.
        EventBus.getDefault().register(this);
    }

    public static GroupDetailPresenter newInstance(Activity activity) {
        return new GroupDetailPresenter(activity);
    }

    @Override
    public void attachView(GroupView view) {
        this.view = view;

        updateBackground();
        lockGroupIfLocked();

        checkTrailEnd();
    }

    @Override
    public void showSelfRanking(GetSelfWeeklyRankingRequest.Response2 res) {
        GetSelfWeeklyRankingRequest.RankingStats selfRank = res.getTopLikes();
        ColumnTabType type = ColumnTabType.LIKES;
        if (selfRank.getRanking() > res.getTopDigests().getRanking()) {
            selfRank = res.getTopDigests();
            type = ColumnTabType.DIGESTS;
        }
        if (selfRank.getRanking() >= res.getTopTopics().getRanking()) {
            selfRank = res.getTopTopics();
            type = ColumnTabType.TOPICS;
        }
        if (view != null && selfRank.getRanking() > 0) {
            view.showSelfRankingDialog(selfRank, type);
        }
    }

    @Override
    public void refreshGroup() {
        // The presenter does not reload anything itself; it posts a GroupRefreshEvent carrying the
        // group id for subscribers to act on.
        if (model == null) {
            return;
        }
        Group group = model.getGroup();
        GroupRefreshEvent event = new GroupRefreshEvent(group.getId());
        EventBus.getDefault().post(event);
    }

    @Override
    public void createQuestionAndPublish() {
        // Unlike the refresh, this and openTopicEditor have no null checks, so both the model and
        // the view must be attached.
        Group group = model.getGroup();
        QuestioneeSelectActivity.startCreateQuestionAndPublish(view.getActivity(), group);
    }

    @Override
    public void quitGroup() {
        Group group = model.getGroup();
        ExitGroupRequest.ExitGroupBaseBuilder callback =
                new ExitGroupRequest.ExitGroupBaseBuilder() {
                    @Override
                    public void onResult(ApiResult apiResult, ExitGroupRequest.ExitGroupResponse response) {
                        // the group is removed locally without waiting for the result
                    }
                };
        RequestBuilder<ExitGroupRequest> builder = new ExitGroupRequest.ExitGroupRequestBuilder(group.getId(), callback);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
        // 更新LocalList
        SimpleGroupListManager.getInstance().remove(group.getId());
        DatabaseManager.getInstance().clearGroupAsync(group.getId());
        EventBus.getDefault().post(new GroupChangedEvent2(this, GroupEventType.EXIT, group));
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(GroupEvent event) {
        throw null;
    }

    @Override
    public void openTopicEditor() {
        Group group = model.getGroup();
        TopicEditorActivity.startForTalk(view.getActivity(), group.getId(), group.getName());
    }

    @Override
    public GroupModel getModel() {
        return model;
    }

    @Override
    public void attachModel(GroupModel model) {
        // Attaching a model replaces any previous one without releasing it; release must be called
        // to free the model.
        this.model = model;

        updateBackground();
        lockGroupIfLocked();

        checkTrailEnd();
    }

    @Override
    public GroupView getView() {
        return view;
    }

    @Override
    public void detachModel() {
        model = null;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {
        if (null != model) {
            model.release();
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(GroupChangedEvent2 event) {
        // Events are ignored unless both the view and the model are attached and the event's
        // groups include the shown group's id.
        if (view == null || model == null) {
            return;
        }
        Group group = model.getGroup();
        Group newGroup = CollectionUtils.findById(event.getGroups(), group.getId());
        if (newGroup == null) {
            return;
        }
        switch (event.getType()) {
            case SET:
            case UPDATE:
                // The old group was read before setGroup, so the comparisons below see the old and
                // new values. updateBackground then reads the new group back from the model.
                model.setGroup(newGroup);
                // 待更新群名
                if (!newGroup.getName().equals(group.getName())) {
                    getView().setGroupName(newGroup.getName());
                }
                // 更新底图
                if (!newGroup.getBackground().equals(group.getBackground())) {
                    updateBackground();
                }
                break;
            case REMOVE:
                // On removal, a toast naming the group is shown before the screen closes.
                ToastUtils2.postShort(StringResUtils.getFormattedString(R.string.post_removed_group, newGroup.getName()));
                getView().close();
                break;
            case EXIT:
                getView().close();
                break;
            default:
                break;
        }
    }

    /**
     * This and the two checks below share the same guards, so calling them before both the view
     * and the model are attached does nothing.
     */
    private void updateBackground() {
        if (view == null || model == null) {
            return;
        }
        Group group = model.getGroup();
        if (group == null) {
            return;
        }
        this.view.setBackgroundCoverUri(GroupUtils.getBackgroundUri(group));
    }

    private void lockGroupIfLocked() {
        if (view == null || model == null) {
            return;
        }
        Group group = model.getGroup();
        if (group == null) {
            return;
        }
        // Square groups are never locked or marked as trial-ended by these checks.
        if (!group.isSquare() && group.isLocked()) {
            view.lockGroup();
        }
    }

    private void checkTrailEnd() {
        if (view == null || model == null) {
            return;
        }
        Group group = model.getGroup();
        if (group == null) {
            return;
        }

        if (!group.isSquare() && GroupUtils.isGroupTrailEnd(group)) {
            view.groupTrailEnd();
        }
    }
}
