/*
 * Opens a topic from a shared link, routing through group membership. When the link names an
 * answer id that differs from the current user, a dialog first asks whether to proceed: one choice
 * continues, the other logs out. openTopic then does one of three things: fetches the topic to
 * learn its group, opens the detail page for a group already in SimpleGroupListManager, or reloads
 * groups. onGroupsReady falls back to the plain topic page when the group is still unknown. The
 * fetched topic is cached in the topic field, so that fallback needs no second request.
 */
package app.presenter;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.TopicActivity;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;

import java.util.Objects;

import account.session.LogoutDelegate;
import api.ApiResult;
import api.ErrorParser;
import app.param.ViewTopicParam;
import app.checkin3.TopicInfoType;

public class ViewTopicSplashPresenter extends OperateGroupSplashViewPresenter<ViewTopicParam> {

    private final String tag = "ViewTopicSplashViewPresenter";

    /**
     * Set by fetchTopic from either the full topic or its preview. It stays null until a fetch
     * succeeds and is reused by onGroupsReady.
     */
    private Topic topic = null;

    ViewTopicSplashPresenter(ViewTopicParam param) {
        super(param);
    }

    private void showJoinDialog() {
        AlertDialogPlus dialog = new AlertDialogPlus(view.getActivity());
        dialog.setMessage(R.string.join_group_to_read_topic);
        dialog.setPositiveButton(R.string.cancel, this::onJoinConfirmed);
        dialog.setNegativeButton(R.string.confirm, this::onJoinCancelled);
        dialog.show();
    }

    private void openTopic() {
        if (param.getGroupId() == null) {
            // 没有群ID时先拉取话题信息
            fetchTopic(false);
        } else if (SimpleGroupListManager.getInstance().get(param.getGroupId()) != null) {
            // 已加入群，打开对应 topic
            openTopicDetail();
            view.close();
        } else {
            // 未加入群，先拉取群信息
            loadGroupsThenContinue();
        }
    }

    /**
     * Minimal page that passes only the topic's own id and the inviter, with no group, share or
     * scroll options. It is used when the group is not in the joined list.
     */
    private void openTopicPage(Topic topic) {
        TopicActivity.TopicParam info = new TopicActivity.TopicParam(topic.getId());
        info.setInviterId(param.getSourceId());
        TopicActivity.Companion.start(view.getContext(), info);
    }

    private void openTopicDetail() {
        TopicActivity.TopicParam info = new TopicActivity.TopicParam(param.getTopicId());
        info.setInviterId(param.getSourceId());

        // Without a comment id, the page gets the group id. With one, it is asked to scroll to the
        // comment instead. Sharing is allowed in both cases.
        if (param.getCommentId() == null) {
            info.setGroupId(param.getGroupId());
            info.setShareAllowed(true);
        } else {
            info.setShareAllowed(true);
            info.setScrollToComment(true);
        }

        TopicActivity.Companion.start(view.getContext(), info);
    }

    private void fetchTopic(boolean doWithJoinedGroup) {
        GetTopicInfoRequest.GetTopicInfoCallback cb = new GetTopicInfoRequest.GetTopicInfoCallback() {
            @Override
            public void onResult(ApiResult apiResult, GetTopicInfoRequest.GetTopicInfoResponse response) {
                if (!isAttached()) {
                    return;
                }

                if (apiResult.isFailed()) {
                    // 请求失败
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.open_failed, apiResult));
                    view.close();
                } else {
                    // 解析请求的数据并获取到brief或full topic
                    if (response.getType() == TopicInfoType.ALL) {
                        topic = response.getTopic();
                    } else {
                        topic = response.getPreview();
                    }
                    if (topic == null) {
                        view.close();
                        return;
                    }
                    // true comes from onGroupsReady after groups were reloaded and the group is
                    // still missing, so the plain topic page opens without another membership
                    // check.
                    if (doWithJoinedGroup) {
                        openTopicPage(topic);
                        view.close();
                    } else {
                        // Storing the topic's group id lets onGroupsReady check membership against
                        // the group the server reported.
                        param.setGroupId(topic.getGroupId());
                        // 已加入群则打开话题详情，否则先拉取群信息
                        if (SimpleGroupListManager.getInstance().get(topic.getGroupId()) != null) {
                            openTopicDetail();
                            view.close();
                        } else {
                            loadGroupsThenContinue();
                        }
                    }
                }
            }
        };

        // A missing topic id is sent as 0 rather than stopping here.
        RequestBuilder<GetTopicInfoRequest> builder = new GetTopicInfoRequest.GetTopicInfoBuilder(param.getTopicId() != null ? param.getTopicId() : 0, cb);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            long myId = Session.INSTANCE.getUserId();
            // Example: answer id 42 with current user 7 shows the dialog. A null answer id, or one
            // equal to the user's id, opens the topic directly.
            if (param.getAnswerId() != null && !Objects.equals(myId, param.getAnswerId())) {
                // 当前用户不是回答者时，先弹窗询问
                showJoinDialog();
            } else {
                openTopic();
            }
        } else {
            showLogin();
        }
    }

    @Override
    protected void onLoginSuccess() {
        openTopic();
    }

    private void onJoinConfirmed(AlertDialogPlus dialog) {
        openTopic();
    }

    private void onJoinCancelled(AlertDialogPlus dialog) {
        LogoutDelegate.create(view.getContext(), tag).sendLogout(new LoginCallback(this));
    }

    @Override
    protected void onGroupsReady() {
        // The group is looked up again after the reload. If it is still missing, a cached topic
        // avoids a second fetch; otherwise fetchTopic(true) loads it and opens the plain page.
        if (SimpleGroupListManager.getInstance().get(param.getGroupId()) == null) {
            if (topic != null) {
                openTopicPage(topic);
                view.close();
            } else {
                fetchTopic(true);
            }
        } else {
            openTopicDetail();
            view.close();
        }
    }

}
