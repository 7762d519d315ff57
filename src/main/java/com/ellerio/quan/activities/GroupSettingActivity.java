/*
 * Group settings screen for one group that is already in the SimpleGroupListManager cache; it
 * closes itself when the group id param is missing or not cached. onCreate copies the cached
 * group's switch states and description into the views. It then creates a GroupSettingPresenter
 * with this activity as its view, and only after that wires the click and switch listeners, each
 * of which holds this activity. The GroupSettingView methods here update the screen, and most of
 * them do nothing once the activity is finishing. onDestroy releases the presenter before the base
 * class tears down.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.mvp.GroupSettingView;
import com.ellerio.quan.presenters.GroupSettingPresenter;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.ScreenUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.ForegroundArrowItemView;
import com.ellerio.quan.views.PolicySwitchView;
import com.ellerio.quan.views.SquareDraweeView;

import java.util.List;

public class GroupSettingActivity extends BaseActivity implements GroupSettingView {

    GroupSettingPresenter presenter;

    /**
     * The id given here is what parseParam reads back through getParam, and it is accepted only as
     * a Long.
     */
    public static void open(final BaseActivity activity, final long groupId) {
        startWithContext(activity, GroupSettingActivity.class, groupId);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);

        // A null group means no usable param or an uncached id; the presenter then stays null,
        // which onDestroy has to allow for.
        final Group group = parseParam();
        if (group == null) {
            Logger.warn("GroupSettingActivity", "parseParam failed!!");
            finish();
        } else {
            // Order matters: bindGroup's setChecked calls run before bindListeners attaches any
            // switch listener, and the presenter is created in between with this activity as its
            // view.
            bindGroup(group);
            presenter = GroupSettingPresenter.create(this, group);
            bindListeners();
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is null when onCreate finished early; nulling it after destroy makes a second
        // pass through here do nothing.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void showManagerOptions(final boolean authorized) {
        // Manager-only rows are the policy block and the name-and-background item. They are shown
        // only when authorized and are otherwise GONE, so they take no layout space.
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.v_manager_policy),
                                 authorized ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.fiv_set_name_and_background),
                                 authorized ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAcceptDynamicChecked(final boolean enabled) {
        // The isFinishing guard skips view updates that arrive after finish() has been called, for
        // example after close().
        if (!isFinishing()) {
            final PolicySwitchView policy =
                    (PolicySwitchView) findViewById(R.id.psv_accept_dynamic_policy);
            policy.setChecked(enabled);
        }
    }

    @Override
    public void setTopicPolicyChecked(final boolean enabled) {
        if (!isFinishing()) {
            final PolicySwitchView policy = (PolicySwitchView) findViewById(R.id.psv_topic_policy);
            policy.setChecked(enabled);
        }
    }

    @Override
    public void setFreeJoinEnabled(final boolean enabled) {
        if (!isFinishing()) {
            final PolicySwitchView switchView =
                    (PolicySwitchView) findViewById(R.id.psv_examination);
            // Inverted mapping: the switch means "examination needed", so free join true unchecks
            // it and false checks it, consistent with bindGroup checking it from isNeedsExamine.
            switchView.setChecked(!enabled);
        }
    }

    @Override
    public void setPushMessagesChecked(final boolean enabled) {
        if (!isFinishing()) {
            // CompoundButton.setChecked calls its OnCheckedChangeListener when the state actually
            // changes, so after bindListeners this also reaches PushMessagesCheckedListener.
            final SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.sw_push_messages);
            switchCompat.setChecked(enabled);
        }
    }

    @Override
    public void setAlias(final String alias) {
        if (!isFinishing()) {
            final ForegroundArrowItemView itemView =
                    (ForegroundArrowItemView) findViewById(R.id.fiv_set_alias);
            itemView.setText(alias);
        }
    }

    @Override
    public void showDescriptionEditor(final boolean enabled) {
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.ll_edit_group_description),
                                 enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDescription(final String description) {
        if (!isFinishing()) {
            final TextView descriptionTextView = (TextView) findViewById(R.id.tv_group_description);
            // TextUtils.isEmpty covers both null and empty, so a group without a description hides
            // the text view instead of leaving a blank line.
            if (TextUtils.isEmpty(description)) {
                descriptionTextView.setVisibility(View.GONE);
            } else {
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setText(description);
            }
        }
    }

    @Override
    public void setMembers(final List members) {
        if (!isFinishing()) {
            // Each call rebuilds the avatar strip from scratch: removeAllViews drops the previous
            // avatars before new ones are inflated.
            final int memberCount = members.size();
            final TextView memberCountTextView = (TextView) findViewById(R.id.tv_member_count);
            memberCountTextView.setText(getString(R.string.member) + memberCount);
            final LinearLayout membersContainer = (LinearLayout) findViewById(R.id.ll_members);
            membersContainer.removeAllViews();
            final int height = DensityUtils.dpToPxInt(this, 35.0F);
            final int padding = DensityUtils.dpToPxInt(this, 3.0F);
            // Number of avatar slots that fit across the screen, counting each avatar's size plus
            // the spacing value, minus one. Example assuming 3 px per dp on a 1080 px wide screen:
            // height 105 + padding 9 = 114, and 1080 / 114 = 9 by integer division, so
            // memberColumns is 8.
            final int memberColumns =
                    (ScreenUtils.getScreenWidth(this) / (height + padding)) - 1;
            final LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < memberCount; i++) {
                // members is a raw list, so every element must be a Member or this cast throws.
                final Member member = (Member) members.get(i);
                final SquareDraweeView avatarView =
                        (SquareDraweeView) inflater.inflate(R.layout.item_member_avatar,
                                                            membersContainer,
                                                            false);
                // Inflated with attachToRoot false and then added with explicit width and height,
                // so each avatar is a square of the computed size.
                membersContainer.addView(avatarView, height, height);
                // On overflow the last slot (index memberColumns - 1) shows the "more" image
                // instead of that member, and the loop stops. With 8 slots and 12 members, indexes
                // 0 to 6 show members and index 7 shows "more". With 8 or fewer members every
                // member gets an avatar.
                if (i == memberColumns - 1 && memberCount > memberColumns) {
                    // A res:// uri of the "more" image: package name, then the resource id.
                    avatarView.setImageURI(
                            Uri.parse("res://" + getResources().getResourcePackageName(R.mipmap.ic_setting_group_member_more) +
                                      "/" + R.mipmap.ic_setting_group_member_more));
                    break;
                } else {
                    avatarView.setImageURI(MemberUtils.getDisplayAvatar(member));
                }
            }
        }
    }


    @Override
    public void close() {
        // The guard avoids calling finish() a second time when close arrives while the activity is
        // already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public Context getContext() {
        // Hands the activity itself to callers that need a Context, such as the presenter.
        return this;
    }


    private Group parseParam() {
        Group group = null;
        final Object param = getParam();
        // Returns a group only for a Long param whose id is already in the group list cache.
        if (param != null && param instanceof Long) {
            final Long groupId = (Long) param;
            group = SimpleGroupListManager.getInstance().get(groupId);
        }
        return group;
    }

    private void bindGroup(final Group group) {
        // The switches start from the cached group's policies; the GroupSettingView setters can
        // overwrite them later.
        setSupportActionBar((Toolbar) findViewById(R.id.tb_bar));
        final PolicySwitchView examination = (PolicySwitchView) findViewById(R.id.psv_examination);
        examination.setChecked(group.getPolicies().isNeedsExamine());

        final PolicySwitchView topicPolicy =
                (PolicySwitchView) findViewById(R.id.psv_topic_policy);
        topicPolicy.setChecked(group.isCreateTopicPrivilegesAll());

        final PolicySwitchView acceptPolicy =
                (PolicySwitchView) findViewById(R.id.psv_accept_dynamic_policy);
        acceptPolicy.setChecked(group.getUserSpecific().isAcceptDynamics());

        setDescription(group.getDescription());
    }

    private void bindListeners() {
        // One shared click listener serves all seven clickable items, while each switch gets its
        // own listener class.
        final GroupSettingClickListener listener = new GroupSettingClickListener(this);
        findViewById(R.id.tv_invite_member).setOnClickListener(listener);
        findViewById(R.id.fl_view_member).setOnClickListener(listener);
        findViewById(R.id.fiv_set_name_and_background).setOnClickListener(listener);
        findViewById(R.id.tv_exit_group).setOnClickListener(listener);
        findViewById(R.id.fiv_set_alias).setOnClickListener(listener);
        findViewById(R.id.fiv_get_qr_code).setOnClickListener(listener);
        findViewById(R.id.ll_edit_group_description).setOnClickListener(listener);

        final PolicySwitchView acceptPolicy =
                (PolicySwitchView) findViewById(R.id.psv_accept_dynamic_policy);
        acceptPolicy.setListener(new AcceptDynamicPolicyListener(this));

        final PolicySwitchView examination =
                (PolicySwitchView) findViewById(R.id.psv_examination);
        examination.setListener(new ExaminationPolicyListener(this));

        final PolicySwitchView topicPolicy =
                (PolicySwitchView) findViewById(R.id.psv_topic_policy);
        topicPolicy.setListener(new TopicPolicyListener(this));

        final SwitchCompat pushMessages =
                (SwitchCompat) findViewById(R.id.sw_push_messages);
        pushMessages.setOnCheckedChangeListener(new PushMessagesCheckedListener(this));
    }
}
