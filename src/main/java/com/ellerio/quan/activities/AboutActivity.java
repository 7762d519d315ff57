/*
 * Shows an about screen with a back toolbar, the version label, and tappable entries that open the
 * agreement and update-log pages in the in-app browser, the share screen, the guide page or the
 * developer screen. onCreate registers one shared click handler and one shared long-press handler
 * on these views. onClick dispatches on the view id and then reports each click to the analytics
 * helper.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.AppChannel;
import com.ellerio.quan.utils.VersionInfo;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.XmqToolbar;

import app.manager.SettingManager;

public class AboutActivity extends BaseActivity implements View.OnClickListener,View.OnLongClickListener
{
    private void initShareItem(){
        View shareItem = findViewById(R.id.setting_item_share);
        shareItem.setOnClickListener(this);
        // The share entry is GONE when the Google channel flag is set and visible otherwise; its
        // click listener is registered in both cases.
        ViewUtils.setVisibilityIfChanged(shareItem, AppChannel.INSTANCE.isGoogleChannel() ? View.GONE : View.VISIBLE);
    }

    private void initGuideItem(){

        findViewById(R.id.setting_item_guide).setOnClickListener(this);

    }

    private void initToolbar(){
        XmqToolbar toolbar=(XmqToolbar) findViewById(R.id.about_user_toolbar);
        toolbar.setOnBackClickListener(this::finish);
    }
    private void showVersion(){
        TextView versionView=(TextView) findViewById(R.id.about_text_version);
        StringBuilder builder = new StringBuilder();
        // For a version name of 1.2.3 the label reads V1.2.3.
        versionView.setText(builder.append("V").append(VersionInfo.INSTANCE.getVersionName()).toString());

    }

    public static void start(Context context){
        Intent intent=new Intent(context,AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ids not listed here take no action, but the click is still reported to analytics after
        // the switch.
        switch (v.getId()){
            case R.id.about_text_privacy_policy:
                // The current time in milliseconds is appended as a t query parameter, so each
                // opening requests a different URL.
                TBSX5BrowserActivity.start(this,getString(R.string.setting_about_user_agreement_link)+"?t="+System.currentTimeMillis());
                break;
            case R.id.about_text_update_log:
                TBSX5BrowserActivity.start(this,getString(R.string.setting_about_update_log_link)+"?t="+System.currentTimeMillis());
                break;
            case R.id.about_text_desc:
                // The description text opens the developer screen on every tap, while the logo and
                // brand go through the throttled launcher below.
                DeveloperActivity.Companion.launch(this, false);
                break;
            case R.id.about_image_logo:
            case R.id.about_text_brand:
                DeveloperActivity.Companion.launchWithThrottle(this, false);
                break;
            case R.id.setting_item_share:
                ShareAppActivity.start(this);
                break;
            case R.id.setting_item_guide:
                // The guide URL is read from the current settings when the entry is clicked, not
                // at startup.
                TBSX5BrowserActivity.start(this, SettingManager.getInstance().getSettings().guidance_support.birth_story_url);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_user);

        initToolbar();

        showVersion();

        //用户指南
        initGuideItem();

        //分享
        initShareItem();

        //服务协议
        findViewById(R.id.about_text_privacy_policy).setOnClickListener(this);
        //更新日志
        findViewById(R.id.about_text_update_log).setOnClickListener(this);
        findViewById(R.id.about_text_desc).setOnClickListener(this);
        findViewById(R.id.about_text_brand).setOnClickListener(this);
        findViewById(R.id.about_image_logo).setOnClickListener(this);
        // onLongClick returns true, which consumes the long press. On release the view's
        // click listener therefore does not fire.
        findViewById(R.id.about_text_brand).setOnLongClickListener(this);
        findViewById(R.id.about_image_logo).setOnLongClickListener(this);
        TestActivity.Companion.attach(this);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.about_image_logo:
            case R.id.about_text_brand:
                DeveloperActivity.Companion.launch(this, false);
                break;
        }
        // Returning true for any view consumes every long press routed here; only the logo and
        // brand take an action.
        return true;
    }

}
