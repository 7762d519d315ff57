/*
 * Shows a share screen with three choices: send to a friend, post to a timeline, or copy the app
 * link. One click listener reads the tapped view id and calls the matching AppSharer method,
 * passing this activity. Every tap is then reported to the analytics helper.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

import app.group.AppSharer;

public class ShareAppActivity extends BaseActivity {

    private AppSharer shareManager;

    private void initViews() {
        XmqToolbar toolbar = findViewById(R.id.common_toolbar);
        toolbar.setOnBackClickListener(this::finish);

        ViewOnClickListener onClickListener = new ViewOnClickListener();
        findViewById(R.id.activity_share_app_item).setOnClickListener(onClickListener);
        findViewById(R.id.activity_share_app_timeline_item).setOnClickListener(onClickListener);
        findViewById(R.id.activity_share_app_copy_link).setOnClickListener(onClickListener);
    }

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not
     * an Activity, such as an application context. An Activity context starts it with the intent
     * unchanged.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, ShareAppActivity.class);
        if (!(ctx instanceof Activity)) {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } else {
            ctx.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColorResource(R.color.color_transparent_60p);
        setContentView(R.layout.activity_share_app);
        initViews();
        // Created after initViews, but the listener reads shareManager only when a tap happens,
        // and taps cannot be handled before onCreate returns.
        shareManager = AppSharer.newInstance();
    }

    /**
     * One instance serves all three rows. It tells them apart by view id and ignores any other id.
     */
    private class ViewOnClickListener implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_share_app_item:
                    shareManager.shareToFriend(ShareAppActivity.this);
                    break;
                case R.id.activity_share_app_timeline_item:
                    shareManager.shareToTimeline(ShareAppActivity.this);
                    break;
                case R.id.activity_share_app_copy_link:
                    shareManager.shareAppLink(ShareAppActivity.this);
                    break;
                default:

            }
            // Tracking runs after the switch for every tap, matched or not.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
