/*
 * Shows a group's member count and up to sixteen avatars in fixed slots. setMemberCount updates
 * the count text and stores the total. setMembers copies the list and redraws the avatars, and
 * that redraw reads the stored total, so set the count before the members for the overflow icon to
 * reflect it. When the total exceeds sixteen, the last visible slot shows a bundled more-members
 * icon instead of an avatar.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewMembersView extends FrameLayout {

    private TextView countText;
    private View avatarsContainer;
    private View moreButton;

    private long memberCount;
    private final List<Member> members = new ArrayList<>();

    /**
     * Sixteen slots in the order of their ids; the list size caps how many avatars can be shown.
     */
    private final List<ResizeableSimpleDraweeView> avatarViews = new ArrayList<>();

    public PreviewMembersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PreviewMembersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.include_preview_members_view, this);
        countText = findViewById(R.id.members_count_text);
        avatarsContainer = findViewById(R.id.avatars_container);
        moreButton = findViewById(R.id.more_button);

        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view0));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view1));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view2));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view3));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view4));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view5));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view6));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view7));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view8));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view9));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view10));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view11));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view12));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view13));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view14));
        avatarViews.add((ResizeableSimpleDraweeView) findViewById(R.id.avatar_view15));
    }

    private void updateAvatars() {
        // Example: a total of 30 with 16 in the list gives avatarCount 16 and moreIdx 15, so slots
        // 0 to 14 show avatars and slot 15 shows the more icon. With 3 in the list and a total of
        // 20, the third slot becomes the icon. An empty list gives moreIdx -1, which no slot
        // matches.
        int avatarCount = Math.min(members.size(), avatarViews.size());
        boolean moreAvatar = memberCount > 16;
        int moreIdx = avatarCount - 1;

        // The container disappears only when there are no avatars; the more button appears only
        // when more than eight avatars are shown.
        ViewUtils.setVisibilityIfChanged(avatarsContainer, avatarCount > 0 ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(moreButton, avatarCount > 8 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < avatarCount; i++) {
            ResizeableSimpleDraweeView avatarView = avatarViews.get(i);
            ViewUtils.setVisibilityIfChanged(avatarView, View.VISIBLE);
            if (moreAvatar && i == moreIdx) {
                // Builds a res URI from the package name and drawable id, so the drawee view loads
                // the bundled icon the same way as a remote avatar URL.
                avatarView.setImageURI("res://" + getContext().getPackageName() + "/" + R.drawable.ic_group_detail_more_members);
            } else {
                avatarView.setImageURI(members.get(i).getAvatarUrl());
            }
        }
        if (avatarCount < avatarViews.size()) {
            for (int i = avatarCount; i < avatarViews.size(); i++) {
                // Unused slots are made INVISIBLE rather than GONE, so they keep their space in
                // the layout.
                ViewUtils.setVisibilityIfChanged(avatarViews.get(i), View.INVISIBLE);
            }
        }
    }

    public void setMemberCount(long count) {
        this.memberCount = count;
        countText.setText(StringResUtils.getFormattedString(R.string.label_members_count_desc, MemberUtils.getMemberCountCursoryDesc(count)));
    }

    public void setMembers(List<Member> members) {
        // A null list is treated as empty. The caller's list is copied, so adding to or removing
        // from it later does not reach the view until the next call.
        this.members.clear();
        if (members != null) {
            this.members.addAll(members);
        }
        updateAvatars();
    }

}
