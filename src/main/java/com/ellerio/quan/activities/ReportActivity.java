/*
 * Reports a group, a topic or a user for a rule violation. Which target is being reported depends
 * on the ReportParam subclass the activity was started with. That subclass picks the toolbar
 * title, which reason radios are visible, which request is sent, and which toast strings are
 * shown. The radios are kept mutually exclusive by hand, and confirm stays disabled until one is
 * picked. Choosing "other" reveals a reason field of up to 100 characters, whose text is sent only
 * with that reason. A success toast closes the screen, while a failure toast leaves it open so the
 * report can be sent again.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.ReportGroupRequest.ReportGroupRequestBuilder;
import com.ellerio.quan.network.apireq.request.ReportGroupRequest.ReportGroupRequestBuilderBase;
import com.ellerio.quan.network.apireq.request.ReportGroupRequest.ReportGroupResponse;
import com.ellerio.quan.network.apireq.request.ReportPrivateChatRequest.ReportPrivateChatBaseBuilder;
import com.ellerio.quan.network.apireq.request.ReportPrivateChatRequest.ReportPrivateChatBuilder;
import com.ellerio.quan.network.apireq.request.ReportPrivateChatRequest.ReportPrivateChatResponse;
import com.ellerio.quan.network.apireq.request.ReportTopicRequest;
import com.ellerio.quan.network.apireq.request.ReportTopicRequest.ReportTopicRequestOptions;
import com.ellerio.quan.network.apireq.request.ReportTopicRequest.ReportTopicResponse;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.XmqToolbar;

import api.ApiResult;
import api.ErrorParser;

import app.checkin3.ViolationType;

/**
 * 违规举报界面
 */

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once by parseParam. Every later branch tests which subclass it is.
     */
    private ReportParam reportParam;

    private XmqToolbar toolbar;
    private RadioButton piracyRadio;
    private RadioButton adRadio;
    private RadioButton sexyRadio;
    private RadioButton fraudRadio;
    private RadioButton disinfoRadio;
    private RadioButton criminalityRadio;
    private RadioButton otherRadio;
    private EditText reasonEdit;

    public static void startReportGroup(Context context, long groupId) {
        ReportGroupParam param = new ReportGroupParam(groupId);
        startWithContext(context, ReportActivity.class, param);
    }

    public static void startReportTopic(Context context, long topicId) {
        ReportTopicParam param = new ReportTopicParam(topicId);
        startWithContext(context, ReportActivity.class, param);
    }

    public static void startReportUser(Context context, long userId, String nickname, Long relatedGroupId) {
        ReportUserParam param = new ReportUserParam(userId, nickname, relatedGroupId);
        startWithContext(context, ReportActivity.class, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        // An invalid start parameter closes the screen before the toolbar or radios are wired,
        // since both read reportParam.
        if (!parseParam()) {
            finish();
            return;
        }

        initToolbar();
        initViews();
    }

    private boolean parseParam() {
        Object param2 = getParam2();
        // Logs and returns false for a null or foreign parameter.
        if (param2 == null || !(param2 instanceof ReportParam)) {
            Logger2.error("ReportActivity", "getParam get null or not instanceof Parameter!!");
            return false;
        }

        reportParam = (ReportParam) param2;
        return true;
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.xtb_report);
        // Disabled until onClick sees the first radio choice, so a report is never sent without a
        // reason picked.
        toolbar.setConfirmButtonEnable(false);
        toolbar.setOnConfirmClickListener(this::onConfirm);
        toolbar.setOnBackClickListener(this::finish);

        if (reportParam instanceof ReportGroupParam) {
            toolbar.setTitle(getString(R.string.report_group));
        } else if (reportParam instanceof ReportTopicParam) {
            toolbar.setTitle(getString(R.string.report_topic));
        } else if (reportParam instanceof ReportUserParam) {
            toolbar.setTitle(getString(R.string.report_user));
        }
    }

    private void initViews() {
        piracyRadio = findViewById(R.id.rb_piracy);
        adRadio = findViewById(R.id.rb_ad);
        sexyRadio = findViewById(R.id.rb_sex);
        fraudRadio = findViewById(R.id.rb_fraud);
        disinfoRadio = findViewById(R.id.rb_disinfo);
        criminalityRadio = findViewById(R.id.rb_criminality);
        otherRadio = findViewById(R.id.rb_other);

        piracyRadio.setOnClickListener(this);
        adRadio.setOnClickListener(this);
        sexyRadio.setOnClickListener(this);
        fraudRadio.setOnClickListener(this);
        disinfoRadio.setOnClickListener(this);
        criminalityRadio.setOnClickListener(this);
        otherRadio.setOnClickListener(this);
        reasonEdit = findViewById(R.id.et_reason);
        reasonEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        // Group and topic reports show every reason. User reports show only ad, sexy and other,
        // because this code never hides the sexy and other radios and the ad condition is true for
        // all three subclasses.
        adRadio.setVisibility(reportParam instanceof ReportGroupParam || reportParam instanceof ReportUserParam
                || reportParam instanceof ReportTopicParam ? View.VISIBLE : View.GONE);
        piracyRadio.setVisibility(reportParam instanceof ReportGroupParam || reportParam instanceof ReportTopicParam ? View.VISIBLE : View.GONE);
        fraudRadio.setVisibility(reportParam instanceof ReportGroupParam || reportParam instanceof ReportTopicParam ? View.VISIBLE : View.GONE);
        disinfoRadio.setVisibility(reportParam instanceof ReportGroupParam || reportParam instanceof ReportTopicParam ? View.VISIBLE : View.GONE);
        criminalityRadio.setVisibility(reportParam instanceof ReportGroupParam || reportParam instanceof ReportTopicParam ? View.VISIBLE : View.GONE);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Clicks on anything other than a radio are only tracked.
        if (!(view instanceof RadioButton)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        toolbar.setConfirmButtonEnable(true);
        // Each radio is set from a comparison with the clicked view, so exactly the clicked one
        // stays checked.
        piracyRadio.setChecked(view.equals(piracyRadio));
        adRadio.setChecked(view.equals(adRadio));
        sexyRadio.setChecked(view.equals(sexyRadio));
        fraudRadio.setChecked(view.equals(fraudRadio));
        disinfoRadio.setChecked(view.equals(disinfoRadio));
        criminalityRadio.setChecked(view.equals(criminalityRadio));
        otherRadio.setChecked(view.equals(otherRadio));
        // Only "other" shows the reason field and opens the keyboard. Any other choice hides both,
        // but text already typed stays in the field.
        boolean show = view.equals(otherRadio);
        ViewUtils.setVisibilityIfChanged(reasonEdit, show ? View.VISIBLE : View.GONE);
        if (show) {
            KeyboardUtils.showSoftInput(this, reasonEdit);
        } else {
            KeyboardUtils.hideSoftInput(this, reasonEdit);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns the first checked radio in a fixed order. OTHER is also the fallback when none is
     * checked, which cannot happen once confirm is enabled.
     */
    private ViolationType getReason() {
        if (piracyRadio.isChecked()) {
            return ViolationType.PIRACY;
        } else if (adRadio.isChecked()) {
            return ViolationType.AD;
        } else if (sexyRadio.isChecked()) {
            return ViolationType.SEXY;
        } else if (fraudRadio.isChecked()) {
            return ViolationType.FRAUD;
        } else if (disinfoRadio.isChecked()) {
            return ViolationType.DISINFORMATION;
        } else if (criminalityRadio.isChecked()) {
            return ViolationType.CRIMINALITY;
        } else if (otherRadio.isChecked()) {
            return ViolationType.OTHER;
        }
        return ViolationType.OTHER;
    }

    private String getDescription() {
        // Null unless "other" is checked, so hidden typed text is never sent.
        return otherRadio.isChecked() ? reasonEdit.getText().toString() : null;
    }

    /**
     * Sends the report that matches the start parameter's subclass. Each branch reads the reason
     * and description at this moment.
     */
    private void onConfirm() {
        if (reportParam instanceof ReportUserParam) {
            reportUser((ReportUserParam) reportParam);
        } else if (reportParam instanceof ReportGroupParam) {
            reportGroup((ReportGroupParam) reportParam);
        } else if (reportParam instanceof ReportTopicParam) {
            reportTopic((ReportTopicParam) reportParam);
        }
    }

    private void reportTopic(ReportTopicParam param) {
        ViolationType reason = getReason();
        String description = getDescription();
        // The mask progress stays up until showResult hides it, or until the screen finishes.
        showMaskProgress();
        ReportTopicRequestOptions listener = new ReportTopicRequestOptions() {
            @Override
            public void onResult(ApiResult apiResult, ReportTopicResponse response) {
                onReportResult(ReportActivity.this, apiResult, true);
            }
        };
        // The topic request takes the reason through a setter, whereas the group and user requests
        // take it in their constructors.
        ReportTopicRequest.Builder builder = new ReportTopicRequest.Builder(param.topicId, listener);
        builder.setReportType(reason);
        builder.setDescription(description);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private void reportGroup(ReportGroupParam param) {
        ViolationType reason = getReason();
        String description = getDescription();
        showMaskProgress();
        ReportGroupRequestBuilderBase listener = new ReportGroupRequestBuilderBase() {
            @Override
            public void onResult(ApiResult apiResult, ReportGroupResponse res) {
                onReportResult(ReportActivity.this, apiResult, true);
            }
        };
        ReportGroupRequestBuilder builder = new ReportGroupRequestBuilder(param.groupId, reason, listener);
        builder.setDescription(description);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private void reportUser(ReportUserParam param) {
        ViolationType reason = getReason();
        String description = getDescription();
        showMaskProgress();
        ReportPrivateChatBaseBuilder listener = new ReportPrivateChatBaseBuilder() {
            @Override
            public void onResult(ApiResult result, ReportPrivateChatResponse resp) {
                onReportResult(ReportActivity.this, result, false);
            }
        };
        ReportPrivateChatBuilder builder = new ReportPrivateChatBuilder(param.userId, reason, listener);
        // The nickname goes in through setContent and the optional related group id through
        // setImageId. The group id may be null, since ReportUserParam holds it as a Long.
        builder.setContent(param.nickname)
                .setImageId(param.groupId)
                .setDescription(description);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Static bridge from the request callbacks to the activity. Group and topic reports pass true
     * and use the group toast strings; user reports pass false.
     */
    static void onReportResult(ReportActivity activity, ApiResult result, boolean isGroup) {
        activity.showResult(result, isGroup);
    }

    private void showResult(ApiResult result, boolean isGroup) {
        // Results that arrive while the screen is finishing are ignored.
        if (isFinishing()) {
            return;
        }
        hideMaskProgress();
        if (result.isSucceed()) {
            ToastUtils2.postShortRes(isGroup ? R.string.toast_report_group_ok : R.string.toast_report_ok);
            finish();
        } else {
            ToastUtils2.postShort(ErrorParser.formatWithResult(isGroup ? R.string.toast_report_group_failed : R.string.toast_report_failed, result));
        }
    }

    /**
     * Empty base type, so the activity can store any of the three targets in one field.
     */
    private static class ReportParam {

    }

    private static class ReportGroupParam extends ReportParam {
        private long groupId;

        private ReportGroupParam(long groupId) {
            this.groupId = groupId;
        }
    }

    private static class ReportTopicParam extends ReportParam {
        private long topicId;

        private ReportTopicParam(long topicId) {
            this.topicId = topicId;
        }
    }

    private static class ReportUserParam extends ReportParam {
        long userId;
        String nickname;
        /**
         * Boxed so that a report can be made without a related group.
         */
        Long groupId;

        private ReportUserParam(long userId, String nickname, Long relatedGroupId) {
            this.userId = userId;
            this.nickname = nickname;
            this.groupId = relatedGroupId;
        }
    }
}
