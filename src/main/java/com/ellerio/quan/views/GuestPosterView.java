/*
 * Lays out a guest poster: group id and name, the owner's avatar, name and description, separate
 * partner and guest lists, and a QR code for a group URL. Each part is filled by its own setter
 * after initView has looked up the child views. Partner and guest lists are rebuilt on every
 * non-empty call, one MemberPosterItemView per member. When empty, each list is hidden together
 * with its divider.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 嘉宾海报视图
 */

public class GuestPosterView extends FrameLayout {
    private TextView groupIdTextView;
    private TextView groupNameTextView;
    private TextView ownerNameTextView;
    private TextView ownerDescTextView;
    private ResizeableSimpleDraweeView ownerAvatarView;

    private View partnerDividerView;
    private LinearLayout partnersContainer;
    private View guestDividerView;
    private LinearLayout guestsContainer;

    private QRCodeImageView groupQrCodeView;

    private final List<MemberPosterItemView> memberItems = new ArrayList<>();

    public GuestPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GuestPosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.subview_guest_poster, this);

        groupIdTextView = findViewById(R.id.tv_group_id);
        groupNameTextView = findViewById(R.id.tv_group_name);
        ownerNameTextView = findViewById(R.id.tv_owner_name);
        ownerDescTextView = findViewById(R.id.tv_owner_desc);
        ownerAvatarView = findViewById(R.id.sdv_owner_avatar);

        partnerDividerView = findViewById(R.id.v_partner_divider);
        partnersContainer = findViewById(R.id.v_partners);
        guestDividerView = findViewById(R.id.v_guest_divider);
        guestsContainer = findViewById(R.id.v_guests);

        groupQrCodeView = findViewById(R.id.v_group_qr_code);
    }

    public void setGroupInfo(long groupId, String groupName) {
        // The id is turned into a string before it is formatted into group_id_format.
        groupIdTextView.setText(getResources().getString(R.string.group_id_format, "" + groupId));
        groupNameTextView.setText(groupName);
    }

    public void setOwnerInfo(Member ownerInfo) {
        ownerAvatarView.setImageURI(ownerInfo.getAvatarUrl());
        // The owner's display name comes from MemberUtils and is wrapped by owner_name_format.
        ownerNameTextView.setText(getResources().getString(R.string.owner_name_format,
                MemberUtils.getDisplayName(ownerInfo)));
        ownerDescTextView.setText(ownerInfo.getDescription());
    }

    public void setPartners(List<Member> partiners) {
        // A null or empty list hides both the divider and the container and returns before
        // removeAllViews, so earlier items remain attached but invisible.
        if (CollectionUtils.isEmptyOrNull(partiners)) {
            ViewUtils.setVisibilityIfChanged(partnerDividerView, GONE);
            ViewUtils.setVisibilityIfChanged(partnersContainer, GONE);
            return;
        } else {
            ViewUtils.setVisibilityIfChanged(partnerDividerView, VISIBLE);
            ViewUtils.setVisibilityIfChanged(partnersContainer, VISIBLE);
        }

        // Clearing first means repeated calls replace the list instead of appending to it.
        partnersContainer.removeAllViews();

        for (Member m : partiners) {
            MemberPosterItemView item = createMemberItem(m);
            // Items are added in list order, each spanning the container's width.
            partnersContainer.addView(item, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Same rules as setPartners, applied to the guest section.
     */
    public void setGuests(List<Member> guests) {
        if (CollectionUtils.isEmptyOrNull(guests)) {
            ViewUtils.setVisibilityIfChanged(guestDividerView, GONE);
            ViewUtils.setVisibilityIfChanged(guestsContainer, GONE);
            return;
        } else {
            ViewUtils.setVisibilityIfChanged(guestDividerView, VISIBLE);
            ViewUtils.setVisibilityIfChanged(guestsContainer, VISIBLE);
        }

        guestsContainer.removeAllViews();

        for (Member m : guests) {
            MemberPosterItemView item = createMemberItem(m);
            guestsContainer.addView(item, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public void setGroupURL(String groupURL) {
        groupQrCodeView.setCodeUrl(groupURL);
    }

    private MemberPosterItemView createMemberItem(Member member) {
        MemberPosterItemView item = new MemberPosterItemView(getContext(), null);
        item.setAvatar(member.getAvatarUrl());
        item.setName(MemberUtils.getDisplayName(member));
        String desc = member.getDescription();
        // Members without a description fall back to the guests_desc_empty string, so no item
        // shows a blank description.
        desc = TextUtils.isEmpty(desc) ? getResources().getString(R.string.guests_desc_empty) : desc;
        item.setDesc(desc);
        return item;
    }
}
