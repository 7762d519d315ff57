/*
 * Feeds the invitation activity's members list to a list view, reading the list live on each call,
 * so the activity only notifies after changing it. Each row shows the invited group's name, or an
 * empty text when the group is null, and the inviter's display name. Its two buttons hand the
 * invitation to the activity with accept true or false.
 */
package com.ellerio.quan.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.models.GroupInvitation;

/**
 * Rows of the invitation list: the group, who invited, and buttons to accept or refuse.
 */
class InvitationAdapter extends BaseAdapter {
    private final InvitationActivity activity;

    InvitationAdapter(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.members.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the invitation ids, so the list must hold GroupInvitation objects or this
        // cast fails.
        return ((GroupInvitation) getItem(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one and inflates item_invitation only for new
        // rows.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invitation, parent, false);
        final GroupInvitation invitation = (GroupInvitation) getItem(position);
        ((TextView) view.findViewById(R.id.tv_group_name))
                .setText(invitation.getGroup() != null ? invitation.getGroup().getName() : "");
        ((TextView) view.findViewById(R.id.tv_name)).setText(MemberUtils.getDisplayName(invitation.getInviter()));
        view.findViewById(R.id.tv_accept).setOnClickListener(v -> activity.handleInvitation(invitation, true));
        view.findViewById(R.id.tv_refuse).setOnClickListener(v -> activity.handleInvitation(invitation, false));
        return view;
    }
}
