/*
 * Drives the group setting screen. create runs start, which shows or hides options by the user's
 * role, sets the push switch from the locally stored setting, and sends the preference and member
 * requests tagged with this presenter. Row methods open other activities for the current group.
 * Switch methods send one request each and, on failure, show the error and flip the switch back.
 * The alias from the preferences reply is cached for editAlias, and destroy cancels tagged
 * requests and the current update.
 */
package com.ellerio.quan.presenters;

import android.app.Activity;

import com.ellerio.quan.activities.ExitGroupConfirmActivity;
import com.ellerio.quan.activities.GroupAliasActivity;
import com.ellerio.quan.activities.GroupStyleActivity;
import com.ellerio.quan.activities.InviteMemberActivity;
import com.ellerio.quan.activities.MembersManagerActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.mvp.GroupSettingView;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupPreferencesRequest;
import com.ellerio.quan.network.apireq.request.GetMembersRequest;
import com.ellerio.quan.network.apireq.request.SetGroupPreferencesRequest;
import com.ellerio.quan.utils.ToastUtils2;

import account.session.UpdateGroupDelegate;
import api.ApiResult;
import api.ErrorParser;
import app.checkin3.MemberRoleFilter;
import app.group.GroupActions;

/**
 * Loads what the group setting screen shows (the user's preferences in the group, its first
 * members) and carries out the screen's switches and rows.
 */
public class GroupSettingPresenter {
    /**
     * The number of members requested for the screen's member preview.
     */
    private static final long MEMBERS_SHOWN = 20;

    private GroupSettingView view;
    private Group group;
    private UpdateGroupDelegate delegate;
    /**
     * Null until the preferences reply arrives; editAlias passes along whatever value is held at
     * the time.
     */
    private String alias;

    private GroupSettingPresenter(GroupSettingView view, Group group) {
        this.view = view;
        this.group = group;
    }

    public static GroupSettingPresenter create(GroupSettingView view, Group group) {
        GroupSettingPresenter presenter = new GroupSettingPresenter(view, group);
        // start runs before create returns, so the view is filled and the loads are in flight by
        // the time the caller holds the presenter.
        presenter.start();
        return presenter;
    }

    private void start() {
        long userId = Session.INSTANCE.getUserId();
        view.showManagerOptions(GroupUtils.isManager(group, userId));
        view.showDescriptionEditor(GroupUtils.isOwner(group, userId));
        view.setPushMessagesChecked(MessageSettingPresenter.acceptsMessages(group.getId()));
        loadPreferences();
        loadMembers();
    }

    public void destroy() {
        // Cancels every request sent through RequestTagHandler with this presenter as its tag:
        // both loads and any accept-dynamics change.
        RequestTagHandler.instance.cancelRequests(this);
        if (delegate != null) {
            delegate.cancel();
            delegate = null;
        }
        view = null;
    }

    //########## rows ##########
    public void inviteMember() {
        // Each row reads the view's context, so it expects to run while the view is still
        // attached.
        InviteMemberActivity.start(view.getContext(), group.getId());
    }

    public void viewMembers() {
        MembersManagerActivity.start(view.getContext(), group.getId());
    }

    public void editStyle() {
        GroupStyleActivity.start(view.getContext(), group);
    }

    public void exitGroup() {
        ExitGroupConfirmActivity.start(view.getContext(), group.getId());
    }

    public void editAlias() {
        GroupAliasActivity.start(view.getContext(), group, alias);
    }

    public void showQrCode() {
        // Casts the view's context to Activity, so the view must be hosted in an Activity.
        GroupActions.create(group).showQrCode((Activity) view.getContext());
    }

