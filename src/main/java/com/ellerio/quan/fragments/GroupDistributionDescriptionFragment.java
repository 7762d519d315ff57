/*
 * Shows a description screen for group distribution with two links, rules and levels, which open
 * browser pages whose URLs are read from settings.guidance_support, and an agree button. The agree
 * button calls onOpenUp on the host context, which must implement OnOpenUpListener. onAttach
 * stores that listener and onDetach clears it.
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

import app.manager.SettingManager;

public class GroupDistributionDescriptionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach and set to null in onDetach, so it is available only while attached.
     */
    private OnOpenUpListener mListener;

    private void setupViews(View root) {
        root.findViewById(R.id.guidance_rule).setOnClickListener(this);
        root.findViewById(R.id.levels).setOnClickListener(this);
        root.findViewById(R.id.agree_up).setOnClickListener(this);

        TextView backupText = root.findViewById(R.id.certificate_backup);
        // The backup hint text is set from a string resource when the views are set up.
        backupText.setText(getString(R.string.open_up_backup_hint));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnOpenUpListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChooseListener");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // One listener serves all three views, so the view id selects the action.
        switch (v.getId()) {
            case R.id.guidance_rule:
                TBSX5BrowserActivity.start(v.getContext(), SettingManager.getInstance().getSettings().guidance_support.distribution_rules_url);
                break;
            case R.id.levels:
                TBSX5BrowserActivity.start(v.getContext(), SettingManager.getInstance().getSettings().guidance_support.distribution_agreement_url);
                break;

            case R.id.agree_up:
                mListener.onOpenUp();
                break;
        }
        // Runs after the switch for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_group_distribution_description, container, false);
        setupViews(root);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding its former host after detaching.
        mListener = null;
    }

    public static GroupDistributionDescriptionFragment newInstance(Context context) {
        return new GroupDistributionDescriptionFragment();
    }


    public interface OnOpenUpListener {
        void onOpenUp();
    }
}
