/*
 * Handles a join-group invitation push. A logged-in user matching the invitation, or any user when
 * it names none, enters the group; a different user must confirm or switch account, and a
 * logged-out user goes to login first. If the group is not in the in-memory list even after a
 * reload, its public info decides between a paid-group preview and a join request. The join
 * request runs under a non-cancelable dialog whose dismissal closes the splash view.
 */
package app.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.GroupPreviewActivity;
import com.ellerio.quan.activities.MainActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupPublicInfoRequest;
import com.ellerio.quan.network.apireq.request.JoinGroupRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.RequestJoinGroupView;

import account.session.LogoutDelegate;
import api.ApiResult;
import api.ErrorParser;
import org.greenrobot.eventbus.EventBus;
import api.events.GroupChangedEvent2;
import api.events.GroupEventType;
import app.manager.DatabaseManager;
import app.param.GroupParam;

import java.util.Objects;

public class JoinGroupSplashViewPresenter extends OperateGroupSplashViewPresenter<GroupParam> implements DialogInterface.OnDismissListener {

    private final String tag = "JoinGroupSplashViewPresenter";

    /**
     * Both are created by showRequestDialog before the join request is sent, so the request
     * callback can use them.
     */
    private RequestJoinGroupView joinView;
    private AlertDialog dialog;

    JoinGroupSplashViewPresenter(GroupParam param) {
        super(param);
    }

    private void showConfirmDialog() {
        AlertDialogPlus confirmDialog = new AlertDialogPlus(view.getActivity());
        confirmDialog.setMessage(R.string.join_group_confirm);
        confirmDialog.setPositiveButton(R.string.ok, this::onJoinConfirmed);
        confirmDialog.setNegativeButton(R.string.switch_account, this::onSwitchAccount);
        confirmDialog.show();
    }

    private void onJoinConfirmed(AlertDialogPlus confirmDialog) {
        enterGroup();
    }

    private void onSwitchAccount(AlertDialogPlus confirmDialog) {
        // Starts a logout; the callback given here ignores success, so no further step of this
        // presenter follows from it.
        LogoutDelegate.create(view.getContext(), tag).sendLogout(new JoinGroupCallback(this));
    }

    private void enterGroup() {
        // Group already known locally: the callback passed to the group screen closes this view.
        if (SimpleGroupListManager.getInstance().get(param.getGroupId()) != null) {
            // 当前在群列表里, 则直接进入群
            GroupActivity.Companion.startWithCallback(view.getContext(), param.getGroupId(), param.isActive(),
                    false, false, false, this::closeView);

        } else { // 不在群列表中
            // The base loader calls onGroupsReady once the list is loaded, or closes with the
            // failure message.
            loadGroupsThenContinue(); // 从服务器更新群列表即可
        }
    }

    private void closeView() {
        view.close();
    }

    /**
     * Runs after the group list reload; a group found now opens directly, otherwise the server's
     * public info for it decides the next step.
     */
    @Override
    protected void onGroupsReady() {
        if (SimpleGroupListManager.getInstance().get(param.getGroupId()) != null) {
            // 群列表里已有该群，则直接进入群
            GroupActivity.start(view.getContext(), param.getGroupId());
            view.close();
        } else {
            // 请求获取服务器上公开权限的群信息
            GetGroupPublicInfoRequest.GroupPublicInfoBuilderBase callback = new GetGroupPublicInfoRequest.GroupPublicInfoBuilderBase() {

                @Override
                public void onResult(ApiResult result, GetGroupPublicInfoRequest.GetGroupPublicInfoResponse response) {
                    // A detached presenter has no view, so late replies are dropped.
                    if (!isAttached()) {
                        return;
                    }

                    if (result.isFailed()) {
                        ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.join_group_not_exist, result));
                        closeView();
                        return;
                    }

                    final Group groupBrief = response.getGroup();
                    // Paid groups open a preview for the inviter instead of a join request; the
                    // owner id serves as inviter and the title is passed as the avatar.
                    if (groupBrief.isPaymentGroup()) {
                        final Long inviterId = param.getOwnerId();
                        String avatar = param.getTitle();
                        GroupPreviewActivity.startForInviter(view.getContext(), groupBrief.getId(), inviterId, null, avatar);
                        closeView();
                    } else {
                        sendJoinRequest();
                    }
                }
            };

