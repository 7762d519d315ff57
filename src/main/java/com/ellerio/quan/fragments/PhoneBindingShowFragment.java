/*
 * Shows the phone number already bound to the account and passes a tap on the change button to the
 * host PhoneBindingActivity. The number comes from saved instance state after recreation, from the
 * fragment param on first creation, or from setPhoneNumber at any time; onSaveInstanceState keeps
 * whichever value is current.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.PhoneBindingActivity;

public class PhoneBindingShowFragment extends BaseFragment {
    public static final String TAG = "PhoneBindingShowFragment";
    /**
     * Bundle key under which mPhoneNumber survives recreation.
     */
    private static final String KEY_PHONE_NUMBER = "phone_number";
    private String mPhoneNumber;

    private TextView mPhoneTextView;

    public PhoneBindingShowFragment() {
        // Required empty public constructor.
    }

    public static PhoneBindingShowFragment newInstance(Context ctx, String phoneNumber) {
        return newInstanceWithParam(ctx, PhoneBindingShowFragment.class, phoneNumber);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the param, so a number set later through setPhoneNumber outlives a
        // configuration change.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PHONE_NUMBER)) {
            mPhoneNumber = savedInstanceState.getString(KEY_PHONE_NUMBER);
        } else if (mPhoneNumber == null) {
            // The param is turned into text by string concatenation, whatever its type.
            mPhoneNumber = "" + getParam();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHONE_NUMBER, mPhoneNumber);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_phone_binding_show, container, false);
        mPhoneTextView = content.findViewById(R.id.phone_tv);
        mPhoneTextView.setText(mPhoneNumber);

        content.findViewById(R.id.change_phone_btn).setOnClickListener(v -> {
            handleChangeBindingPhoneNumber();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return content;
    }

    /**
     * If the view already exists the number shows at once; if not, onCreateView picks it up. A
     * value set before onCreate also beats the param, because the param is read only while the
     * field is null.
     */
    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
        if (mPhoneTextView != null) {
            mPhoneTextView.setText(mPhoneNumber);
        }
    }

    /**
     * 处理更改绑定手机号
     */
    private void handleChangeBindingPhoneNumber() {
        FragmentActivity activity = getActivity();
        // Does nothing when hosted by any other activity.
        if (activity instanceof PhoneBindingActivity) {
            ((PhoneBindingActivity) activity).handleChangePhoneNumber();
        }
    }
}
