/*
 * Lets the user choose between a period and a deadline expiry type and reports the choice to the
 * host. Clicking either option marks it as activated and enables the toolbar's confirm button.
 * Confirm then reads the activated state of the period option back from the view tree to decide
 * which type to report. The host Context must implement OnServiceModeListener. It is cast in
 * onAttach and dropped in onDetach, and click handling checks for it before acting.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.views.XmqToolbar;

import app.checkin3.ExpiryType;

import app.manager.SettingManager;

/**
 * 圈子服务类型选择
 */
public class GroupServiceModeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Callbacks into the host: onBack when the user leaves, and onModeSelected with the confirmed
     * type.
     */
    public interface OnServiceModeListener {
        void onBack();

        void onModeSelected(ExpiryType type);
    }


    /**
     * Assigned from the host in onAttach and reset to null in onDetach; onClick and onBackPressed
     * test it for null before use.
     */
    private OnServiceModeListener mListener;
    private XmqToolbar mToolbar;
    private View mRoot;

    public static GroupServiceModeFragment newInstance() {
        return new GroupServiceModeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the confirm lambda and updateViews look up child views later,
        // after onCreateView has returned.
        mRoot = inflater.inflate(R.layout.fragment_group_service_mode, container, false);
        initViews(mRoot);
        return mRoot;
    }

    private void initViews(View view) {
        mToolbar = (XmqToolbar) view.findViewById(R.id.toolbar);

        mToolbar.setOnBackClickListener(() -> mListener.onBack());
        // The activated flag on period_layout is the only record of the selection, so anything
        // other than an activated period option is reported as DEADLINE.
        mToolbar.setOnConfirmClickListener(() -> {
            boolean periodSelected = mRoot.findViewById(R.id.period_layout).isActivated();
            mListener.onModeSelected(periodSelected ? ExpiryType.PERIOD : ExpiryType.DEADLINE);
        });
        // Stays disabled until one of the two options is clicked, so confirm cannot fire before
        // updateViews has activated one of them.
        mToolbar.setConfirmButtonEnable(false);

        view.findViewById(R.id.period_layout).setOnClickListener(this);
        view.findViewById(R.id.deadline_layout).setOnClickListener(this);
        view.findViewById(R.id.help_text).setOnClickListener(this);

        TextView deadlineTips = view.findViewById(R.id.deadline_tips);
        // deadline shown as today until 365 days later (in milliseconds)
        deadlineTips.setText(getString(R.string.group_service_mode_deadline_tips, DateUtils2.formatSlashDate(DateUtils2.now()), DateUtils2.formatSlashDate(DateUtils2.now() + 31536000000L)));
    }


    /**
     * Keeps the two option pairs mutually exclusive, with each layout and its button sharing one
     * activated state. For example, PERIOD activates period_layout and period_button and clears
     * the deadline pair. Any other value, including null, activates the deadline pair instead.
     */
    private void updateViews(ExpiryType selectedType) {
        View periodLayout = mRoot.findViewById(R.id.period_layout);
        periodLayout.setActivated(ExpiryType.PERIOD == selectedType);
        View periodButton = mRoot.findViewById(R.id.period_button);
        periodButton.setActivated(ExpiryType.PERIOD == selectedType);

        View deadlineLayout = mRoot.findViewById(R.id.deadline_layout);
        deadlineLayout.setActivated(ExpiryType.PERIOD != selectedType);
        View deadlineButton = mRoot.findViewById(R.id.deadline_button);
        deadlineButton.setActivated(ExpiryType.PERIOD != selectedType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here, with a message naming the
            // required interface.
            mListener = (OnServiceModeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnServiceModeListener");
        }
    }

    @Override
    public void onBackPressed() {
        if (mListener != null) {
            mListener.onBack();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // While detached, a click is only recorded for analytics and not acted on.
        if (mListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.help_text:
                // Opens the FAQ address from the global settings in the in-app browser.
                TBSX5BrowserActivity.start(getActivity(), SettingManager.getInstance().getSettings().guidance_support.faq_url);
                break;
            case R.id.period_layout:
                // Any selection enables confirm; updateViews then records which option is chosen.
                mToolbar.setConfirmButtonEnable(true);
                updateViews(ExpiryType.PERIOD);
                break;
            case R.id.deadline_layout:
                mToolbar.setConfirmButtonEnable(true);
                updateViews(ExpiryType.DEADLINE);
                break;
        }
        // Each handled click is recorded once, on either return path.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks arriving after detachment are not passed to a host that is gone.
        mListener = null;
    }
}
