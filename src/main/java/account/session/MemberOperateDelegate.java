/*
 * Shows a management menu for one member of a group and sends the action the user picks to the
 * server. showOperateMenu checks that the current user may manage the target and stores the
 * context, group, member and progress host in fields. It then builds an OperateMemberView whose
 * options depend on whether the user owns the group and on the target's role and isolation state.
 * Each option dismisses the menu and calls a private action method. That method shows the mask
 * progress, sends a request tagged with this delegate, and in its callback hides the progress and
 * either toasts a failure or updates local objects and posts an EventBus event. Callbacks read the
 * fields when the response arrives, so a later showOperateMenu call on the same delegate changes
 * what they act on.
 */
package account.session;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.MemberRemoveActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.IsolatedMemberRequest;
import com.ellerio.quan.network.apireq.request.RemoveMemberRequest;
import com.ellerio.quan.network.apireq.request.RemovePartnersRequest;
import com.ellerio.quan.network.apireq.request.SetGuestRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.OperateMemberView;
import com.ellerio.quan.views.ResourceAlertDialogBuilder;

import di2.AppComponent;

import java.util.ArrayList;
import java.util.List;

import app.groupsync.GroupMemberSync;
import app.image.MaskProgressHost;

import api.ApiResult;
import api.ErrorParser;
import api.events.GroupChangedEvent2;
import api.events.GroupEventType;
import events.GuestRemovedEvent;
import api.events.MemberIsolatedEvent;
import api.events.MemberChangedEvent;
import api.events.SetAdminEvent;

import org.greenrobot.eventbus.EventBus;

public class MemberOperateDelegate {
    private static final String TAG = "MemberOperateDelegate";

    /**
     * Filled by the AppComponent injection in the constructor. It is used only after a partner
     * removal succeeds, to drop that member from its cache.
     */
    GroupMemberSync partnerManager;
    /**
     * Null until showOperateMenu gets past its manager check. The dialogs,
     * MemberRemoveActivity.start and UpdateGroupDelegate.create all read it, so no action method
     * may run before that.
     */
    @Nullable
    private Context context;
    @Nullable
    private MaskProgressHost progressHost;
    @Nullable
    private Group group;
    @Nullable
    private Member member;

    /**
     * Read only when a payment-group removal is handed to MemberRemoveActivity.
     */
    private boolean fromMemberList;

    /**
     * Holds the menu dialog. Every option handler dismisses it before starting its action. It
     * keeps its old value when a later call builds no menu.
     */
    @Nullable
    private AlertDialog dialog;

    /**
     * The injection must run here, before any partner removal reads partnerManager.
     */
    public MemberOperateDelegate() {
        //  inject models required by the delegate through delegate's constructor
        AppComponent.create().inject(this);
    }

    /**
     * Same as showRemoveMenuWithFlag with fromMemberList set to false.
     */
    public void showRemoveMenu(@NonNull Context context,
                               @NonNull final Group group,
                               @NonNull final Member member,
                               @NonNull MaskProgressHost progressHost) {
        showRemoveMenuWithFlag(context, group, member, false, progressHost);
    }

    /**
     * Passes hideRemoveOptions as false, so the Remove entry stays possible and only the role
     * rules decide whether it appears.
     */
    public void showRemoveMenuWithFlag(@NonNull Context context,
                               @NonNull final Group group,
                               @NonNull final Member member,
                               boolean fromMemberList,
                               @NonNull MaskProgressHost progressHost) {
        showOperateMenu(context, group, false, member, fromMemberList, progressHost);
    }