            RequestBuilder<GetGroupPublicInfoRequest> builder = new GetGroupPublicInfoRequest.GroupPublicInfoBuilder(param.getGroupId(), callback);
            RequestTagHandler.instance.sendRequest(this, builder.execute());
        }
    }

    private void sendJoinRequest() {
        // The dialog and join view must exist before the reply arrives, as the callback sets the
        // view's status and dismisses the dialog.
        showRequestDialog();

        JoinGroupRequest.JoinGroupRequestBaseBuilder callback = new JoinGroupRequest.JoinGroupRequestBaseBuilder() {

            @Override
            public void onResult(final ApiResult result, final JoinGroupRequest.JoinGroupResponse response) {
                if (!isAttached()) {
                    return;
                }

                if (result.isFailed()) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result));
                    // Dismissal triggers onDismiss, which closes the splash view while attached.
                    dialog.dismiss();
                    return;
                }

                // While under review the dialog stays open showing the review status; a status
                // that is neither reviewing nor allowed leaves the dialog as it is.
                if (JoinGroupRequest.JoinGroupResponse.isExamining(response.getStatus())) {
                    // 正在审核
                    joinView.setStatus(RequestJoinGroupView.RequestStatus.EXAMINE);
                } else if (JoinGroupRequest.JoinGroupResponse.isAllowed(response.getStatus())) {
                    // 加群成功
                    Group group = response.getGroup();
                    // A success reply without a group is only logged; the dialog is still
                    // dismissed, closing the view without opening the group.
                    if (group == null) {
                        Logger2.warn(tag, "JoinGroupRequest isAllowed, but not exist group!"
                                + ",groupId:" + param.getGroupId());

                    } else {
                        // 更新数据库
                        DatabaseManager.getInstance().putGroupAsync(group);
                        // 更新内存
                        SimpleGroupListManager.getInstance().put(group);
                        // The group is written to the database and both in-memory managers before
                        // the group screen opens, so later lookups find it; the event lets other
                        // screens refresh.
                        FullGroupManager.INSTANCE.putFullGroup(group);
                        // 加群成功
                        GroupActivity.start(view.getContext(), param.getGroupId());
                        // 通知界面刷新
                        EventBus.getDefault().post(new GroupChangedEvent2(this,
                                GroupEventType.ADD, group));
                    }

                    dialog.dismiss();
                }
            }
        };

        RequestBuilder<JoinGroupRequest> builder = new JoinGroupRequest.JoinGroupRequestBuilder(callback, param.getGroupId());
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private void showRequestDialog() {
        joinView = new RequestJoinGroupView(view.getContext());
        joinView.setGroupName(param.getGroupName());

        // Not cancelable, so the dialog closes only through the join view's buttons or the request
        // callback.
        dialog = new AlertDialog.Builder(view.getContext())
                .setView(joinView).setCancelable(false).create();
        // Every dismissal ends in onDismiss, which closes the splash view.
        dialog.setOnDismissListener(this);

        joinView.setOnClickViewListener(new RequestJoinGroupView.OnActionListener() {

            @Override
            public void onConfirm() {
                onJoinclicked();
            }

            @Override
            public void onCancel() {
                onJoinclicked();
            }
        });

        dialog.show();
    }

    private void onJoinclicked() {
        // Confirm and cancel both land here: the main screen opens, then dismissing the dialog
        // closes this splash view through onDismiss.
        MainActivity.start(view.getContext());
        dialog.dismiss();
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            // A null user id on the invitation means any logged-in user may join without
            // confirmation.
            if (param.getUserId() == null || Objects.equals(Session.INSTANCE.getUserId(), param.getUserId())) {
                enterGroup();
            } else {
                // 需要二次确认向当前操作
                showConfirmDialog();
            }
        } else {
            // Every logged-out branch shows login; the stored user id comparison leads to the same
            // call either way, and a successful login resumes at enterGroup.
            if (param.getUserId() == null) {
                showLogin();
            } else {
                Long userId = AppPrefs.getInstance().getCurrentUserId();
                if (userId != null && userId.equals(param.getUserId())) {
                    showLogin();
                } else {
                    showLogin();
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (isAttached()) {
            closeView();
        }
    }

    @Override
    protected void onLoginSuccess() {
        enterGroup();
    }
}
