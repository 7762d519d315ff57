/*
 * Shows a login failure screen with retry and cancel actions, and forwards the user's choice to
 * the host. The host Context must implement OnLoginRetryListener; it is cast in onAttach. An
 * optional error message set through setErrorInfo replaces the layout's default text, but only if
 * it is set before the view is built.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;

/**
 * 登录重试页面
 */
public class LoginRetryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Implemented by the host activity; onRetry and onCancel map to the two buttons.
     */
    public interface OnLoginRetryListener {
        void onRetry();
        void onCancel();
    }

    private OnLoginRetryListener mListener;
    /**
     * Read once in initViews, so changing it after the view is created has no visible effect.
     */
    private String mErrorInfo;

    public static LoginRetryFragment newInstance() {
        return new LoginRetryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login_retry, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View view) {
        view.findViewById(R.id.retry_btn).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        // Null or empty info leaves the layout's own message text unchanged.
        if (!TextUtils.isEmpty(mErrorInfo)) ((TextView)view.findViewById(R.id.retry_message)).setText(mErrorInfo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnLoginRetryListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnLoginRetryListener");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener the click is only tracked and not handled.
        if (mListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.retry_btn:
                mListener.onRetry();
                break;
            case R.id.cancel:
                mListener.onCancel();
                break;
        }
        // Each click is tracked once, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setErrorInfo(String info) {
        mErrorInfo = info;
    }

}
