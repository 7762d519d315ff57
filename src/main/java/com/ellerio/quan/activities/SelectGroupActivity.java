/*
 * Lets the user pick one group in which they may post a topic and returns its id and name to the
 * caller. onCreate runs every group through isSelectable before the list is built. Taps toggle
 * selectedId, where -1 means nothing is chosen. That value drives both the check marks in the
 * adapter and whether the toolbar's confirm button is enabled. Confirming sets a SelectResult only
 * when a group is chosen, then finishes.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupActivity extends BaseActivity {
    private List<Group> groups;
    private XmqToolbar toolbar;

    /**
     * -1 means no group is selected, and selectedName is cleared along with it.
     */
    private long selectedId = -1;
    private String selectedName;

    /**
     * Result handed back on confirm. The private constructor means only this activity fills it in.
     */
    public static class SelectResult {
        private long groupId;
        private String groupName;

        private SelectResult() {
        }

        public long getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }
    }

    private GroupAdapter adapter = new GroupAdapter();

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectGroupActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);

        List<Group> unselectables = SimpleGroupListManager.getInstance().getAll();
        groups = new ArrayList<>();
        for (Group group : unselectables) {
            if(isSelectable(group)){
                groups.add(group);
            }
        }

        initViews();
    }

    /**
     * Decides whether the current user may post in the group. Admins and guests pass unless topic
     * creation is owner-only, and the owner always passes. Anyone else needs topic creation open
     * to all. If new members are silenced, they must also have joined at least 1000*60*60*24 =
     * 86,400,000 ms (one day) ago. A member who joined 10 hours earlier is left out.
     */
    private boolean isSelectable(Group group) {
        //管理员或游客群规则过滤
        boolean isManagerOrGuest = CurrentUserUtils.isGroupAdmin(group) || CurrentUserUtils.isGroupGuests(group);
        if (isManagerOrGuest){
            if (group.isCreateTopicPrivilegesOwner()) {
                return false;
            }
        }
        else if (!CurrentUserUtils.isGroupOwner(group)) {
            if (!group.isCreateTopicPrivilegesAll()){
                return false;
            }
            if (group.isSilenceNewMember() && DateUtils2.now() - group.getUserSpecific().getJoinTime() < 1000L * 60 * 60 * 24) {
                return false;
            }
        }
        return true;
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::finish);
        toolbar.setOnConfirmClickListener(() -> confirmSelection());
        // Disabled until a group is chosen.
        toolbar.setConfirmButtonEnable(false);

        ListView listView = findViewById(R.id.group_list_view);
        MultiStateView multiStateView = findViewById(R.id.multi_state_view);
        // Shows the empty state when no group passed the filter. The list is built once in
        // onCreate.
        multiStateView.setViewState(CollectionUtils.isEmptyOrNull(groups) ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        listView.setAdapter(adapter);
    }

    private void updateConfirmButton() {
        toolbar.setConfirmButtonEnable(selectedId != -1);
    }

    @SensorsDataInstrumented
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Group group = (Group) parent.getAdapter().getItem(position);
        // Tapping the selected group clears the selection and tapping another replaces it, so at
        // most one group is selected.
        if (group.getId() == selectedId) {
            selectedId = -1;
            selectedName = null;
        }
        else {
            selectedId = group.getId();
            selectedName = group.getName();
        }
        // Redraws the rows so the check mark moves, then updates the confirm button.
        adapter.notifyDataSetChanged();
        updateConfirmButton();
        // Reports the tap to the Sensors Data analytics SDK.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private void confirmSelection() {
        // Without a selection no result is set before finishing.
        if(selectedId != -1){
            SelectResult selectResult = new SelectResult();
            selectResult.groupId = selectedId;
            selectResult.groupName = selectedName;
            setResultWithParam(Activity.RESULT_OK, selectResult);
        }
        finish();
    }

    private class GroupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions give null instead of throwing.
            if (position >= 0 && position < groups.size()) {
                return groups.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused. A new row creates its ViewHolder and stores it as the tag, and a
            // recycled row reads it back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindGroup((Group) getItem(position), selectedId);
            return convertView;
        }
    }

    private static class ViewHolder{
        private SimpleDraweeView avatarView;
        private TextView nameView;
        private View checkView;

        private ViewHolder(View view) {
            avatarView = view.findViewById(R.id.group_avatar_view);
            nameView = view.findViewById(R.id.group_name_view);
            checkView = view.findViewById(R.id.group_checked_view);
        }

        private void bindGroup(Group group, long selectedId){
            avatarView.setImageURI(GroupUtils.getBackgroundUri(group));
            nameView.setText(group.getName());
            // INVISIBLE rather than GONE keeps the row layout the same whether or not it is
            // checked.
            ViewUtils.setVisibilityIfChanged(checkView, group.getId() == selectedId ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
