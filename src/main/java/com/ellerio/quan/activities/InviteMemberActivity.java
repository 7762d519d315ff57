/*
 * Invite screen for one cached group. parseParam accepts only a Long id whose group is in
 * SimpleGroupListManager and builds a GroupActions from that group; otherwise the activity
 * finishes. initViews routes the four invite options and the back button to one
 * InviteMemberClickListener holding this activity. openGroup then moves on to the group screen.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import app.group.GroupActions;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.views.DoubleTitledButton;

public class InviteMemberActivity extends BaseActivity {

    private long               groupId;
    GroupActions presenter;

    public static void start(final Context context, final long groupId) {
        startWithContext(context, InviteMemberActivity.class, groupId);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_member);
        if (!parseParam()) {
            Logger.warn("InviteMemberActivity", "parseParam failed!!");
            finish();
        } else {
            initViews();
        }
    }

    private void initViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.tb_bar));
        final InviteMemberClickListener listener = new InviteMemberClickListener(this);
        findViewById(R.id.v_we_chat_invite).setOnClickListener(listener);
        findViewById(R.id.v_moments).setOnClickListener(listener);
        findViewById(R.id.v_create_invite_link).setOnClickListener(listener);
        findViewById(R.id.v_generate_group_qr_code).setOnClickListener(listener);
        final DoubleTitledButton backButton = (DoubleTitledButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(listener);
        // The group is fetched from the cache a second time. If it is gone by now, the back button
        // simply keeps no subtitle.
        final Group group = SimpleGroupListManager.getInstance().get(groupId);
        if (group != null) {
            backButton.setSubtitle(group.getName());
        }
    }


    private boolean parseParam() {
        boolean ok = false;
        final Object rawParam = getParam();
        if (rawParam != null && rawParam instanceof Long) {
            groupId = (Long) rawParam;
            final Group group = SimpleGroupListManager.getInstance().get(groupId);
            if (group != null) {
                presenter = GroupActions.create(group);
                ok = true;
            }
        }
        return ok;
    }


    final void openGroup() {
        // Calling finish after starting GroupActivity removes this screen from the back stack, so
        // Back from the group does not return here.
        GroupActivity.start(this, groupId);
        finish();
    }

}
