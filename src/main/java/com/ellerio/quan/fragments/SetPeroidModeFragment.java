/*
 * Shows a screen whose confirm button stays disabled during a countdown, then reports confirm and
 * back presses to the hosting context. onAttach casts the context to the listener interface,
 * onCreateView inflates the layout and starts the countdown, and onDetach clears the listener.
 * Once the listener is cleared, later clicks or back presses do nothing.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.views.XmqToolbar;

public class SetPeroidModeFragment extends BaseFragment {

    private OnPeroidModeListener mListener;
    private TextView mConfirmTextView;

    public static SetPeroidModeFragment newInstance() {
        return new SetPeroidModeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_set_peroid_mode, container, false);
        initViews(rootView);
        return rootView;
    }


    private void initViews(View rootView) {
        XmqToolbar toolbar = rootView.findViewById(R.id.xtb);
        toolbar.setOnBackClickListener(this::onBackPressed);
        mConfirmTextView = rootView.findViewById(R.id.tv_check);
        mConfirmTextView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSetPeroidMode();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Starting at 15, the label steps through 15s down to 0s, one delayed post per second, and
        // the 0 step enables the button one second later, about 16 seconds in all.
        handleReciprocal(15);
    }

    // Counts down once per second, keeping the confirm button disabled until it reaches zero.
    private void handleReciprocal(int sec) {
        mConfirmTextView.setEnabled(false);
        mConfirmTextView.setText(getString(R.string._i_know) + "（" + sec + "s）");
        MainHandler.postDelayed(() -> {
            // The delayed task can run after the screen is gone; returning here stops the
            // recursion and avoids updating views once the activity is no longer alive.
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            if (sec > 0) {
                handleReciprocal(sec - 1);
            } else {
                mConfirmTextView.setText(getString(R.string._i_know));
                mConfirmTextView.setEnabled(true);
            }
        }, 1000);
    }


    @Override
    public void onBackPressed() {
        if (mListener != null) {
            mListener.onPeroidModeFragmentBack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnPeroidModeListener) context;
        } catch (ClassCastException e) {
            // Rethrows with a message naming the context, so a host that does not implement the
            // listener fails as soon as the fragment attaches rather than later on a click.
            throw new ClassCastException(context.toString() + " must implement OnChooseListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnPeroidModeListener {

        void onSetPeroidMode();

        void onPeroidModeFragmentBack();
    }
}