    //########## switches ##########
    public void setAcceptDynamic(boolean enabled) {
        SetGroupPreferencesRequest.SetGroupPreferencesRequestBuilder builder =
                new SetGroupPreferencesRequest.SetGroupPreferencesRequestBuilder(group.getId(),
                        new SetGroupPreferencesRequest.SetGroupPreferencesBuilderBase() {
                            @Override
                            public void onResult(ApiResult result, SetGroupPreferencesRequest.SetGroupPreferencesResponse response) {
                                // On failure the switch goes back to its previous state. On
                                // success the group's user-specific flag is updated, but only when
                                // the group has one.
                                if (result.isFailed()) {
                                    ToastUtils2.postShort(ErrorParser.getResultMessage(result));
                                    if (view != null) {
                                        view.setAcceptDynamicChecked(!enabled);
                                    }
                                } else if (group.getUserSpecific() != null) {
                                    group.getUserSpecific().setAcceptDynamics(enabled);
                                }
                            }
                        });
        builder.setAcceptDynamics(enabled);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    public void setTopicAllowed(boolean enabled) {
        UpdateGroupDelegate update = newUpdate();
        // Enabled lets every member role create topics; disabled leaves topic creation to the
        // owner only.
        update.getRequest().setCreateTopicPrivileges(enabled ? MemberRoleFilter.ALL : MemberRoleFilter.OWNER);
        update.updateGroup(group.getId(), new SettingCallback() {
            @Override
            void revert() {
                view.setTopicPolicyChecked(!enabled);
            }
        });
    }

    public void setFreeJoin(boolean enabled) {
        UpdateGroupDelegate update = newUpdate();
        // Free join is the inverse of needing examination: enabled true is sent as needExamine
        // false.
        update.getRequest().setNeedExamine(!enabled);
        update.updateGroup(group.getId(), new SettingCallback() {
            @Override
            void revert() {
                view.setFreeJoinEnabled(!enabled);
            }
        });
    }

    public void setPushMessages(boolean enabled) {
        // Stored locally through MessageSettingPresenter; no request is sent.
        MessageSettingPresenter.storeAcceptMessages(group.getId(), enabled);
    }

    //########## loading ##########
    private void loadPreferences() {
        GetGroupPreferencesRequest.GetGroupPreferencesBuilder builder =
                new GetGroupPreferencesRequest.GetGroupPreferencesBuilder(group.getId(),
                        new GetGroupPreferencesRequest.GetGroupPreferencesRequestBase() {
                            @Override
                            public void onResult(ApiResult result, GetGroupPreferencesRequest.GetGroupPreferencesResponse response) {
                                // A failed reply, a missing response or a cleared view leaves
                                // alias and the switch as they are.
                                if (!result.isFailed() && response != null && view != null) {
                                    alias = response.getAlias();
                                    view.setAlias(alias);
                                    view.setAcceptDynamicChecked(response.getAcceptDynamics());
                                }
                            }
                        });
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private void loadMembers() {
        GetMembersRequest.GetMembersRequestBuilder builder =
                new GetMembersRequest.GetMembersRequestBuilder(group.getId(), MEMBERS_SHOWN, null,
                        new GetMembersRequest.GetMembersCallback() {
                            @Override
                            public void onResult(ApiResult result, GetMembersRequest.GetMembersResponse response) {
                                if (!result.isFailed() && response != null && view != null) {
                                    view.setMembers(response.getMembers());
                                }
                            }
                        });
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private UpdateGroupDelegate newUpdate() {
        // Only one group update is held at a time. For example, toggling topics and then free join
        // before the first reply cancels the topic update.
        if (delegate != null) {
            delegate.cancel();
        }
        delegate = UpdateGroupDelegate.create(view.getContext(), "GroupSettingPresenter", this);
        return delegate;
    }

    /**
     * Keeps the updated group; on failure the error is shown and the switch set back.
     */
    private abstract class SettingCallback extends UpdateGroupDelegate.UpdateGroupCallback {
        @Override
        public void onSuccess(Group updated) {
            // Later switch updates and rows use the group returned by the server.
            group = updated;
        }

        @Override
        public void onFailure(String error) {
            ToastUtils2.postShort(error);
            // revert touches the view, so it runs only while a view is attached.
            if (view != null) {
                revert();
            }
        }

        abstract void revert();
    }
}
