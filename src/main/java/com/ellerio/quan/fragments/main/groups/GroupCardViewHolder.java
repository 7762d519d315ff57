/*
 * Binds one group to a card in the group list and opens that group when the card is tapped. bind
 * stores the group as the row view's tag, and the click handler reads it back, so a tap before any
 * bind finds no group and only records the click. A null group in bind changes nothing and leaves
 * the earlier tag in place. The unread badge count comes from a cache unless the shared list
 * manager's expired-group list has an entry for the same id.
 */
package com.ellerio.quan.fragments.main.groups;

import app.cache.UnreadTopicCountCache;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.views.GroupCardView;

public class GroupCardViewHolder extends RecyclerView.ViewHolder {

    private GroupCardView cardView;
    /**
     * The last sticky flag passed to bind, read back by isSticky; it is false until the first
     * bind.
     */
    private boolean sticky;

    public GroupCardViewHolder(GroupCardView itemView) {
        super(itemView);

        sticky = false;
        cardView = itemView;
        itemView.setOnClickListener(v -> onCardClick(v));
    }

    @SensorsDataInstrumented
    private void onCardClick(View view) {
        Group group = null;

        Object tag = view.getTag();
        if (tag instanceof Group) {
            group = (Group) tag;
        }

        // With no group tag there is nothing to open, but the click is still recorded.
        if (group == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        GroupActivity.start(view.getContext(), group.getId());

        // The card's red point is hidden as soon as the group is opened.
        cardView.setRedPointVisible(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bind(Group group, boolean sticky) {
        if (group == null) {
            return;
        }

        itemView.setTag(group);

        this.sticky = sticky;
        cardView.setStickyVisible(sticky);
        cardView.setCoverUri(GroupUtils.getBackgroundUri(group));
        cardView.setGroupName(group.getName());
        cardView.setGroupOwnerAvatar(group.getOwner().getAvatarUrl());
        cardView.setGroupOwnerName(MemberUtils.getDisplayName(group.getId(), group.getOwner()));
        cardView.setDiamondVisible(group.isPaymentGroup());
        boolean membershipNeedRenew = group.getUserSpecific().isMembershipNeedRenew();
        boolean allowMemberRenew = group.getPolicies().isAllowMemberRenew();
        // The renew marker shows only when the member's renewal is due and the group also allows
        // members to renew.
        cardView.setWaitingRenewViewVisible(allowMemberRenew && membershipNeedRenew);

        long unreadCount = UnreadTopicCountCache.getUnreadCount(group.getId());
        // An expired group entry overrides the cached count
        for (GroupListRequest.ExpiredGroup g : SimpleGroupListManager.getInstance().getExpiredGroups()) {
            // Every entry is checked, so if an id appears more than once the last match wins.
            if (g.groupId == group.getId()) {
                unreadCount = g.increasedTopicsCount;
            }
        }

        String countText = "";
        if (unreadCount > 0) {
            // Counts above 999 are capped: 1500 shows as 999+ and 42 as 42. A count of zero or
            // less leaves the text empty.
            String countDesc = unreadCount > 999 ? "999+" : unreadCount + "";
            countText = itemView.getContext().getString(R.string.group_cell_unread_notifications_format_string, countDesc);
        }
        cardView.setCountText(countText);
    }

    public boolean isSticky() {
        return sticky;
    }
}