    /**
     * Builds and shows the menu, or returns silently when the user lacks rank or when no option
     * applies. hideRemoveOptions only suppresses the final Remove entry; every other option is
     * still decided by role.
     */
    public void showOperateMenu(@NonNull Context context,
                               @NonNull final Group group,
                               boolean hideRemoveOptions,
                               @NonNull final Member member,
                               boolean fromMemberList,
                               @NonNull MaskProgressHost progressHost) {

        // Returns before any field is written, so a rejected call leaves the previous target in
        // place.
        if (!CurrentUserUtils.isGroupManager(group)) {
            //  normal member has no permission.
            return;
        }

        // The fields are assigned before the grade check below, so a call that fails that check
        // still replaces the group and member that earlier callbacks will read.
        this.context = context;
        this.group = group;
        this.member = member;
        this.fromMemberList = fromMemberList;
        this.progressHost = progressHost;

        // The target must rank strictly below the current user. For example, a target grade of 1
        // against a user grade of 2 passes. Equal grades of 2 and 2 return, so managers of the
        // same rank cannot act on each other.
        if (GroupUtils.getMemberGrade(group, member.getId()) >= GroupUtils.getMemberGrade(this.group, Session.INSTANCE.getUserId())) {
            //  target grade is not lower than the current user's
            return;
        }

        boolean isGroupOwner = CurrentUserUtils.isGroupOwner(group);
        boolean isolated = member.isIsolated();
        boolean isAdmin = GroupUtils.isAdmin(group, member.getId());
        boolean isGuest = GroupUtils.isGuest(group, member.getId());
        boolean isPartner = GroupUtils.isPartner(group, member.getId());
        // A member who is none of admin, guest or partner. Only such members can be silenced from
        // the menu, or removed by a manager who is not the owner.
        boolean isNormalMember = !isAdmin && !isGuest && !isPartner;
        final OperateMemberView view = new OperateMemberView(context);
        view.bindMember(member, group.getId());

        //  dialog
        final ResourceAlertDialogBuilder dialogBuilder = new ResourceAlertDialogBuilder(context);

        // Stays true for the owner. In the non-owner branch below it is recomputed from the
        // target's role and the group type.
        boolean showRemoveOptions = true;
        // An opaque ARGB color value, passed with the silence, unsilence and remove options.
        final int deleteRedColor = 0xFFF57F59;

        // The owner can get a guest option and a partner option together if both roles apply. The
        // admin toggle is exclusive: admins get demotion, and non-isolated non-admins get
        // promotion.
        if (isGroupOwner) {
            if (isGuest) {
                //  guest --> guest remove
                view.addOption(R.string.delete_guest, v -> onGuestRemoveClick(v));
            }
            if (isPartner) {
                //  partner --> partner remove
                view.addOption(R.string.delete_partner_2, v -> onPartnerRemoveClick(member, v));
            }
            if (isAdmin) {
                //  admin --> remove from admins
                view.addOption(R.string.remove_from_admin, v -> onSelfAdminRemoveClick(v));
            } else if (!isolated) {
                //  none of above, but only show to unisolated members
                //  none of above, add admin
                view.addOption(R.string.add_admin, v -> onAddAdminClick(v));
            }
        } else {
            //  only normal members outside payment groups can be removed here
            boolean notPaymentGroup = !group.isPaymentGroup();
            // Example: a non-owner manager opens a guest in an ordinary group. showRemoveOptions
            // becomes false, so the menu offers Delete guest plus Unban speak only if the guest is
            // isolated.
            showRemoveOptions = isNormalMember && notPaymentGroup;
            if (isGuest) {
                //  not group owner --> guest remove
                view.addOption(R.string.delete_guest, v -> onKickClick(v));
            }
        }

        //  common option for all
        view.addDivider();
        // An isolated target gets the unsilence option whatever its role. A non-isolated target
        // gets the silence option only if it is a normal member.
        if (isolated) {
            view.addOption(R.string.unban_speak, deleteRedColor, v -> onIsolateClick(v));
        } else {
            if (isNormalMember) {
                view.addOption(R.string.disable_speak, deleteRedColor, v -> onRemoveDialogClick(v));
            }
        }
        // Both conditions are needed: the role rules must allow removal and the caller must not
        // have hidden it.
        if (showRemoveOptions && !hideRemoveOptions) {
            view.addOption(R.string.remove, deleteRedColor, v -> onRemoveOptionsClick(v));
        }

        // The divider alone does not count as an option, so when nothing applies no empty dialog
        // is shown.
        if (!view.hasOptions()) {
            return;
        }

        dialog = dialogBuilder
                .setBackgroundResId(R.drawable.bkg_alertdialog_common)
                .setView(view)
                .show();
    }

    /**
     * Owner path for guests; onKickClick performs the same guest removal for non-owners.
     */
    private void onGuestRemoveClick(OperateMemberView v) {
        dialog.dismiss();
        removeGuest();
    }

    /**
     * Receives the member captured when the menu was built, not the field, so the id matches the
     * menu that was shown.
     */
    private void onPartnerRemoveClick(final Member member, OperateMemberView v) {
        dialog.dismiss();
        removePartner(member.getId());
    }

