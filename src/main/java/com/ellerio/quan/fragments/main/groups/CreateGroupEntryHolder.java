/*
 * Holds a list row whose create button, found by id inside the row, opens the group-creation
 * screen tagged with the group-list tab. It then reports the click to the analytics helper.
 */
package com.ellerio.quan.fragments.main.groups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.CreateGroupActivity;

import analytics.NavigationTab;

public class CreateGroupEntryHolder extends RecyclerView.ViewHolder {

    public CreateGroupEntryHolder(View itemView) {
        super(itemView);

        itemView.findViewById(R.id.mCreateGroup).setOnClickListener(v -> openCreateGroup(v));
    }

    @SensorsDataInstrumented
    private static void openCreateGroup(View view) {
        CreateGroupActivity.start(view.getContext(), NavigationTab.GroupListView);
        // The click is reported only after the screen has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
