/*
 * Message settings for a cached group, with one switch for dynamics and one for messages. onCreate
 * reads a Long group id and finishes if that group is not cached. Otherwise it creates a
 * MessageSettingPresenter, attaches this view and then binds both switches to this activity. A
 * user toggle arrives in onClickCheckedChanged and is passed to the presenter by switch id, while
 * the two view setters update the switches.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.mvp.MessageSettingView;
import com.ellerio.quan.presenters.MessageSettingPresenter;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.views.SwitchView;

public class MessageSettingActivity extends BaseActivity
        implements MessageSettingView, SwitchView.OnClickCheckedChangedListener {

    private MessageSettingPresenter presenter;

    public static void start(final Context context, final long groupId) {
        startWithContext(context, MessageSettingActivity.class, groupId);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);

        final Group group = parseParam();
        if (group == null) {
            Logger.warn("MessageSettingActivity", "parseParam failed!!");
            finish();
        } else {
            initToolbar();

            presenter = MessageSettingPresenter.create(group);
            // attachView runs before bindListeners, so the presenter has its view before any
            // switch can report a toggle.
            presenter.attachView(this);
            bindListeners();
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is null when onCreate finished early on a failed parse.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        super.onDestroy();
    }

    //########## View ##########
    @Override
    public void setAcceptDynamicChecked(final boolean enabled) {
        final SwitchView switchView = (SwitchView) findViewById(R.id.sv_accept_dynamic);
        switchView.setChecked(enabled);
    }

    @Override
    public void setAcceptMessageChecked(final boolean enabled) {
        final SwitchView switchView = (SwitchView) findViewById(R.id.sv_accept_message);
        switchView.setChecked(enabled);
    }


    //########## Private Method ##########
    private Group parseParam() {
        Group group = null;
        final Object param = getParam();
        if (param != null && param instanceof Long) {
            final Long groupId = (Long) param;
            group = SimpleGroupListManager.getInstance().get(groupId);
        }
        return group;
    }


    private void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.tb_bar));
    }

    private void bindListeners() {
        // Both switches share this activity as their listener, which is why onClickCheckedChanged
        // dispatches by view id.
        final SwitchView acceptDynamicSwitch = (SwitchView) findViewById(R.id.sv_accept_dynamic);
        acceptDynamicSwitch.setListener(this);
        final SwitchView acceptMessageSwitch = (SwitchView) findViewById(R.id.sv_accept_message);
        acceptMessageSwitch.setListener(this);
    }

    //########## OnClickCheckedChangedListener ##########
    @Override
    public void onClickCheckedChanged(final SwitchView switchView, final boolean enabled) {
        // Dispatch is by view id; a switch with any other id is ignored.
        switch (switchView.getId()) {
            case R.id.sv_accept_dynamic:
                presenter.setAcceptDynamic(enabled);
                break;

            case R.id.sv_accept_message:
                presenter.setAcceptMessage(enabled);
                break;
        }
    }

}
