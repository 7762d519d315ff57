/*
 * Shows the user's settings screen and sends each row's tap to a SettingPresenter, a dialog,
 * another screen or a permission request. onCreate binds every row view first and only then
 * creates the presenter and attaches this activity as its SettingsView. From then on the presenter
 * calls back into the setters here (cache size, clearing state, new-version dot). A SessionEvent2
 * received through EventBus refreshes the groups-style label. onDestroy detaches and drops the
 * presenter and unregisters from EventBus.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.AppChannel;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.XmqToolbar;

import app.checkin3.ViewStyle;
import app.group.SettingPresenter;
import app.image.SettingsView;

import api.events.SessionEvent2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionRequester;
import permission.PermissionType;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, SettingsView {

    /**
     * Row views are assigned by the init methods called from onCreate. Until those run they are
     * null, so the presenter callbacks that touch them depend on onCreate having finished.
     */
    private LabelTextView gridStyleItem;
    private LabelTextView privacyItem;
    private LabelTextView accountItem;
    private LabelTextView phoneItem;
    private LabelTextView cacheItem;
    private LabelTextView messageItem;
    /**
     * Created in initPresenter and attached in onCreate. onDestroy detaches it and sets it back to
     * null, so code that may run after destroy has to check for null.
     */
    private SettingPresenter presenter;

    /**
     * Permission callback for the switch row. The red point is hidden and an upgrade check started
     * only when every requested permission was granted. The presenter check drops a result that
     * arrives after onDestroy has cleared the presenter.
     */
    private void handleSyncResult(List<String> granted, List<String> denied,
                                  boolean isAllGranted) {
        if (isAllGranted && presenter != null) {
            showNewVersionRedPoint(false);
            presenter.checkUpgrade();
        }
    }

    /**
     * The progress view is shown at once, before the presenter reports status through
     * setClearCacheStatus, so the row reacts as soon as the user confirms.
     */
    private void clearCacheConfirmed(AlertDialogPlus dialog) {
        cacheItem.setProgressViewVisible(true);
        presenter.startClearCache();
    }

    private void showClearCacheDialog() {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setMessage(R.string.activity_settings_ask_before_clear_cache);
        dialog.setNegativeButton(R.string.common_cancel, null);
        dialog.setPositiveButton(R.string.common_confirm, d -> clearCacheConfirmed(d));
        dialog.show();
    }

    private void showLogoutDialog() {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setMessage(R.string.activity_settings_ask_before_logout);
        dialog.setNegativeButton(R.string.common_cancel, null);
        dialog.setPositiveButton(R.string.common_confirm, d -> logoutConfirmed(d));
        dialog.show();
    }

    /**
     * Only ViewStyle.GRID_STYLE gives the grid label. Any other value, null included, gives the
     * list label, because the constant is on the left of the identity comparison.
     */
    private void updateGridStyleLabel(ViewStyle viewStyle) {
        String label = ViewStyle.GRID_STYLE == viewStyle
                ? getString(R.string.activity_pick_groups_view_state_grid_style_btn_label)
                : getString(R.string.common_list_style);
        gridStyleItem.setLabel(label);
    }

    private void initShareItem() {
        findViewById(R.id.activity_settings_share_item).setOnClickListener(this);
    }

    private void initAccountItem() {
        accountItem = findViewById(R.id.activity_settings_account_item);
        accountItem.setOnClickListener(this);
    }

    private void initCacheItem() {
        cacheItem = findViewById(R.id.activity_settings_clear_cache_item);
        cacheItem.setOnClickListener(this);
    }

    private void initMessageItem() {
        this.messageItem = findViewById(R.id.activity_settings_message_item);
        messageItem.setOnClickListener(this);
        // Must run after messageItem is assigned above, since updateMessageRedDot writes to that
        // field.
        updateMessageRedDot();
    }

    private void initGridStyleItem() {
        gridStyleItem = findViewById(R.id.setting_group_style_item);
        gridStyleItem.setOnClickListener(this);

        // The stored style is read per current user id, with GRID_STYLE as the default when
        // nothing is saved for that user.
        updateGridStyleLabel(AppPrefs.getInstance().getGroupsStyle(Session.INSTANCE.getUserId(), ViewStyle.GRID_STYLE));
    }

    private void initLogoutItem() {
        findViewById(R.id.activity_settings_logout_btn).setOnClickListener(this);
    }

    private void initPrivacyItem() {
        this.privacyItem = findViewById(R.id.setting_privacy_item);
        this.privacyItem.setOnClickListener(this);
    }

    private void initPhoneItem() {
        this.phoneItem = findViewById(R.id.activity_settings_phone_item);
        this.phoneItem.setOnClickListener(this);
    }

    private void initToolbar() {
        XmqToolbar toolbar = findViewById(R.id.common_toolbar);
        toolbar.setOnBackClickListener(this::finish);
    }

    private void initSwitchItem() {
        View view = findViewById(R.id.activity_setting_switch_item);
        view.setOnClickListener(this);
        // The row is hidden on the Google channel and shown on every other channel. Only a
        // visibility that differs from the current one is applied.
        int desiredVisibility = AppChannel.INSTANCE.isGoogleChannel() ? View.GONE : View.VISIBLE;
        ViewUtils.setVisibilityIfChanged(view, desiredVisibility);
    }

    private void initFeedbackItem() {
        findViewById(R.id.activity_settings_feedback_item).setOnClickListener(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent results) {
        super.onActivityResult(requestCode, resultCode, results);
        // Request code 1000 is the one onClick passes when opening PickGroupsViewStateActivity. If
        // that screen returns RESULT_OK, settings closes as well; any other result or code is
        // ignored.
        switch (requestCode) {
            case 1000:
                if (RESULT_OK == resultCode) {
                    finish();
                }
                break;
            default:

        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_setting_switch_item: {
                // Asks for storage permission. The lambda forwards the granted list, the denied
                // list and the all-granted flag to handleSyncResult.
                PermissionRequester.request(
                        this,
                        (granted, denied, isAllGrant)
                                -> SettingsActivity.this.handleSyncResult(granted, denied, isAllGrant),
                        PermissionType.STORAGE);
                break;
            }
            case R.id.activity_settings_share_item:
                presenter.openAbout();
                break;
            case R.id.activity_settings_feedback_item:
                presenter.openHelp();
                break;
            case R.id.setting_privacy_item:
                MyPrivacyActivity.launch();
                break;
            case R.id.activity_settings_account_item:
                presenter.openBlockedMembers();
                break;
            case R.id.activity_settings_clear_cache_item:
                showClearCacheDialog();
                break;
            case R.id.activity_settings_logout_btn:
                showLogoutDialog();
                break;
            case R.id.setting_group_style_item:
                PickGroupsViewStateActivity.start(this, 1000);
                break;
            case R.id.activity_settings_message_item:
                // The one-time flag is stored before the dot is refreshed, so updateMessageRedDot
                // reads true and hides the dot before the notification settings open.
                AppPrefs.getInstance().setOneTimeRedDot("SETTINGS_MESSAGE_ONE_TIME_RED_DOT_4.49", true);
                updateMessageRedDot();
                presenter.openNotificationSettings();
                break;
            case R.id.activity_settings_phone_item: {
                presenter.openAccountManage();
                break;
            }
            default:
        }
        // Runs after the switch for every click, including ids that match no case, so each tap on
        // a registered view is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected boolean shouldObserveAudio() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initToolbar();
        initGridStyleItem();
        initLogoutItem();
        initShareItem();
        initSwitchItem();
        initPrivacyItem();
        initCacheItem();
        initFeedbackItem();
        initMessageItem();
        initAccountItem();
        initPhoneItem();
        // The presenter must exist before attachView. It is attached only after all rows are
        // bound, so callbacks such as setCacheSizeText find cacheItem set.
        initPresenter();
        presenter.attachView(this);
        // Registering needs the @Subscribe onEvent method below. It is paired with the unregister
        // in onDestroy so the bus no longer refers to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void logoutConfirmed(AlertDialogPlus dialog) {
        presenter.clearCache();
    }

    private void initPresenter() {
        presenter = SettingPresenter.newInstance();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Delivered on the main thread, so the label can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionEvent2 event) {
        updateGridStyleLabel(event.getViewStyle());
    }

    @Override
    public void setCacheSizeText(String text) {
        cacheItem.setLabel(text);
    }

    /**
     * While clearing, the size label is emptied, progress is shown and the row stops taking
     * clicks, which blocks a second clear. When clearing ends, the row is clickable again and
     * setCacheSizeText supplies the new size.
     */
    @Override
    public void setClearCacheStatus(boolean clearing) {
        if (clearing) {
            // 清除自定义的缓存大小标签
            cacheItem.setLabel("");
        }
        cacheItem.setProgressViewVisible(clearing);
        cacheItem.setClickable(!clearing);
    }

    public void setPhoneViewText(String text, int color) {
        this.phoneItem.setLabel(text);
        this.phoneItem.setLabelColor(color);
    }

    public boolean isClose() {
        return isFinishing();
    }

    @Override
    public void setDoNotDisturbText(String doNotDisturbText) {
    }

    @Override
    public void showNewVersionRedPoint(boolean show) {
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.setting_share_item_updated_mark),
                show ? View.VISIBLE : View.GONE);
    }

    /**
     * The stored flag becomes true once the message row has been tapped. The dot therefore shows
     * only while the flag is still false.
     */
    private void updateMessageRedDot() {
        boolean messageRedDotClicked = AppPrefs.getInstance()
                .isOneTimeRedDot("SETTINGS_MESSAGE_ONE_TIME_RED_DOT_4.49");
        messageItem.setRedDotVisible(!messageRedDotClicked);
    }
}
