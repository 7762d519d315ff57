/*
 * Prompts the user to bind a WeChat account and adapts its buttons to the page that opened it. The
 * source page name arrives as the launch parameter and is kept in sourcePage. That name decides
 * whether back or skip is shown, whether system back works, and whether skipping opens
 * MainActivity before closing.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

import account.session.BindWeChatDelegate;

public class BindWeChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Name of the launching page, or null when no String parameter was passed. It is compared
     * against "WalletActivity" and "MainActivity".
     */
    private String sourcePage;

    private void setupViews() {
        View vBack = findViewById(R.id.button_back);
        View vCancel = findViewById(R.id.text_view_skip);
        // Back is shown only when the screen came from the wallet, and skip only when it came from
        // main. With any other source, both buttons are hidden.
        ViewUtils.setVisibilityIfChanged(vBack, isFromWallet() ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(vCancel, isFromMain() ? View.VISIBLE : View.GONE);
        vBack.setOnClickListener(this);
        vCancel.setOnClickListener(this);
        findViewById(R.id.button_bind).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // System back is ignored unless the source is the wallet, so other callers can leave only
        // through the visible buttons.
        if (isFromWallet()) {
            super.onBackPressed();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.button_bind:
                BindWeChatDelegate.create(this).bindWeChat(sourcePage);
                break;
            case R.id.text_view_skip:
                // Only a MainActivity source starts MainActivity before this screen finishes. Any
                // other source just finishes.
                if ("MainActivity".equals(sourcePage)) {
                    MainActivity.start(this);
                }
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // override ------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat);

        Object obj = getParam2();
        // A parameter that is not a String is ignored, which leaves sourcePage null.
        if (obj != null && obj instanceof String) {
            sourcePage = (String) obj;
        }
        setupViews();
    }

    // base ----------------------------------------------------------------------------------------
    private boolean isFromWallet() {
        return "WalletActivity".equals(sourcePage);
    }

    private boolean isFromMain() {
        return "MainActivity".equals(sourcePage);
    }

    // restart -------------------------------------------------------------------------------------
    public static void start(Context context, @Nullable String sourcePage) {
        // sourcePage must match one of the names checked in isFromWallet or isFromMain for the
        // back or skip button to appear.
        BaseActivity.startWithContext(context, BindWeChatActivity.class, sourcePage);
    }
}