    private void onSelfAdminRemoveClick(OperateMemberView v) {
        dialog.dismiss();
        removeSelfFromAdmins();
    }

    private void onAddAdminClick(OperateMemberView v) {
        dialog.dismiss();
        addAdmin();
    }

    /**
     * Copies the group's admin ids, drops the target's id and submits the whole list. For example,
     * admins [5, 9] with target 9 submits [5].
     */
    private void removeSelfFromAdmins() {
        List<Long> admins = new ArrayList<>();
        if (!CollectionUtils.isEmptyOrNull(group.getAdminIds())) {
            admins.addAll(group.getAdminIds());
        }
        admins.remove(member.getId());
        setAdmins(admins);
    }

    /**
     * Appends the target only if it is absent. For example, [5] with target 9 submits [5, 9]. If
     * the id is already present, the unchanged list is still sent.
     */
    private void addAdmin() {
        List<Long> admins = new ArrayList<>();
        if (!CollectionUtils.isEmptyOrNull(group.getAdminIds())) {
            admins.addAll(group.getAdminIds());
        }
        if (!admins.contains(member.getId())) {
            admins.add(member.getId());
        }
        setAdmins(admins);
    }

    private void onKickClick(OperateMemberView v) {
        dialog.dismiss();
        removeGuest();
    }

    /**
     * Reached only from the Unban speak option, so it always lifts isolation.
     */
    private void onIsolateClick(OperateMemberView v) {
        dialog.dismiss();
        setIsolated(false);
    }

