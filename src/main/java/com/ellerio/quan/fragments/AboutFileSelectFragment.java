/*
 * Shows an information screen describing the file and audio attachment features, filling its two
 * descriptions with the size limits read from the shared settings and formatted for display. Back
 * navigation is passed to the hosting context, which must implement OnBackupListener. onAttach
 * captures that listener, and onCreateView then wires the toolbar and fills in the text.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.views.XmqToolbar;

import app.manager.SettingManager;

public class AboutFileSelectFragment extends BaseFragment {
    /**
     * Set in onAttach from the host context; the back button calls it with this fragment.
     */
    private OnBackupListener mListener;

    private void setupDescription(View root) {
        Settings settings = SettingManager.getInstance().getSettings();

        TextView fileSelectDesc = root.findViewById(R.id.file_select_desc);
        // The raw limit from settings.topic is turned into a readable size string and inserted
        // into the localized sentence as its format argument.
        String sizeDesc = FileSizeUtils.formatFileSize(settings.topic.max_file_size);
        fileSelectDesc.setText(getString(R.string.about_feature_file_select_desc, sizeDesc));

        TextView audioSelectDesc = root.findViewById(R.id.audio_select_desc);
        String audioSizeDesc = FileSizeUtils.formatFileSize(settings.topic.max_audio_size);
        audioSelectDesc.setText(getString(R.string.about_feature_audio_select_desc, audioSizeDesc));
    }

    private void setupToolbar(View root) {
        XmqToolbar toolbar = root.findViewById(R.id.toolbar);
        // The toolbar needs mListener to be set already, which onAttach does before onCreateView
        // runs.
        toolbar.setOnBackClickListener(() -> mListener.onBackup(AboutFileSelectFragment.this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here, rethrown as a
            // ClassCastException with the host's description.
            mListener = (OnBackupListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChooseListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about_file_select, container, false);
        setupToolbar(root);
        setupDescription(root);
        return root;
    }

    public static AboutFileSelectFragment newInstance() {
        return new AboutFileSelectFragment();
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base result is kept and returned unchanged; the Sensors Data call only records the
        // menu selection.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    public interface OnBackupListener {
        void onBackup(BaseFragment fragment);
    }
}
