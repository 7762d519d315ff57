/*
 * Presenter for a group's rule settings screen. bindView copies the group's current policies into
 * the view, then registers on EventBus. Each setter does nothing when the value already matches
 * the held group. Otherwise it sends one field through UpdateGroupDelegate with a per-policy
 * GroupUpdateCallback, which puts the switch back if the call fails and stores the returned group
 * if it succeeds. Update events from other senders replace the group but refresh only the join
 * type text. unbind unregisters and drops the view, and callbacks check hasView before they touch
 * it.
 */
package app.group;

import android.app.Activity;
import android.text.TextUtils;

import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.activities.ContentManageActivity;
import com.ellerio.quan.activities.DistributionRuleActivity;
import com.ellerio.quan.activities.JoinGroupNotificationSettingActivity;
import com.ellerio.quan.activities.JoinGroupSettingActivity;
import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.activities.TopicPrivilegeSettingActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtil;

import account.session.UpdateGroupDelegate;
import api.events.GroupChangedEvent2;
import api.events.GroupEventType;
import app.image.GroupRuleEditView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupRuleEditViewPresenter
{
    /**
     * Passed with this presenter to every UpdateGroupDelegate.create call.
     */
    private final String tag = "GroupRuleEditViewPresenter";
    private GroupRuleEditView view;
    /**
     * Replaced on success and by update events; every setter compares against it, so it must hold
     * the last known server state.
     */
    private Group group;

    private GroupRuleEditViewPresenter(Group group)
    {
        this.group = group;
    }

    /**
     * Owners only; the red point is shown when the preference reports false for the current user
     * ID.
     */
    private void updateTopicPrivilegeRedPoint()
    {
        if (!CurrentUserUtils.isGroupOwner(group))
            return;
        boolean shouldShowRedPoint = AppPrefs.getInstance().isShowedQuestionLimitSetting(Session.INSTANCE.getUserId());
        view.showCreateTopicPrivilegeRedPoint(!shouldShowRedPoint);
    }

    private void updateDistributionPolicy()
    {
        // Visible only for a payment group whose owner is the current user and whose policy allows
        // distribution.
        boolean available = false;
        if (group.isPaymentGroup() && CurrentUserUtils.isGroupOwner(group))
        {
            available = group.getPolicies().isAllowEnableDistribution();
        }

        view.setDistributionPolicyViewVisible(available);
    }

    private void updateJoinType()
    {
        // Three cases: joining denied gives the deny text in the warning color; otherwise a
        // payment group or a normal group gets its audit text in the normal color.
        int joinTypeTextColor = ThemeColors.normalTextColor;
        String joinTypeText;
        if (!group.allowJoin())
        {
            // 加群审核类型为'禁止任何人进群'
            joinTypeText = StringResUtils.getString(R.string.group_join_policy_deny_join);
            joinTypeTextColor = ThemeColors.warningTextColor;
        } else
        {
            if (group.isPaymentGroup())
                joinTypeText = StringResUtils.getString(R.string.group_manage_join_type_audit_payment_group);
            else
                joinTypeText = StringResUtils.getString(R.string.group_manage_join_type_audit);
        }

        view.setJoinTypeText(joinTypeText, joinTypeTextColor);
    }

    private void updatePrivateChatPolicy()
    {
        boolean available = group.isPaymentGroup();
        view.setPrivateChatPolicyViewVisible(available);
    }

    public void bindView(GroupRuleEditView view)
    {
        // The view is stored first because the update helpers below read this.view.
        this.view = view;
        view.setSharePolicy(group.allowShareTopic());
        this.view.setViewMembersPolicy(group.allowMembersVisibleToAll());
        this.view.setEnableMemberNumber(group.getPolicies().isEnableMemberNumber());
        this.view.setPrivateChatPolicy(group.allowPrivateChat());
        this.view.setAllowParseBookTitle(group.getPolicies().isParseBookTitle());
        this.view.setEnableWatermark(group.getPolicies().isEnableWatermark());
        this.view.setAllowSearch(group.allowSearch());
        this.view.setCollectMemberProfiles(group.isPaymentGroup(), group.getPolicies().isCollectMemberProfiles());
        updateDistributionPolicy();
        updatePrivateChatPolicy();
        updateJoinType();
        updateTopicPrivilegeRedPoint();

        // Read-only is applied after all values are set, so non-owners still see the current
        // settings.
        if (!CurrentUserUtils.isGroupOwner(group))
            this.view.setReadOnlyModel();
        // Registered last and paired with unbind; binding again without unbind would register the
        // same subscriber twice.
        EventBus.getDefault().register(this);
    }

    public void openGroupPage()
    {
        Activity activity = view.getActivity();
        // Nothing opens when the view has no activity.
        if (activity == null)
            return;

        TBSX5BrowserActivity.start(activity, LinkUrls.collectSettingUrl(group.getId()));
        // Changes made in the browser page are picked up by reloading when the screen resumes.
        view.setNeedReloadOnResume(true);
    }

    /**
     * Base for the per-policy callbacks. A failure shows a toast only when the error is non-empty.
     * A success replaces the presenter's group, so later no-op checks compare against the server's
     * copy.
     */
    class GroupUpdateCallback extends UpdateGroupDelegate.UpdateGroupCallback
    {
        @Override
        public void onFailure(String error)
        {
            if (!TextUtils.isEmpty(error))
                ToastUtil.postLong(error);
        }

        @Override
        public void onSuccess(Group group)
        {
            GroupRuleEditViewPresenter.this.group = group;
        }
    }

    public void openTopicPrivilegeSettings()
    {
        TopicPrivilegeSettingActivity.Companion.start(view.getContext(), group);
        // The red point is cleared at once, without waiting for the settings screen.
        view.showCreateTopicPrivilegeRedPoint(false);
    }

    public void openJoinGroupSetting()
    {
        // Square groups never open the join setting.
        if(group.isSquare())
            return;
        JoinGroupSettingActivity.start(view.getContext(), group);
    }

    public void setParseBookTitle(boolean enable)
    {
        // The view's switch already shows the new value; the callback uses enable to switch it
        // back if the request fails.
        if (group.getPolicies().isParseBookTitle() == enable)
            return;

        // Update group on server
        UpdateGroupDelegate delegate = UpdateGroupDelegate.create(view.getContext(), tag, this);
        delegate.getRequest().setParseBookTitle(enable);
        ParseBookTitlePolicyCallback callback = new ParseBookTitlePolicyCallback(this, enable);
        delegate.updateGroup(group.getId(), callback);
    }

    public void setPrivateChat(boolean enable)
    {
        if (group.allowPrivateChat() == enable)
            return;

        // Update group on server
        UpdateGroupDelegate delegate = UpdateGroupDelegate.create(view.getContext(), tag, this);
        delegate.getRequest().setPrivateChat(enable);
        PrivateChatPolicyCallback callback = new PrivateChatPolicyCallback(this, enable);
        delegate.updateGroup(group.getId(), callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupChangedEvent2 event)
    {
        // Only UPDATE events are handled.
        if (event.getType() != GroupEventType.UPDATE)
            return;

        // Ignore updates sent by this presenter itself
        if (event.getSender() == this)
            return;

        // Events for other groups are ignored; only the join type text is refreshed, and the other
        // switches keep their shown values.
        Group updated = CollectionUtils.findById(event.getGroups(), group.getId());
        if (updated == null)
            return;

        group = updated;
        updateJoinType();
    }

    static GroupRuleEditView getView(GroupRuleEditViewPresenter presenter)
    {
        return presenter.view;
    }

    /**
     * Used by callbacks that may arrive after unbind has cleared the view.
     */
    static boolean hasView(GroupRuleEditViewPresenter presenter)
    {
        return presenter.isViewAttached();
    }

    private boolean isViewAttached()
    {
        return view != null;
    }

    public void setAllowSearch(boolean enable)
    {
        if (group.allowSearch() == enable)
            return;

        // Update group on server
        UpdateGroupDelegate delegate = UpdateGroupDelegate.create(view.getContext(), tag, this);
        delegate.getRequest().setAllowSearch(enable);
        SearchPolicyCallback callback = new SearchPolicyCallback(this, enable);
        delegate.updateGroup(group.getId(), callback);
    }

    public void setViewMembers(boolean viewAll)
    {
        if (group.allowMembersVisibleToAll() == viewAll)
            return;

        // Update group on server
        UpdateGroupDelegate delegate = UpdateGroupDelegate.create(view.getContext(), tag, this);
        // true becomes "all", false becomes "admins".
        delegate.getRequest().setViewMembers(viewAll ? "all" : "admins");
        ViewMembersPolicyCallback callback = new ViewMembersPolicyCallback(this, viewAll);
        delegate.updateGroup(group.getId(), callback);
    }

    public void setEnableMemberNumber(boolean enable)
    {
        if (group.getPolicies().isEnableMemberNumber() == enable)
            return;

        // Update group on server
        UpdateGroupDelegate delegate = UpdateGroupDelegate.create(view.getContext(), tag, this);
        delegate.getRequest().setEnableMemberNumber(enable);
        MemberNumberPolicyCallback callback = new MemberNumberPolicyCallback(this, enable);
        delegate.updateGroup(group.getId(), callback);
    }

    public void setSharePolicy(boolean sharePolicy)
    {
        if (sharePolicy == group.allowShareTopic())
            return;

        // Update group on server
        UpdateGroupDelegate delegate = UpdateGroupDelegate.create(view.getContext(), tag, this);
        SharePolicyCallback callback = new SharePolicyCallback(this, sharePolicy);
        delegate.getRequest().setSharePolicy(sharePolicy);
        delegate.updateGroup(group.getId(), callback);
    }

    public void unbind()
    {
        EventBus.getDefault().unregister(this);
        // Pending callbacks then find no view and return early.
        view = null;
    }

    public static GroupRuleEditViewPresenter create(Group group)
    {
        return new GroupRuleEditViewPresenter(group);
    }

    /**
     * These navigation methods need a bound view for its context.
     */
    public void openContentManage()
    {
        ContentManageActivity.start(view.getContext(), group.getId());
    }

    public void openDistributionRule()
    {
        DistributionRuleActivity.start(view.getContext(), group);
    }

    public void openJoinNotificationSetting()
    {
        JoinGroupNotificationSettingActivity.start(view.getContext(), group);
    }
}