    /**
     * Sends the SetGuest request with false for this member. On success it edits the shared group
     * object, then announces the change.
     */
    private void removeGuest() {
        progressHost.showMaskProgress();

        SetGuestRequest.SetGuestCallback callback = new SetGuestRequest.SetGuestCallback() {
            @Override
            public void onResult(@NonNull ApiResult result, SetGuestRequest.SetGuestResponse response) {
                getProgressHost(MemberOperateDelegate.this).hideMaskProgress();
                if (result.isFailed()) {
                    //  failed
                    Logger2.log(TAG, result.describeFailure());
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.remove_fail_please_try_again_later, result));
                    return;
                }

                // The in-memory group is changed before the events are posted, so listeners that
                // read it see the guest already gone.
                getGroup(MemberOperateDelegate.this).removeGuest(getMember(MemberOperateDelegate.this).getId());

                //  update global cache
                EventBus.getDefault().post(new GroupChangedEvent2(MemberOperateDelegate.this, GroupEventType.UPDATE, getGroup(MemberOperateDelegate.this)));

                GuestRemovedEvent event = new GuestRemovedEvent(getGroup(MemberOperateDelegate.this), false, getMember(MemberOperateDelegate.this));
                EventBus.getDefault().post(event);
            }
        };
        SetGuestRequest.SetGuestBuilder builder = new SetGuestRequest.SetGuestBuilder(group.getId(), member.getId(), false, callback);
        RequestTagHandler.instance.sendRequest(MemberOperateDelegate.this, builder.execute());
    }

    /**
     * isolate becomes the request's forbidJoin flag and deleteData its clearContent flag. On
     * success only a REMOVE MemberChangedEvent is posted; the local group object is not edited
     * here.
     */
    private void removeMember(final boolean isolate, final boolean deleteData) {
        progressHost.showMaskProgress();
        final RemoveMemberRequest.RemoveMemberCallback callback = new RemoveMemberRequest.RemoveMemberCallback() {
            @Override
            public void onResult(@NonNull ApiResult result, RemoveMemberRequest.RemoveMemberResponse response) {
                getProgressHost(MemberOperateDelegate.this).hideMaskProgress();
                if (result.isFailed()) {
                    //  failed
                    Logger2.log(TAG, result.describeFailure());
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.remove_fail_please_try_again_later, result));
                    return;
                }
                MemberChangedEvent event = new MemberChangedEvent(MemberOperateDelegate.this, GroupEventType.REMOVE, getGroup(MemberOperateDelegate.this).getId(), getMember(MemberOperateDelegate.this));
                EventBus.getDefault().post(event);
            }
        };
        
        RemoveMemberRequest.RemoveMemberRequestBuilder builder = new RemoveMemberRequest.RemoveMemberRequestBuilder(callback, group.getId());
        builder.memberId(member.getId());
        builder.clearContent(deleteData);
        builder.forbidJoin(isolate);
        RequestTagHandler.instance.sendRequest(MemberOperateDelegate.this, builder.execute());
    }

    /**
     * On success the partner id is removed from up to three group copies: the delegate's group,
     * the simple-list cache and the full-group cache. Then the multi-group member cache is pruned
     * and a group update event is posted.
     */
    private void removePartner(final Long id) {
        progressHost.showMaskProgress();
        final RemovePartnersRequest request = new RemovePartnersRequest.Builder(this.group.getId(),
                id, new RemovePartnersRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult res, RemovePartnersRequest.Response response) {
                getProgressHost(MemberOperateDelegate.this).hideMaskProgress();
                if (res.isFailed()) {
                    Logger2.log(TAG, res.describeFailure());
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.remove_fail_please_try_again_later, res));
                    return;
                }
                //将联盟成员移除
                Group newgroup = getGroup(MemberOperateDelegate.this);
                newgroup.getPartnerIds().remove(id);
                // Each cache is edited and re-put only when it holds this group; a missing entry
                // is skipped rather than created.
                Group cachedGroup = SimpleGroupListManager.getInstance().get(getGroup(MemberOperateDelegate.this).getId());
                if (cachedGroup != null) {
                    cachedGroup.getPartnerIds().remove(id);
                    //  update cache
                    SimpleGroupListManager.getInstance().put(cachedGroup);
                }
                Group fullGroup = FullGroupManager.INSTANCE.getFullGroup(getGroup(MemberOperateDelegate.this).getId());
                if (fullGroup != null) {
                    fullGroup.getPartnerIds().remove(id);
                    FullGroupManager.INSTANCE.putFullGroup(fullGroup);
                }

                //  删除多群组成员缓存
                partnerManager.removeMember(id,getGroup(MemberOperateDelegate.this).getId());
                //  update global cache
                EventBus.getDefault().post(new GroupChangedEvent2(MemberOperateDelegate.this, GroupEventType.UPDATE, getGroup(MemberOperateDelegate.this)));
            }
        }).execute();
        // The request is built by execute() above and only goes out through the tag handler here.
        RequestTagHandler.instance.sendRequest(this, request);
    }

    /**
     * true isolates the member and false lifts isolation. On success the member object's flag is
     * set before the event is posted, so listeners read the new state. Both directions show the
     * same failure string.
     */
    private void setIsolated(final boolean value) {
        progressHost.showMaskProgress();

        IsolatedMemberRequest.IsolatedMemberBaseBuilder builder = new IsolatedMemberRequest.IsolatedMemberBaseBuilder() {
            @Override
            public void onResult(@NonNull ApiResult result, IsolatedMemberRequest.IsolatedMemberResponse response) {
                getProgressHost(MemberOperateDelegate.this).hideMaskProgress();
                if (!result.isSucceed()) {
                    Logger2.log(TAG, result.describeFailure());
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.remove_fail_please_try_again_later, result));
                    return;
                }

                getMember(MemberOperateDelegate.this).setIsolated(value);

                //  update global cache
                MemberIsolatedEvent event = new MemberIsolatedEvent(getGroup(MemberOperateDelegate.this).getId(), value, getMember(MemberOperateDelegate.this));
                EventBus.getDefault().post(event);
            }
        };
        IsolatedMemberRequest.IsolatedMemberBuilder requestBuilder = new IsolatedMemberRequest.IsolatedMemberBuilder(group.getId(), member.getId(), value, builder);
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
    }

    /**
     * Submits userIds as the group's complete admin list through UpdateGroupDelegate. The
     * SetAdminEvent flag is whether the target is in that list: true after addAdmin, false after
     * removeSelfFromAdmins. cleanup hides the progress on either outcome, and onFailure falls back
     * to a string resource when the message is empty.
     */
    private void setAdmins(final List<Long> userIds) {
        progressHost.showMaskProgress();
        UpdateGroupDelegate delegate = UpdateGroupDelegate.create(context, TAG, this);
        delegate.getRequest().setUserIds(userIds);
        delegate.updateGroup(group.getId(), new UpdateGroupDelegate.UpdateGroupCallback() {
            @Override
            public boolean readyForResult() {
                return true;
            }

            @Override
            public void onSuccess(final Group newGroup) {
                EventBus.getDefault().post(new SetAdminEvent(
                        newGroup,
                        userIds.contains(member.getId()),
                        member));
            }

            @Override
            public void onFailure(final String message) {
                ToastUtils2.postShort(TextUtils.isEmpty(message) ? StringResUtils.getString(R.string.remove_fail_please_try_again_later) : message);
            }

            @Override
            public void cleanup() {
                progressHost.hideMaskProgress();
            }
        });
    }

    /**
     * The checkbox states are read when OK is pressed, so the removal uses the user's final
     * choices.
     */
    private void onRemoveConfirm(CheckBox disableSpeakBox, CheckBox clearDataBox, AlertDialogPlus dialog) {
        removeMember(disableSpeakBox.isChecked(), clearDataBox.isChecked());
    }

    /**
     * Stops the user unchecking the silence box while the member is already isolated. The box is
     * set back to checked and a toast explains why. That setChecked call fires this listener again
     * with isChecked true, which only records the click.
     */
    @SensorsDataInstrumented
    private void onIsolateChecked(CheckBox disableSpeakBox, CompoundButton buttonView, boolean isChecked) {
        if (!isChecked && member.isIsolated()) {
            disableSpeakBox.setChecked(true);
            ToastUtils2.postShort(context.getResources().getString(R.string.can_not_allow_speak));
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Confirmation dialog for silencing the member; only OK calls setIsolated(true), and Cancel
     * has no listener.
     */
    private void showRemoveDialog() {
        final AlertDialogPlus dialog = new AlertDialogPlus(context);
        dialog.setTitle(StringResUtils.getFormattedString(R.string.sure_disable_speak, MemberUtils.getDisplayName(group.getId(), member)));
        dialog.setMessage(StringResUtils.getString(R.string.disable_and_remove_action_only_group_owner));
        dialog.setPositiveButton(R.string.ok, dialog1 -> onIsolateConfirm(dialog1));
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

     private void onIsolateConfirm(AlertDialogPlus dialog) {
        setIsolated(true);
    }

    /**
     * Leads to either the payment-group removal screen or the checkbox removal dialog.
     */
    private void onRemoveOptionsClick(OperateMemberView view) {
        dialog.dismiss();
        showRemoveOptionsDialog();
    }

    /**
     * Only the owner can reach the payment-group branch, because for other managers the Remove
     * option is never added in payment groups.
     */
    private void showRemoveOptionsDialog() {

        if(group.isPaymentGroup()) {
            MemberRemoveActivity.start(context, group.getId(), member,fromMemberList);
        } else {
            String memberName = MemberUtils.getDisplayName(group.getId(), member);
            AlertDialogPlus dialog = new AlertDialogPlus(context);
            dialog.setTitle(StringResUtils.getFormattedString(R.string.sure_remove_who, memberName));
            // The view is inflated against the dialog's content container but not attached, so its
            // layout params resolve before setCustomView adds it.
            View view = LayoutInflater.from(context).inflate(R.layout.include_message_with_dialog, dialog.getContentContainer(), false);
            CheckBox disableSpeakBox = view.findViewById(R.id.cb_disable_speak);
            CheckBox clearDataBox = view.findViewById(R.id.cb_clear_data);
            // Pre-checked for an isolated member. The listener is set after this, so the initial
            // state triggers no tracking.
            disableSpeakBox.setChecked(member.isIsolated());
            disableSpeakBox.setOnCheckedChangeListener((buttonView, isChecked) -> onIsolateChecked(disableSpeakBox, buttonView, isChecked));
            dialog.setCustomView(view);
            dialog.setNegativeButton(R.string.cancel, null);
            dialog.setPositiveButton(R.string.ok, dialog1 -> onRemoveConfirm(disableSpeakBox, clearDataBox, dialog1));
            dialog.show();
        }
    }

    /**
     * Despite its name, this opens the silence confirmation, not a removal.
     */
    private void onRemoveDialogClick(OperateMemberView view) {
        dialog.dismiss();
        showRemoveDialog();
    }

    /**
     * Static accessors the anonymous callbacks use. Each returns the field's value at call time,
     * which may differ from the value when the request was sent.
     */
    static Group getGroup(MemberOperateDelegate delegate) {
        return delegate.group;
    }

    static MaskProgressHost getProgressHost(MemberOperateDelegate delegate) {
        return delegate.progressHost;
    }

    static Member getMember(MemberOperateDelegate delegate) {
        return delegate.member;
    }
}
