/*
 * A group header with up to twelve member slots: owner at position 0, current user at position 1,
 * and ten normal slots. refreshMembers must run first, because it sets the collapsed and hasMore
 * flags, applies slot visibility and fills visibleMemberViews. setAllMembers then binds models to
 * those slots by index, and binds nothing while that list is empty. setOwnerMember and
 * setCurrentUserMember replace models 0 and 1 and rebind the first two slots directly. Each
 * avatar's tag holds its MemberModel so that taps can be reported. Compact mode blocks all touches
 * and skips animations, avatar listeners and the member-count text.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleMembersLayout extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView groupNameView;
    private TextView groupNumberView;
    private View headerView;

    /**
     * The twelve slots in layout order. updateLayout's index loops rely on exactly twelve entries.
     */
    private final List<CircleMemberView> memberViews = new ArrayList<>();

    /**
     * The same twelve views in binding order. When collapsed, the current-user slot is moved to
     * the end.
     */
    private final List<CircleMemberView> visibleMemberViews = new ArrayList<>();

    /**
     * Parallel by index to visibleMemberViews in setAllMembers. Positions 0 and 1 are also owned
     * by setOwnerMember and setCurrentUserMember.
     */
    private final List<MemberModel> memberModels =  new ArrayList<>();

    private boolean hasMore = false;
    private boolean collapsed = false;

    @Nullable
    private ItemClickListener itemClickListener;
    @Nullable
    private GroupNumberClickListener groupNumberClickListener;

    // 是否是精简布局
    private boolean compact = false;

    public CircleMembersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CircleMembersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The slot is made visible first, because a slot hidden by hideMember is INVISIBLE and its
     * placeholder would not show.
     */
    private void bindEmptyMember(CircleMemberView memberView) {
        if (memberView != null) {
            ViewUtils.setVisibilityIfChanged(memberView, VISIBLE);
            memberView.setEmpty(true);
        }
    }

    /**
     * showOwnerIcon and showBadge become the slot's icon and badge flags. The entry animation runs
     * only for plain members in the full layout, so the owner slot and the current user's slot are
     * not animated.
     */
    private void bindMember(@Nullable CircleMemberView memberView, MemberModel memberViewModel, boolean showOwnerIcon, boolean showBadge) {
        if (memberView != null) {
            ViewUtils.setVisibilityIfChanged(memberView, VISIBLE);
            memberView.setEmpty(false);
            memberView.refreshState(showOwnerIcon, showBadge);
            memberView.setAvatarUrl(memberViewModel.avatarUrl);
            memberView.setUsername(memberViewModel.nickname);

            if (!compact && !showOwnerIcon && !showBadge) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.group_avatar_enter_animation);
                animation.setInterpolator(new LinearOutSlowInInterpolator());
                animation.setDuration(300);
                memberView.startAnimation(animation);
            }
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 of R.styleable.CircleMembersLayout is the compact flag. It must be read
            // before inflation, which depends on it.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleMembersLayout);

            compact = ta.getBoolean(0, false);

            ta.recycle();
        }

        inflate(context, compact ? R.layout.item_circle_members_compact_view : R.layout.item_circle_members_view, this);

        headerView = findViewById(R.id.circle_header_layout);

        // Order defines the positions: owner at 0, current user at 1, normal slots 1 to 10 at 2 to
        // 11. The casts require each id to be a CircleMemberView in both layouts.
        memberViews.add((CircleMemberView) findViewById(R.id.circle_owner_avatar));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_mine_avatar));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_normal_avatar_1));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_normal_avatar_2));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_normal_avatar_3));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_normal_avatar_4));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_normal_avatar_5));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_normal_avatar_6));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_normal_avatar_7));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_normal_avatar_8));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_normal_avatar_9));
        memberViews.add((CircleMemberView) findViewById(R.id.circle_normal_avatar_10));

        // 获取所有的 TextView
        titleView = findViewById(R.id.group_title_view);
        groupNameView = findViewById(R.id.circle_name_tv);

        groupNumberView = findViewById(R.id.group_number);
        // The compact layout gets no avatar listeners, and its touches are blocked in
        // dispatchTouchEvent anyway.
        if (!compact) {
            AvatarOnClickListener avatarOnClick = new AvatarOnClickListener();
            for (int i = 0; i < memberViews.size(); ++i) {
                memberViews.get(i).getAvatarDraweeView().setOnClickListener(avatarOnClick);
            }
        }
    }

    /**
     * Collapsed hides the header and leaves slot visibility to setAllMembers. Expanded hides the
     * header only when hasMore is true, and resets slots 2 to 11: placeholders when there are more
     * members, hidden otherwise.
     */
    private void updateLayout(boolean collapsed, boolean hasMore) {
        this.hasMore = hasMore;
        this.collapsed = collapsed;
        if (collapsed) {
            ViewUtils.setVisibilityIfChanged(headerView, INVISIBLE);

            ViewUtils.setVisibilityIfChanged(titleView, VISIBLE);
            ViewUtils.setVisibilityIfChanged(groupNumberView, VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(headerView, hasMore ? INVISIBLE : VISIBLE);

            ViewUtils.setVisibilityIfChanged(titleView, VISIBLE);
            if (!compact) {
                ViewUtils.setVisibilityIfChanged(groupNumberView, VISIBLE);
            } else {
                ViewUtils.setVisibilityIfChanged(groupNumberView, this.hasMore ? VISIBLE : INVISIBLE);
            }

            // 从第 2 个起的头像位置: 有更多成员时显示为空位, 否则隐藏
            if (this.hasMore) {
                // Indices 2 to 11 cover every normal slot and leave the owner and current-user
                // slots alone.
                for (int index = 2; index < 12; ++index) {
                    bindEmptyMember(memberViews.get(index));
                }
            } else {
                for (int index = 2; index < 12; ++index) {
                    hideMember(memberViews.get(index));
                }
            }
        }
    }

    /**
     * In compact mode every event returns false, so no child receives touches and the event is
     * reported as unhandled to the parent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (compact) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * updateLayout runs first so that the flags read by setAllMembers are current. The list is
     * then rebuilt from memberViews on each call, so repeated calls do not accumulate entries.
     */
    public void refreshMembers(boolean collapsed, boolean hasMore) {
        updateLayout(collapsed, hasMore);

        visibleMemberViews.clear();
        visibleMemberViews.addAll(memberViews);
        // 收起状态下把第 1 个头像位置移到最后
        if (collapsed) {
            // Example: owner, mine, n1 to n10 becomes owner, n1 to n10, mine. Model 1 then binds
            // to n1, and the current-user slot takes the last model.
            CircleMemberView expendMemberView = visibleMemberViews.remove(1);
            visibleMemberViews.add(expendMemberView);
        }
    }

    public void setTitle(String title, int titleColor) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setTextColor(titleColor);
        }
    }

    /**
     * 设置群组名称.
     */
    public void setGroupName(String groupName) {
        groupNameView.setText(groupName);
    }

    /**
     * The count goes through a format string. Compact mode leaves the text unchanged.
     */
    public void setNumber(long number) {
        if (!compact && groupNumberView != null) {
            groupNumberView.setText(getContext().getString(R.string.will_not_joined_group_format, number));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the group-number view triggers the callback. Tracking runs for any click.
        if (v.getId() == R.id.group_number && groupNumberClickListener != null) {
            groupNumberClickListener.onGroupNumberClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void hideMember(@Nullable CircleMemberView memberView) {
        if (memberView != null) {
            ViewUtils.setVisibilityIfChanged(memberView, INVISIBLE);
        }
    }

    public List<MemberModel> getMemberViewModels() {
        return memberModels;
    }

    /**
     * Slot i gets model i, or null when the list is shorter. The tag is always overwritten, even
     * to null, so taps on an unfilled slot report nothing. Unfilled slots show placeholders when
     * hasMore or collapsed, and are hidden otherwise. Example: three models, expanded, no more
     * members: slots 0 to 2 are bound and 3 to 11 are hidden.
     */
    public void setAllMembers(List<MemberModel> allMembers) {
        memberModels.clear();
        memberModels.addAll(allMembers);

        for (int index = 0; index < visibleMemberViews.size(); ++index) {
            CircleMemberView circleMemberView = visibleMemberViews.get(index);
            MemberModel memberViewModel = (index < memberModels.size()) ? memberModels.get(index) : null;

            circleMemberView.getAvatarDraweeView().setTag(memberViewModel);

            if (memberViewModel == null) {
                if (hasMore || collapsed) {
                    bindEmptyMember(circleMemberView);
                } else {
                    hideMember(circleMemberView);
                }
            } else {
                if (index == 0) {
                    // Index 0 always gets the badge flag. Any index whose userId equals the
                    // session's user gets the icon flag.
                    bindMember(circleMemberView, memberViewModel, memberViewModel.userId == Session.INSTANCE.getUserId(), true);
                } else {
                    bindMember(circleMemberView, memberViewModel, memberViewModel.userId == Session.INSTANCE.getUserId(), false);
                }
            }
        }
    }

    /**
     * Ignored when collapsed, since position 1 then maps to a different view, or when there is no
     * owner model yet. Position 1 is replaced, or appended when only the owner exists, so the size
     * goes from 1 to 2.
     */
    public void setCurrentUserMember(MemberModel memberViewModel) {
        if (collapsed || memberModels.size() < 1) {
            return;
        }

        if (memberModels.size() > 1) {
            memberModels.remove(1);
        }
        memberModels.add(1, memberViewModel);

        memberViews.get(1).getAvatarDraweeView().setTag(memberViewModel);
        bindMember(memberViews.get(1), memberViewModel, true, false);
    }

    /**
     * Unlike the current-user setter, this runs in every state. Slot 0 is first in both
     * memberViews and visibleMemberViews, so the rebind hits the right view. With an empty list
     * the model is simply inserted at 0.
     */
    public void setOwnerMember(MemberModel memberViewModel) {
        if (memberModels.size() > 0) {
            memberModels.remove(0);
        }
        memberModels.add(0, memberViewModel);

        memberViews.get(0).getAvatarDraweeView().setTag(memberViewModel);
        bindMember(memberViews.get(0), memberViewModel, false, true);
    }

    /**
     * In compact mode, or without a number view, the listener is neither stored nor attached. This
     * layout becomes the number view's click handler and routes the click in onClick.
     */
    public void setOnGroupNumberClickListener(GroupNumberClickListener groupNumberClickListener) {
        if (!compact && groupNumberView != null) {
            groupNumberView.setOnClickListener(this);
            this.groupNumberClickListener = groupNumberClickListener;
        }
    }

    public void setOnItemClickListener(@Nullable ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(MemberModel memberViewModel);
    }

    public interface GroupNumberClickListener {
        void onGroupNumberClick();
    }

    /**
     * A plain holder that setAllMembers binds by position. The same instance is stored as the
     * avatar's tag and handed back in ItemClickListener.
     */
    public static class MemberModel {

        public long userId;
        public String nickname;
        public String avatarUrl;

        public Long badge;

        public MemberModel(long userId, String nickname, String avatarUrl) {
            this.userId = userId;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
        }

        public MemberModel(long userId, String nickname, String avatarUrl, Long badge) {
            this.userId = userId;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
            this.badge = badge;
        }
    }

    /**
     * Only an avatar whose tag is a MemberModel is reported, so null tags from unfilled slots are
     * ignored. Tracking runs on every exit path.
     */
    private class AvatarOnClickListener implements OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (itemClickListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Object avatarTag = v.getTag();
            if (avatarTag instanceof MemberModel) {
                itemClickListener.onItemClick((MemberModel) avatarTag);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    }
}
