/*
 * Lets a group owner turn distribution on or off and set its percentages. The Group parameter must
 * be present and its policy must allow distribution, or the screen closes at once. If distribution
 * is off, enableDistribution turns it on first and then calls loadSettings. loadSettings fetches
 * the platform and WeChat fee percentages, which bindCardView needs together with the group's
 * stored percentages. Saving or disabling goes through UpdateGroupDelegate, and each callback
 * returns early once the activity is finishing.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupServiceFeeRequest;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.DistributionSettingCardView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import api.ApiResult;
import api.ErrorParser;
import account.session.UpdateGroupDelegate;
import app.checkin3.VerificationType;
import app.manager.SettingManager;

public class GroupDistributionSettingActivity extends BaseActivity {

    /**
     * Set from the start parameter. After a successful enable it is replaced by the group the
     * server returns, so the card view reads the updated policies.
     */
    private Group group;
    private MultiStateView stateView;
    private DistributionSettingCardView settingCardView;
    private View saveButton;

    /**
     * Fee percentages from the service-fee response, narrowed to int. They feed the card's price
     * info and are not the group's own distribution percentages.
     */
    private int percentage;
    private int commissionPercentage;

    public static void start(Context context, Group group) {
        BaseActivity.startWithContext(context, GroupDistributionSettingActivity.class, group);
    }

    /**
     * This variant lets the caller receive RESULT_OK after a successful save.
     */
    public static void start(Activity context, Group group, int requestCode) {
        BaseActivity.startForResult(context, GroupDistributionSettingActivity.class, group, requestCode);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!parseGroupParam()) {
            finish();
            return;
        }

        // The check runs before setContentView, so a group that cannot use distribution only sees
        // a toast and never sees the layout.
        if (!group.getPolicies().isAllowEnableDistribution()) {
            ToastUtils2.postLongRes(R.string.display_text_reward_setting_smaller_5500);
            finish();
            return;
        }

        setContentView(R.layout.group_distribution_setting_activity);
        initViews();

        // Distribution that is still off gets enabled first, then the settings are loaded.
        if (!group.getPolicies().getDistribution().isEnabled()) {
            enableDistribution();
        } else {
            // loadSettings immediately switches this to loading until the fee response arrives.
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            loadSettings();
        }
    }

    private boolean parseGroupParam() {
        Object param = this.getParam();
        if (param instanceof Group) {
            this.group = (Group) param;
            return true;
        }
        return false;
    }

    private void initViews() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);

        stateView = (MultiStateView) findViewById(R.id.multi_state_view);

        saveButton = findViewById(R.id.save_button);

        settingCardView = (DistributionSettingCardView) findViewById(R.id.distribution_card_view);

        // One listener serves all four clickable views and dispatches on the view id.
        ViewOnClickListener listener = new ViewOnClickListener();
        saveButton.setOnClickListener(listener);
        findViewById(R.id.properties_setting_feature_item_view).setOnClickListener(listener);
        findViewById(R.id.distribution_guidance_view).setOnClickListener(listener);
        findViewById(R.id.disable_distribution_action).setOnClickListener(listener);
    }

    @Override protected void onResume() {
        super.onResume();
        // The card's wave animation runs only while the screen is resumed; onPause pauses it.
        settingCardView.startWave();
    }

    @Override protected void onPause() {
        settingCardView.pauseWave();
        super.onPause();
    }

    /**
     * Call this only after loadSettings has filled in percentage and commissionPercentage.
     * Otherwise the price info uses their default of zero.
     */
    private void bindCardView() {
        settingCardView.setPriceInfo(
                group.getPolicies().getPayment().getAmount(),
                percentage,
                commissionPercentage,
                group.getAuthenticatedType() == VerificationType.ENTERPRISE);

        if (group.getAuthenticatedType() == VerificationType.ENTERPRISE) {
            // Enterprise-verified groups may choose 5 to 24 percent; all other groups may choose 5
            // to 50.
            settingCardView.setPercentRange(5, 24);
        } else {
            settingCardView.setPercentRange(5, 50);
        }

        // The starting positions come from the group's saved distribution policy; the range set
        // above applies to them.
        settingCardView.setPercentages(
                group.getPolicies().getDistribution().getPercentage(),
                group.getPolicies().getDistribution().getCommissionPercentage());

        settingCardView.refreshDisplay();
        settingCardView.resetWave();
    }

    private void loadSettings() {
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Saving stays disabled until the fee percentages have arrived.
        ViewUtils.setEnabledIfChanged(saveButton, false);

        RequestBuilder<GetGroupServiceFeeRequest> builder = new GetGroupServiceFeeRequest.GetGroupServiceFeeRequestBuilder(group.getId(), new GetGroupServiceFeeRequest.GetGroupServiceFeeBuilderBase() {
            @Override public void onResult(ApiResult apiResult, GetGroupServiceFeeRequest.GetGroupServiceFeeResponse dataObj) {
                // The result is ignored if the user left while the request was running.
                if (isFinishing()) {
                    return;
                }

                // The card view cannot be shown without the fees, so a failed load closes the
                // screen after a toast.
                if (apiResult.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));

                    finish();
                    return;
                }

                percentage = (int) dataObj.getPlatformFeePercentage();
                commissionPercentage = (int) dataObj.getWxFeePercentage();
                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                ViewUtils.setEnabledIfChanged(saveButton, true);
                bindCardView();
            }
        });
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private class ViewOnClickListener implements View.OnClickListener {
        @Override @SensorsDataInstrumented public void onClick(View view) {
            // Ids not listed here do nothing except the analytics tracking below.
            switch (view.getId()) {
                case R.id.properties_setting_feature_item_view:
                    TBSX5BrowserActivity.start(view.getContext(), SettingManager.getInstance().getSettings().guidance_support.distribution_rules_url);
                    break;
                case R.id.distribution_guidance_view:
                    TBSX5BrowserActivity.start(view.getContext(), SettingManager.getInstance().getSettings().guidance_support.distribution_agreement_url);
                    break;
                case R.id.disable_distribution_action:
                    disableDistribution();
                    break;
                case R.id.save_button:
                    saveSettings();
                    break;
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * No loading state is shown. A success closes the screen without setting a result, and a
     * cancel leaves the screen as it is.
     */
    private void disableDistribution() {
        final UpdateGroupDelegate delegate = UpdateGroupDelegate.create(
                this, "GroupDistributionSettingActivity", this);
        delegate.getRequest().setDistributionEnabled(Boolean.FALSE);
        delegate.updateGroup(group.getId(), new UpdateGroupDelegate.UpdateGroupCallback() {
            @Override public void onSuccess(Group group) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils2.postShortRes(R.string.distribution_disable_success);
                finish();
            }

            @Override public void onFailure(String errMsg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils2.postLong(errMsg);
            }

            @Override public void onCancel() {

            }
        });
    }

    private void saveSettings() {
        // Disabled during the request to block repeated submits; it is enabled again on success
        // and on failure.
        ViewUtils.setEnabledIfChanged(saveButton, false);

        final UpdateGroupDelegate delegate = UpdateGroupDelegate.create(
                this, "GroupDistributionSettingActivity", this);
        // The values are read from the card view at the moment of saving, so they include the
        // user's unsaved changes.
        delegate.getRequest().setDistributionPercentage(settingCardView.getCurrentPercentage());
        delegate.getRequest().setCommissionPercentage(settingCardView.getCurrentCommissionPercentage());
        delegate.updateGroup(group.getId(), new UpdateGroupDelegate.UpdateGroupCallback() {
            @Override public void onSuccess(Group group) {
                if (isFinishing()) {
                    return;
                }

                ViewUtils.setEnabledIfChanged(saveButton, true);
                ToastUtils2.postShortRes(R.string.settings_save_success);
                // Tells a caller that used the requestCode start that the settings changed.
                setResult(RESULT_OK);
                finish();
            }

            @Override public void onFailure(String errMsg) {
                if (isFinishing()) {
                    return;
                }
                ViewUtils.setEnabledIfChanged(saveButton, true);
                ToastUtils2.postLong(errMsg);
            }

            @Override public void onCancel() {

            }
        });
    }

    /**
     * Runs from onCreate when distribution is off. Failure and cancel both close the screen,
     * because it only works with distribution enabled.
     */
    private void enableDistribution() {
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        ViewUtils.setEnabledIfChanged(saveButton, false);
        final UpdateGroupDelegate delegate = UpdateGroupDelegate.create(
                this, "GroupDistributionSettingActivity", this);
        delegate.getRequest().setDistributionEnabled(Boolean.TRUE);
        delegate.updateGroup(group.getId(), new UpdateGroupDelegate.UpdateGroupCallback() {
            @Override public void onSuccess(Group group) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils2.postShortRes(R.string.distribution_enable_success);
                GroupDistributionSettingActivity.this.group = group;
                // loadSettings then reads the fees, and bindCardView uses the replaced group's
                // policies.
                loadSettings();
            }

            @Override public void onFailure(String errMsg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils2.postLong(errMsg);
                finish();
            }

            @Override public void onCancel() {
                if (isFinishing()) {
                    return;
                }
                finish();
            }
        });
    }
}
