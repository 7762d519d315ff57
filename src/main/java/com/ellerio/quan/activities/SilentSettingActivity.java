/*
 * On this screen the user picks one of three notification modes with radio buttons. The current
 * mode arrives as the launch param. A tap checks the tapped button at once and sends a preference
 * request. Only on success is the new mode stored in AppPrefs for the session user and posted as
 * NotificationModeChangedEvent. On failure the buttons return to the last confirmed mode.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.SetSelfPreferencesRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.XmqToolbar;

import api.ErrorParser;
import api.ApiResult;

import app.checkin3.NotificationMode;

import api.events.NotificationModeChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class SilentSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the mode confirmed by the server or passed at launch, and updateRadioButtons redraws
     * the checks from it.
     */
    private NotificationMode mode;
    private RadioButton enabledButton;
    private RadioButton disabledButton;
    private RadioButton nightModeButton;

    /**
     * Choosing the mode that is already active sends nothing. The mask progress stays up until the
     * response arrives.
     */
    private void changeMode(NotificationMode c) {
        if (c == mode) {
            return;
        }
        showMaskProgress();
        SetSelfPreferencesRequest.SetSelfPreferencesBuilderBase setSelfPreferencesCallback = new SetSelfPreferencesRequest.SetSelfPreferencesBuilderBase() {
            @Override
            public void onResult(ApiResult apiResult, SetSelfPreferencesRequest.SetSelfPreferencesResponse response) {
                // A response arriving after the screen started finishing is dropped, so even a
                // success updates neither the prefs nor the event.
                if (isFinishing()) {
                    return;
                }
                hideMaskProgress();
                if (apiResult.isFailed()) {
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.msg_failed_to_modify_notifications, apiResult));
                    // This restores the checks to the old mode, undoing the check that onClick set
                    // before the request.
                    updateRadioButtons();
                    return;
                }
                // mode changes only here, after the server accepts, so it always reflects the last
                // confirmed value.
                mode = c;
                AppPrefs.getInstance().setDoNotDisturbMode(Session.INSTANCE.getUserId(), mode);
                EventBus.getDefault().post(new NotificationModeChangedEvent(c));
            }
        };
        SetSelfPreferencesRequest.SetSelfPreferencesRequestBuilder requestBuilder = new SetSelfPreferencesRequest.SetSelfPreferencesRequestBuilder(setSelfPreferencesCallback);
        requestBuilder.setLegacyOption(c);
        RequestTagHandler.instance.sendRequest(this, requestBuilder.build());
    }

    /**
     * Returns false when the activity was opened without a SilentSettingParam, for example not
     * through start.
     */
    private boolean readParam() {
        Object object = this.getParam2();
        if (object instanceof SilentSettingParam) {
            SilentSettingParam p = (SilentSettingParam) object;
            mode = p.mode;
            return true;
        } else {
            return false;
        }
    }

    private void bindViews() {
        XmqToolbar xmqToolbar = findViewById(R.id.toolbar);
        xmqToolbar.setOnBackClickListener(this::finish);
        enabledButton = (RadioButton) findViewById(R.id.silent_on);
        disabledButton = (RadioButton) findViewById(R.id.silent_off);
        nightModeButton = (RadioButton) findViewById(R.id.silent_sunset_sunrise);
        enabledButton.setOnClickListener(this);
        disabledButton.setOnClickListener(this);
        nightModeButton.setOnClickListener(this);
    }

    private void updateRadioButtons() {
        enabledButton.setChecked(NotificationMode.ENABLED == mode);
        disabledButton.setChecked(NotificationMode.DISABLED == mode);
        nightModeButton.setChecked(NotificationMode.NIGHT_MODE == mode);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tapped button is checked and the others cleared right away, so the screen shows the
        // choice while the request is pending.
        if (view instanceof RadioButton) {
            enabledButton.setChecked(view.equals(enabledButton));
            disabledButton.setChecked(view.equals(disabledButton));
            nightModeButton.setChecked(view.equals(nightModeButton));
        }
        switch (view.getId()) {
            case R.id.silent_on: {
                this.changeMode(NotificationMode.ENABLED);
                break;
            }
            case R.id.silent_off: {
                this.changeMode(NotificationMode.DISABLED);
                break;
            }
            case R.id.silent_sunset_sunrise: {
                this.changeMode(NotificationMode.NIGHT_MODE);
                break;
            }
        }
        // The click is reported to the Sensors Data tracker after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silent_setting);
        // Without a mode there is nothing to select, so the screen closes before binding views.
        if (!readParam()) {
            Logger2.w("SilentSettingActivity", "setupParam failed!");
            finish();
            return;
        }
        bindViews();
        updateRadioButtons();
    }

    public static void start(Context context, NotificationMode notificationMode) {
        BaseActivity.startWithContext(context, SilentSettingActivity.class, new SilentSettingParam(notificationMode));
    }

    /**
     * Carries the starting mode through BaseActivity's param passing, and readParam reads it back.
     */
    private static class SilentSettingParam {
        NotificationMode mode;

        private SilentSettingParam(NotificationMode mode) {
            this.mode = mode;
        }
    }
}
