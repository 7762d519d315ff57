/*
 * Shows the login entry screen: buttons for WeChat login and account login, an underlined user
 * protocol link, and a description text that opens a developer screen. One click listener handles
 * all four views, dispatching by view id, and forwards the login and protocol clicks to the host
 * activity through OnLoginListener, which onAttach requires. Every click is also reported to the
 * analytics click tracker.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.DeveloperActivity;

public class LoginFragment extends BaseFragment {
    /**
     * Set in onAttach from the host activity; clicks check it for null before dispatching.
     */
    OnLoginListener listener;

    //创建fragment实例
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        this.initViews(v);
        return v;
    }

    /*
    * 获取宿主的登录回调
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement OnLoginListener, or attaching fails with a
            // ClassCastException.
            this.listener = (OnLoginListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnLoginListener");
        }
    }

    private void initViews(View v) {
        // One listener instance is shared by all four views and dispatches by view id.
        View.OnClickListener onClickListener = new OnClickViewListener();
        v.findViewById(R.id.btn_login_by_we_chat).setOnClickListener(onClickListener);
        v.findViewById(R.id.btn_login_by_account).setOnClickListener(onClickListener);

        //开发者选项入口
        v.findViewById(R.id.tv_desc).setOnClickListener(onClickListener);

        TextView protocolTv = (TextView) v.findViewById(R.id.tv_user_protocol);
        protocolTv.setOnClickListener(onClickListener);

        //添加下划线
        String text = this.getString(R.string.user_protocol);
        SpannableString content = new SpannableString(text);
        // The underline covers the whole text; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge from being underlined.
        content.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTv.setText(content);


    }

    //====
    // 登录回调接口
    //=====
    public interface OnLoginListener {
        /**
         * One callback per clickable option except the developer entry, which is handled inside
         * this fragment.
         */
        void onWeChatLogin();

        void onAccountLogin();

        void onProtocol();
    }

    private class OnClickViewListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (listener == null) {
                // Without a listener nothing is dispatched, but the click is still tracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            switch (v.getId()) {
                case R.id.btn_login_by_we_chat:
                    listener.onWeChatLogin();
                    break;
                case R.id.btn_login_by_account:
                    listener.onAccountLogin();
                    break;
                case R.id.tv_desc:
                    // The developer screen is launched directly rather than through the host's
                    // listener.
                    DeveloperActivity.Companion.launchWithThrottle(v.getContext(), true);
                    break;
                case R.id.tv_user_protocol:
                    listener.onProtocol();
                    break;
            }

            // Every dispatched click is tracked afterwards, including ids that match no case.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }
}
