/*
 * Lets the group owner edit the group's joined-message setting, which is an on/off flag and its
 * text. onCreate finishes unless the Group parameter has the current user as owner, then loads the
 * current setting with GetGroupJoinedMessageRequest. Results are written into SettingViewModel's
 * LiveData, and observers push them into the switch, the text box and the MultiStateView; the
 * switch writes back into the same LiveData. Confirming sends SetGroupJoinedMessageRequest, and
 * its UpdateSettingCallback hides the progress mask and closes the screen on success.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupJoinedMessageRequest;
import com.ellerio.quan.network.apireq.request.GetGroupJoinedMessageRequest.GetGroupJoinedMessageBuilder;
import com.ellerio.quan.network.apireq.request.GetGroupJoinedMessageRequest.BuilderBase;
import com.ellerio.quan.network.apireq.request.GetGroupJoinedMessageRequest.GetGroupJoinedMessageResponse;
import com.ellerio.quan.network.apireq.request.SetGroupJoinedMessageRequest;
import com.ellerio.quan.network.apireq.request.SetGroupJoinedMessageRequest.SetGroupJoinedMessageRequestBuilder;
import com.ellerio.quan.utils.LoadState;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.XmqToolbar;

import api.ApiResult;

public class JoinGroupNotificationSettingActivity extends BaseActivity {

    @BindView(R.id.et_notification)
    EditText mEditText;
    @BindView(R.id.tv_max_length)
    TextView mLengthView;
    @BindView(R.id.msv_container)
    MultiStateView mMultiStateView;
    @BindView(R.id.sw_auto_notify)
    SwitchView mSwitchView;
    @BindView(R.id.tb_bar)
    XmqToolbar mToolbar;

    private SettingViewModel viewModel;

    /**
     * Set by checkOwner; every later step reads it.
     */
    private Group group;

    public static void start(Context context, Group group) {
        BaseActivity.startWithContext(context, JoinGroupNotificationSettingActivity.class, group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-owner or a missing Group closes the screen before any view is built or any request
        // is sent.
        if (!checkOwner()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_join_group_notification_setting);
        ButterKnife.bind(this);
        // The view model must exist before loadSettings writes into it, and ButterKnife must bind
        // the views before any observer touches them.
        setupViewModel();
        setupToolbar();
        bindRetry();
        setupHint();
        bindSwitch();
        loadSettings();
    }

    private boolean checkOwner() {
        Object param = getParam2();
        if (param instanceof Group) {
            group = (Group) param;
            return CurrentUserUtils.isGroupOwner(group);
        }
        return false;
    }

    private void setupHint() {
        String text = StringResUtils.getFormattedString(R.string.thank_you_for_join_you_group, group.getName());
        mEditText.setHint(text);
        // Limits the text to 300 characters, including text set from the server.
        InputFilter[] filters = {new InputFilter.LengthFilter(300)};
        mEditText.setFilters(filters);
    }

    private void bindRetry() {
        // 1：错误状态
        View retry = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // If the error state has no view, no retry tap is wired.
        if (retry != null) {
            retry.setOnClickListener(this::onRetryClick);
        }
    }

    private void setupToolbar() {
        // Back and cancel both close the screen without saving.
        mToolbar.setOnBackClickListener(this::supportFinishAfterTransition);
        mToolbar.setOnCancelClickListener(this::supportFinishAfterTransition);
        mToolbar.setOnConfirmClickListener(this::submitSetting);
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, new SettingViewModelFactory()).get(SettingViewModel.class);
        viewModel.loadState.observe(this, this::applyLoadState);
        viewModel.enabled.observe(this, this::applyEnabled);
        viewModel.description.observe(this, this::applyDescription);
    }

    private void loadSettings() {
        // Each load, including a retry, shows the loading state and disables confirm until a
        // result arrives.
        viewModel.loadState.setValue(LoadState.INIT_LOADING);
        GetGroupJoinedMessageRequest request = new GetGroupJoinedMessageBuilder(group.getId(), new BuilderBase() {
            @Override
            public void onResult(ApiResult apiResult, GetGroupJoinedMessageResponse result) {
                if (apiResult.isFailed()) {
                    viewModel.loadState.setValue(LoadState.INIT_FAILED);
                    return;
                }
                // The values are set before the state turns to success, so the content is already
                // filled when it becomes visible.
                viewModel.enabled.setValue(result.isEnabled3());
                viewModel.description.setValue(result.getText());
                viewModel.loadState.setValue(LoadState.INIT_SUCCESS);
            }
        }).build();
        RequestTagHandler.instance.sendRequest(this, request);
    }

    private void applyDescription(String description) {
        mEditText.setText(description);
    }

    private void applyEnabled(Boolean enabled) {
        // A null value leaves the switch and the text box as they are.
        if (enabled == null) return;
        mSwitchView.setChecked(enabled);
        // Turning the switch off hides the text box but keeps its text, and submitSetting still
        // sends that text.
        ViewUtils.setVisibilityIfChanged(mEditText, enabled ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(mLengthView, enabled ? View.VISIBLE : View.GONE);
    }

    private void applyLoadState(LoadState loadState) {
        if (loadState == null) return;

        // 3：加载中，1：错误，0：内容
        switch (loadState) {
            case INIT_LOADING:
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                // Confirm is enabled only after a successful load, so submitSetting never sends
                // values over a setting that failed to load.
                mToolbar.setConfirmButtonEnable(false);
                break;
            case INIT_FAILED:
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                mToolbar.setConfirmButtonEnable(false);
                break;
            case INIT_SUCCESS:
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mToolbar.setConfirmButtonEnable(true);
                break;
        }
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        loadSettings();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitSetting() {
        showMaskProgress();
        boolean enabled = mSwitchView.isChecked();
        String text = mEditText.getText().toString();
        String hint = mEditText.getHint().toString();
        // An empty text is replaced by the hint built in setupHint, so that hint text is what gets
        // saved.
        if (TextUtils.isEmpty(text)) {
            text = hint;
        }
        // The mask shown above stays up until UpdateSettingCallback hides it.
        SetGroupJoinedMessageRequest request = new SetGroupJoinedMessageRequestBuilder(group.getId(), new UpdateSettingCallback(this)).setEnabled(enabled).setText(text).build();
        RequestTagHandler.instance.sendRequest(this, request);
    }

    private void bindSwitch() {
        mSwitchView.setListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(SwitchView v, boolean isOn) {
        // Switch taps go through the view model, so applyEnabled updates visibility the same way a
        // load does.
        viewModel.enabled.setValue(isOn);
    }

    /**
     * ViewModelProviders keeps this across configuration changes; each field starts with no value,
     * so its observer runs only after a value is set.
     */
    private static class SettingViewModel extends ViewModel {
        MutableLiveData<LoadState> loadState = new MutableLiveData<>();
        MutableLiveData<Boolean> enabled = new MutableLiveData<>();
        MutableLiveData<String> description = new MutableLiveData<>();
    }

    /**
     * Needed because SettingViewModel is private and has no public factory; it returns a new
     * SettingViewModel whatever class is asked for.
     */
    private class SettingViewModelFactory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // noinspection unchecked
            return (T) new SettingViewModel();
        }
    }
}
