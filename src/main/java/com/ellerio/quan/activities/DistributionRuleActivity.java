/*
 * Lets a group owner turn on distribution or tune its percentage. Groups that already allow
 * distribution and have it enabled are routed by start to GroupDistributionSettingActivity
 * instead. Otherwise onCreate takes the Group param and shows the setting fragment when
 * distribution is enabled, or the description fragment when it is not. A percentage picked in a
 * wheel dialog, or a disable chosen from the toolbar menu, is sent through UpdateGroupDelegate.
 * Each request runs between showMaskProgress and the callback's cleanup. The group and fragment
 * fields are shared with the callbacks so that results can update them.
 */
package com.ellerio.quan.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.fragments.GroupDistributionDescriptionFragment;
import com.ellerio.quan.fragments.GroupDistributionSettingFragment;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.VerticalActionsPopup;
import com.ellerio.quan.views.WheelSelector;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.List;

import app.manager.SettingManager;
import account.session.UpdateGroupDelegate;

public class DistributionRuleActivity extends BaseActivity
        implements GroupDistributionDescriptionFragment.OnOpenUpListener,
        GroupDistributionSettingFragment.OnPercentageSetListener{
    private XmqToolbar toolbar;
    /**
     * Set once in onCreate from the launch param and replaced by PercentageCallback with the
     * server's updated group; every helper below assumes it is non-null.
     */
    private Group group = null;
    /**
     * Tracks the fragment most recently passed to switchFragment so that PercentageCallback can
     * push a new percentage into it.
     */
    private Fragment fragment = null;

    /**
     * Shared behaviour for both update requests. Results are dropped once the activity is
     * finishing, the progress mask shown before the request is always hidden in cleanup, and a
     * failure shows its message only when one is present.
     */
    private abstract class GroupRequestCallback
            extends UpdateGroupDelegate.UpdateGroupCallback {
        @Override
        public boolean readyForResult() {
            return !isFinishing();
        }

        @Override
        public void cleanup() {
            hideMaskProgress();
        }

        @Override
        public void onFailure(String error) {
            if (!TextUtils.isEmpty(error)) {
                ToastUtils2.postShort(error);
            }
        }
    }

    private class DisableDistributionCallback
            extends GroupRequestCallback {
        private final DistributionRuleActivity activity;

        DisableDistributionCallback(DistributionRuleActivity activity) {
            this.activity = activity;
        }

        /**
         * After a successful disable the screen closes, because there is no enabled state left to
         * show.
         */
        @Override
        public void onSuccess(Group group) {
            activity.finish();
        }
    }

    private class PercentageCallback
            extends GroupRequestCallback {
        private final DistributionRuleActivity activity;
        private final int percentage;

        PercentageCallback(DistributionRuleActivity activity, int percentage) {
            this.activity = activity;
            this.percentage = percentage;
        }

        /**
         * The returned group replaces the local copy, so later comparisons in updatePercentage use
         * the saved value. The fragment is updated only if the setting fragment is the one
         * currently shown.
         */
        @Override
        public void onSuccess(Group group) {
            activity.group = group;
            if (activity.fragment instanceof GroupDistributionSettingFragment) {
                ((GroupDistributionSettingFragment) activity.fragment).setPercentage(percentage);
            }
        }
    }

    /**
     * Distribution counts as enabled only when the policy exists and its enabled flag is set; a
     * missing policy reads as disabled.
     */
    private boolean isDistributionEnabled() {
        Group.Policies policies = group.getPolicies();
        return policies.getDistribution() != null && policies.getDistribution().isEnabled();
    }

    private void disableDistribution(AlertDialogPlus dialog) {
        showMaskProgress();
        UpdateGroupDelegate delegate = UpdateGroupDelegate.create(this, "DistributionRuleActivity", this);
        delegate.getRequest().setDistributionEnabled(false);
        // DisableDistributionCallback finishes this screen once the server confirms.
        delegate.updateGroup(group.getId(), new DisableDistributionCallback(this));
    }

    /**
     * The wheel hands back the Integer stored in onSetPercentage. Any other value is ignored, and
     * the dialog then stays open.
     */
    private void onPercentageSelected(AlertDialog dialog, int position, String label, Object value) {
        if (!(value instanceof Integer)) {
            return;
        }
        updatePercentage((int)value);
        dialog.dismiss();
    }

    /**
     * The menu holds a single item, so the position is not checked and every click leads to the
     * disable confirmation.
     */
    private void onMoreMenuItemClick(int position) {
        showDisableConfirm();
    }

    private void showMoreMenu() {
        VerticalActionsPopup.ActionsBuilder builder = new VerticalActionsPopup.ActionsBuilder(this);
        // Items are 115dp wide and 40dp tall, converted to pixels for the current density.
        builder.setItemSize(DensityUtils.dpToPxInt(this, 115), DensityUtils.dpToPxInt(this, 40));
        builder.addItemFromResource(0, R.string.distribution_rule_disable, this::onMoreMenuItemClick);
        VerticalActionsPopup popup = builder.build();
        // Anchored under the toolbar's right icon, which initToolbar only shows while distribution
        // is enabled.
        popup.showBelow(toolbar.getRightIconView());
    }

    private void showDisableConfirm() {
        // Confirming calls disableDistribution; the cancel button has no handler and only
        // dismisses the dialog.
        alert(null, getString(R.string.group_disable_distribution_confirmation),
                R.string.group_disable_distribution, this::disableDistribution, R.string.action_cancel, null, true);
    }

    /**
     * Assumes the distribution policy exists, which holds because the setting fragment is only
     * shown when isDistributionEnabled is true.
     */
    private void updatePercentage(int percentage) {
        Group.Distribution distribution = group.getPolicies().getDistribution();
        // Picking the value that is already saved sends no request and shows no progress mask.
        if (distribution.getPercentage() == percentage) {
            return;
        }

        showMaskProgress();

        UpdateGroupDelegate delegate = UpdateGroupDelegate.create(this, "DistributionRuleActivity", this);
        // The enabled flag is sent along with the new percentage, so a percentage update also
        // keeps distribution switched on.
        delegate.getRequest().setDistributionEnabled(true);
        delegate.getRequest().setDistributionPercentage(percentage);
        delegate.updateGroup(group.getId(), new PercentageCallback(this, percentage));
    }

    private void showDescriptionFragment() {
        GroupDistributionDescriptionFragment fragment = GroupDistributionDescriptionFragment.newInstance(this);
        switchFragment(fragment);
    }

    private void showSettingFragment() {
        long percentage = group.getPolicies().getDistribution().getPercentage();
        Settings settings = SettingManager.getInstance().getSettings();
        Settings.Group.Distribution distribution = settings.group.distribution;
        // The saved percentage is clamped into the range from the app settings before it is shown.
        // With a minimum of 1 and a maximum of 50, a saved 80 is shown as 50 and a saved 0 as 1.
        percentage = (percentage < distribution.min_percentage) ? distribution.min_percentage :
                (percentage > distribution.max_percentage) ? distribution.max_percentage : percentage;
        GroupDistributionSettingFragment fragment = GroupDistributionSettingFragment.newInstance(this, (int)percentage);
        switchFragment(fragment);
    }

    private void showCurrentFragment() {
        if (isDistributionEnabled()) {
            showSettingFragment();
        } else {
            showDescriptionFragment();
        }
    }

    /**
     * Right-icon visibility is computed once here, from the group as it was when the screen
     * opened.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.activity_distribution_rule_toolbar);
        toolbar.setOnBackClickListener(this::finish);
        toolbar.setOnRightIconClickListener(this::showMoreMenu);
        toolbar.setRightIconVisible(isDistributionEnabled());
    }

    /**
     * Storing the fragment before the transaction commits lets callbacks reach it even before it
     * is attached.
     */
    private void switchFragment(Fragment fragment) {
        this.fragment = fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.setTransition(FragmentTransaction.TRANSIT_NONE);
        trans.replace(R.id.activity_distribution_rule_container, fragment);
        trans.commit();
    }

    /**
     * Groups that allow distribution and already have it enabled open the dedicated setting
     * screen. Every other group lands on this activity, which decides again between the
     * description and the setting view.
     */
    public static void start(Context context, Group group) {
        if (group.getPolicies().isAllowEnableDistribution()
                && group.getPolicies().getDistribution() != null
                && group.getPolicies().getDistribution().isEnabled()) {
            GroupDistributionSettingActivity.start(context, group);
        } else {
            startWithContext(context, DistributionRuleActivity.class, group);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_distribution_rule);
        Object param = getParam2();
        // Without a Group param no helper can run, so the activity logs a warning and closes.
        if (!(param instanceof Group)) {
            Logger2.warn("DistributionRuleActivity", "get param failed, not a group!");
            finish();
            return;
        }

        this.group = (Group) param;

        initToolbar();
        showCurrentFragment();
    }

    @Override
    public void onOpenUp() {
        GroupDistributionSettingActivity.start(this, group);
        finish();
    }

    @Override
    public void onSetPercentage() {
        WheelSelector wheelSelector = new WheelSelector(this);
        wheelSelector.setTitle(getString(R.string.group_distribution_percentage_unit));
        List<String> labels = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        Settings settings = SettingManager.getInstance().getSettings();
        // Builds one entry per whole percentage, both ends included; a range of 1 to 50 gives 50
        // entries. Each Integer value is paired with its string label.
        for (int i = settings.group.distribution.min_percentage; i <= settings.group.distribution.max_percentage; i++) {
            String percentageStr = String.valueOf(i);
            labels.add(percentageStr);
            values.add(i);
        }
        wheelSelector.setItemsAndValues(labels,values);
        wheelSelector.setFocusIndex(values.indexOf(group.getPolicies().getDistribution().getPercentage()));
        // A cancelable dialog hosts the wheel. Cancel only dismisses it, while confirm goes
        // through onPercentageSelected, which dismisses it only for an Integer value.
        final AlertDialog dialog =  new AlertDialog.Builder(this).setView(wheelSelector).setCancelable(true).create();
        wheelSelector.setOnClickCancelListener(dialog::dismiss);
        wheelSelector.setOnClickConfirmListener((position, label, value)->{
            onPercentageSelected(dialog, position, label, value);
        });
        dialog.show();
    }

}
