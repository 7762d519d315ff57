/*
 * Lets the user bind or change the account's phone number: they pick a country code, enter a
 * number, request a verification code, then submit the number and code together. Both network
 * calls go through RequestTagHandler with this fragment as the tag, and their callbacks clear the
 * in-flight flags mCodeRequesting and mBindingRequesting. updateButtonStatus alone derives every
 * widget's enabled state and the countdown text from those flags, the two fields and
 * mLastSentCodeTime; the text watchers, both request paths and its own 100 ms repost all call it.
 * A successful binding stores the returned accounts in Session, posts a SessionEvent and finishes
 * the host activity.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import api.ApiResult;
import api.ErrorParser;
import api.events.SessionEvent;
import org.greenrobot.eventbus.EventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Accounts;
import com.ellerio.quan.data.CountryCode;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CountryCodeUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.AssociateAccountsRequest;
import com.ellerio.quan.network.apireq.request.GetPhoneVerifyCodeRequest;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import text.SimpleTextWatcher;

import java.util.List;

public class PhoneBindingEditorFragment extends BaseFragment {
    public static final String TAG = "PhoneBindingEditorFragment";
    /**
     * 发送验证码的重发时间间隔
     */
    private static final long RESEND_INTERVAL_TIME = 120000 /* ms */;
    /**
     * Set from the fragment param in onCreate; it only chooses the OK button label, and the
     * requests are the same either way.
     */
    private boolean mIsChange;

    private TextView mCountryCodeTextView;
    private EditText mPhoneNoEditText;
    private EditText mCodeEditText;
    private TextView mFetchCodeTextView;
    private Button mOkButton;

    /**
     * Null until loadCountryCodeList finds at least one entry; the picker and both request
     * handlers return early while it is null.
     */
    private CountryCode[] mCountryCodeList;
    /**
     * -1 when there are no country codes, otherwise an index into mCountryCodeList that the picker
     * keeps in range.
     */
    private int mCurrentCountryCodeIndex;
    /**
     * Wall-clock time of the last code request in ms; 0 means no cooldown, and a failed request
     * resets it to 0.
     */
    private long mLastSentCodeTime;

    /**
     * True from dispatch of a code request until its callback runs; it keeps the phone field and
     * fetch button disabled meanwhile.
     */
    private boolean mCodeRequesting;
    /**
     * True from dispatch of the binding request until its callback runs; it disables both fields,
     * the fetch button and the OK button meanwhile.
     */
    private boolean mBindingRequesting;

    public PhoneBindingEditorFragment() {
        // Required empty public constructor.
    }

    /**
     * The flag is handed to BaseFragment as the fragment param and read back in onCreate.
     */
    public static PhoneBindingEditorFragment newInstance(Context ctx, boolean isChange) {
        return newInstanceWithParam(ctx, PhoneBindingEditorFragment.class, isChange);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object param = getParam();
        // A param that is not a Boolean leaves mIsChange false.
        if (param instanceof Boolean) {
            mIsChange = (Boolean) param;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_phone_binding_editor, container, false);
        initViews(content);
        // Waits 500 ms before raising the keyboard on the phone field, and skips it if the
        // activity is gone by then.
        MainHandler.postDelayed(() -> {
            if (!ActivityUtils.isActivityAlive(getActivity())) return;
            KeyboardUtils.showSoftInput(getActivity(), mPhoneNoEditText);
        }, 500);
        return content;
    }

    private void initViews(View content) {
        mCountryCodeTextView = content.findViewById(R.id.select_country_code_tv);
        mPhoneNoEditText = content.findViewById(R.id.phone_no_edit_text);
        mCodeEditText = content.findViewById(R.id.code_edit_text);
        mFetchCodeTextView = content.findViewById(R.id.fetch_code_tv);
        mOkButton = content.findViewById(R.id.ok_btn);

        // One watcher serves both fields, so every edit re-evaluates which controls are enabled.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                PhoneBindingEditorFragment.this.updateButtonStatus();
            }
        };
        mPhoneNoEditText.addTextChangedListener(watcher);
        mCodeEditText.addTextChangedListener(watcher);

        ViewOnClickListener listener = new ViewOnClickListener();
        mCountryCodeTextView.setOnClickListener(listener);
        mFetchCodeTextView.setOnClickListener(listener);
        mOkButton.setOnClickListener(listener);

        mOkButton.setText(mIsChange ? R.string.confirm_change : R.string.associate_phone_number);

        // Runs once before any input, so with both fields empty the fetch button, the code field
        // and OK start disabled.
        updateButtonStatus();
        loadCountryCodeList();
    }

    private void loadCountryCodeList() {
        List<CountryCode> allCountryCodes = CountryCodeUtils.getCountryCodes();
        // With no codes the array stays null and the index is -1, which makes the picker and both
        // handlers return early.
        if (allCountryCodes.size() == 0) {
            mCurrentCountryCodeIndex = -1;
            mCountryCodeTextView.setText("");
        } else {
            mCountryCodeList = allCountryCodes.toArray(new CountryCode[0]);
            mCurrentCountryCodeIndex = 0;
            // Defaults to the first entry, in the order CountryCodeUtils returns them.
            mCountryCodeTextView.setText(mCountryCodeList[0].getCode());
        }
    }

    private void selectCountryCode() {
        if (mCountryCodeList == null || mCountryCodeList.length == 0) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The current index is pre-checked; the range test keeps an out-of-range which from
        // indexing the array.
        builder.setSingleChoiceItems(mCountryCodeList, mCurrentCountryCodeIndex,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (which >= 0 && which < mCountryCodeList.length) {
                        mCurrentCountryCodeIndex = which;
                        mCountryCodeTextView.setText(mCountryCodeList[which].getCode());
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
        builder.show();
    }

    /**
     * Requests a code for the current country code and phone number, and starts the resend
     * cooldown as soon as the request is dispatched, before any response arrives.
     */
    private void handleFetchVerificationCode() {
        if (mCountryCodeList == null || mCurrentCountryCodeIndex < 0) {
            return;
        }
        String code = mCountryCodeList[mCurrentCountryCodeIndex].getCode();
        final String phoneNo = mPhoneNoEditText.getText().toString();

        GetPhoneVerifyCodeRequest.GetPhoneVerifyCodeRequestBaseBuilder listener = new GetPhoneVerifyCodeRequest.GetPhoneVerifyCodeRequestBaseBuilder() {
            @Override
            public void onResult(ApiResult ar, GetPhoneVerifyCodeRequest.GetPhoneVerifyCodeResponse response) {
                mCodeRequesting = false;
                if (!ActivityUtils.isActivityAlive(getActivity())) return;

                // On failure the cooldown is cancelled by zeroing the send time, so the user can
                // retry straight away.
                if (ar.isFailed()) {
                    mLastSentCodeTime = 0;
                    ToastUtils2.postLong(ErrorParser.getResultMessage(ar));
                } else {
                    ToastUtils2.postShortRes(R.string.restore_long_interval);
                    // h runs 400 ms later and moves the keyboard to the code field if the activity
                    // is still alive.
                    MainHandler.postDelayed(this::h, 400);
                }
                updateButtonStatus();
            }

            private void h() {
                if (!ActivityUtils.isActivityAlive(getActivity())) return;
                KeyboardUtils.showSoftInput(getActivity(), mCodeEditText);
            }
        };

        // 去掉国家码首位的'+'号
        if (code.startsWith("+")) {
            // For example "+86" becomes "86"; a code without a leading plus is sent unchanged.
            code = code.substring(1);
        }
        GetPhoneVerifyCodeRequest.GetPhoneVerifyCodeRequestBuilder builder = new GetPhoneVerifyCodeRequest.GetPhoneVerifyCodeRequestBuilder(
                phoneNo, code, listener);
        RequestTagHandler.instance.sendRequest(this, builder.execute());

        mCodeRequesting = true;
        // Recording the time here switches updateButtonStatus into its countdown branch, which
        // disables the phone field and fetch button for 120 s.
        mLastSentCodeTime = System.currentTimeMillis();
        updateButtonStatus();
    }

    private void handleBindingPhone() {
        if (mCountryCodeList == null || mCurrentCountryCodeIndex < 0) {
            return;
        }
        String code = mCountryCodeList[mCurrentCountryCodeIndex].getCode();
        String phoneNo = mPhoneNoEditText.getText().toString();
        String vfCode = mCodeEditText.getText().toString();

        // Set before sending, so the form is locked while the request is in flight.
        mBindingRequesting = true;
        updateButtonStatus();

        AssociateAccountsRequest.AssociateAccountsRequestBuilderBase listener = new AssociateAccountsRequest.AssociateAccountsRequestBuilderBase() {
            @Override
            public void onResult(ApiResult ar, AssociateAccountsRequest.AssociateAccountsResponse response) {
                mBindingRequesting = false;

                // The flag is cleared before the liveness check, so it is reset even when the UI
                // is no longer updated.
                if (!ActivityUtils.isActivityAlive(getActivity())) return;
                updateButtonStatus();

                if (ar.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(ar));
                } else {
                    Accounts accounts = response.getAccounts();
                    // A successful result is not enough: the returned accounts must carry a
                    // non-empty phone number; otherwise a general error is shown and the screen
                    // stays open.
                    if (accounts != null && !TextUtils.isEmpty(accounts.getPhoneNumber())) {
                        Session.INSTANCE.setAccounts(accounts, true);
                        // 触发Session变化事件.
                        EventBus.getDefault().post(new SessionEvent());

                        ToastUtils2.postShortRes(R.string.binding_phone_successfully);
                        getActivity().finish();
                    } else {
                        ToastUtils2.postLongRes(R.string.general_error);
                    }
                }
            }
        };

        // 去掉国家码首位的'+'号
        if (code.startsWith("+")) {
            code = code.substring(1);
        }
        AssociateAccountsRequest.AssociateAccountsRequestBuilder builder = new AssociateAccountsRequest.AssociateAccountsRequestBuilder(listener);
        builder.setPhone(phoneNo, code, vfCode);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Derives every enabled state and the fetch-button text from the two flags, the field contents
     * and mLastSentCodeTime; call it after any of them changes.
     */
    private void updateButtonStatus() {
        long now = System.currentTimeMillis();
        // True while within 120 s of the last send; with mLastSentCodeTime at 0 the difference is
        // the whole current epoch time, so it is false.
        boolean resendAvailable = now - mLastSentCodeTime <= RESEND_INTERVAL_TIME;
        boolean fetchCodeAvailable = !resendAvailable;
        boolean hasPhoneNo = !TextUtils.isEmpty(mPhoneNoEditText.getText().toString().trim());
        boolean hasVfCode = !TextUtils.isEmpty(mCodeEditText.getText().toString().trim());

        ViewUtils.setEnabledIfChanged(mPhoneNoEditText, !resendAvailable &&
                !mCodeRequesting && !mBindingRequesting);

        if (resendAvailable) {
            long delta = now - mLastSentCodeTime;
            // Integer division floors to whole seconds: a code sent 30,500 ms ago gives (120000 -
            // 30500) / 1000 = 89.
            long remainTime = (RESEND_INTERVAL_TIME - delta) / 1000;
            if (remainTime < 0) {
                remainTime = 0;
            }
            mFetchCodeTextView.setText(getString(R.string.resend_verification_code_c, (int) remainTime));
            ViewUtils.setEnabledIfChanged(mFetchCodeTextView, false);
            // During the cooldown the method reposts itself every 100 ms to tick the countdown,
            // until the window passes and the else branch runs instead.
            MainHandler.postDelayed(() -> {
                if (!ActivityUtils.isActivityAlive(getActivity())) return;
                updateButtonStatus();
            }, 100);
        } else {
            mFetchCodeTextView.setText(getString(R.string.fetch_verification_code));
            // Outside the cooldown, the fetch button also needs a non-blank phone number and no
            // request in flight.
            ViewUtils.setEnabledIfChanged(mFetchCodeTextView, fetchCodeAvailable && hasPhoneNo &&
                    !mCodeRequesting && !mBindingRequesting);
        }
        // The code field stays usable during a code request; only a binding request or a blank
        // phone number disables it.
        ViewUtils.setEnabledIfChanged(mCodeEditText, hasPhoneNo && !mBindingRequesting);
        ViewUtils.setEnabledIfChanged(mOkButton, hasPhoneNo && hasVfCode && !mBindingRequesting);
    }

    private class ViewOnClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Routes each tap by view id, then reports it to the Sensors analytics helper.
            switch (v.getId()) {
                case R.id.select_country_code_tv:
                    selectCountryCode();
                    break;
                case R.id.fetch_code_tv:
                    handleFetchVerificationCode();
                    break;
                case R.id.ok_btn:
                    handleBindingPhone();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
