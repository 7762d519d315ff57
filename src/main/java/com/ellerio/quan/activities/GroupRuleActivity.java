/*
 * Shows a group's rules in a GroupRuleEditorFragment, looked up by the group id passed as the
 * start parameter. onCreate rejects a non-positive or non-Long id and then loads the full group
 * asynchronously. Only after that load succeeds does setupPage store the group, clear a per-group
 * settings flag, set the toolbar title, add the fragment and possibly schedule a share prompt. If
 * the load fails, the error is shown as a toast and the activity closes.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.fragments.GroupRuleEditorFragment;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.GroupFlagUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.XmqToolbar;

public class GroupRuleActivity extends BaseActivity {
    private final String tag = "GroupRuleActivity";

    /**
     * Null until the full-group callback succeeds. Every method that reads it runs from that
     * callback or later.
     */
    private Group group;
    private long groupId;

    public GroupRuleActivity() {
    }

    /**
     * Runs 500 ms after scheduling, so it checks again that the activity is still open and the
     * flag still applies before showing the alert.
     */
    private void showLeaveDialog() {
        if (isFinishing()) return;

        if (GroupFlagUtils.shouldShowShareAdmire(group)) {
            alert(R.string.group_rule_update, R.string.share_text, R.string.tip_ok, dialog -> onConfirmRule(dialog), null, null, false);
        }
    }
    
    private void setupPage() {
        AppPrefs.getInstance().setShowGroupSettingViewV2(group.getId(), false);

        setupToolbar(group);
        addRuleFragment(group);

        scheduleLeaveDialog();
    }

    private boolean parseParam() {
        Object param = getParam2();
        if (!(param instanceof Long)) {
            return false;
        }

        groupId = (Long)param;

        return groupId > 0;
    }

    private void addRuleFragment(Group group) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already in the container, for example one restored after recreation, is kept
        // instead of adding a second one.
        if ((BaseFragment) fragmentManager.findFragmentById(R.id.rule_fragment_container_group_rule) == null) {
            GroupRuleEditorFragment ruleFragment = GroupRuleEditorFragment.newInstance(this, group);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.add(R.id.rule_fragment_container_group_rule, ruleFragment);
            transaction.commit();
        }
    }

    private void setupToolbar(Group group) {
        XmqToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(() -> finish());

        // Owners see the plain rule title; other users see a title marked read-only.
        if (CurrentUserUtils.isGroupOwner(group)) {
            toolbar.setTitle(getString(R.string.group_rule));
        } else {
            toolbar.setTitleTexts(getString(R.string.group_rule_title), getString(R.string.read_only));
        }
    }
    
    private void scheduleLeaveDialog() {
        if (!GroupFlagUtils.shouldShowShareAdmire(group)) {
            return;
        }

        MainHandler.postDelayed(() -> showLeaveDialog(), 500L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_rule);

        if (!parseParam()) {
            Logger2.log(tag, "parseParam failed!!");
            finish();
            return;
        }

        // Both callbacks run asynchronously, and setupPage is reached only through onSuccess. The
        // server-fetch hook is left empty.
        FullGroupDelegate.INSTANCE.getFullGroup(this, groupId, new FullGroupDelegate.Callback() {
            @Override
            public void onSuccess(Context context, Group group, boolean isOldData) {
                GroupRuleActivity.this.group = group;
                setupPage();
            }

            @Override
            public void onFailure(Context context, String errorString, long requestId) {
                // The concatenation makes the argument a String even when errorString is null.
                ToastUtils2.postLong("" + errorString);
                finish();
            }

            @Override
            public void startGetFromServer(Context context) {

            }
        }, false);
    }

    /**
     * Confirming the alert clears the share flag for this group, so later visits do not schedule
     * the prompt again.
     */
    private void onConfirmRule(AlertDialogPlus dialog) {
        GroupFlagUtils.hideShareAdmire(group);
    }

    public static void start(Context context, long groupId) {
        startWithContext(context, GroupRuleActivity.class, groupId);
    }
}
