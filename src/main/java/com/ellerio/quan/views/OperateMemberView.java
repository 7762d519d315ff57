/*
 * A vertical card for one group member that inflates a fixed item layout, fills it from a Member,
 * and can then have clickable option rows and spacer dividers appended below it. bindMember reads
 * display helpers and the group cached in FullGroupManager to choose between a privileged status,
 * an expiry date, or no status change. Each option row stores its OnOperateListener as its view
 * tag; the one shared onClick reads the tag back and reports the whole card to that listener.
 * hasOptions lets callers check whether any option row was added.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

public class OperateMemberView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from initView so option rows built later use the same context for inflation, strings
     * and dp conversion.
     */
    private Context context;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView numberView;
    private TextView joinTimeView;
    private TextView joinTimeView2;
    private TextView statusView;
    private View privilegeBadge;
    /**
     * Becomes true on the first addOption call and never goes back to false.
     */
    private boolean hasOptions = false;

    public OperateMemberView(Context context) {
        super(context);
        initView(context);
    }

    public OperateMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OperateMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Vertical orientation places the inflated member item first, with each later option row
        // or divider stacked beneath it in the order added.
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_operate_member_item, this);
        this.context = context;
        avatarView = findViewById(R.id.operate_member_item_avatar);
        nameView = findViewById(R.id.operate_member_item_name);
        numberView = findViewById(R.id.operate_member_item_number);
        joinTimeView = findViewById(R.id.operate_member_item_join_in);
        joinTimeView2 = findViewById(R.id.operate_member_item_join_in_2);
        statusView = findViewById(R.id.operate_member_item_status);
        privilegeBadge = findViewById(R.id.operate_member_item_badge);
    }

    public void addOption(@StringRes int stringId, OnOperateListener listener) {
        // Uses a fixed default text color when the caller gives none.
        addOption(stringId, 0xFF007AFF, listener);
    }

    public void addOption(@StringRes int stringId, @ColorInt int textColor,
        OnOperateListener listener) {
        TextView optionView = new TextView(context);
        optionView.setGravity(Gravity.CENTER);
        optionView.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        optionView.setBackgroundResource(R.drawable.selector_operate_button_background);
        optionView.setMaxLines(1);
        optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        optionView.setTextColor(textColor);
        // setHeight fixes the row at 60dp even though its layout params ask for MATCH_PARENT
        // height; at 2x density that is 120 pixels.
        optionView.setHeight(DensityUtils.dpToPxInt(context, 60));
        addView(optionView);
        optionView.setText(context.getString(stringId));
        // The listener travels in the tag so a single onClick can serve all option rows without
        // one click listener each.
        optionView.setTag(listener);
        optionView.setOnClickListener(this);
        hasOptions = true;
    }

    public void addDivider() {
        View divider = new View(getContext());
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int)DensityUtils.dpToPx(8));
        divider.setLayoutParams(params);
        divider.setBackground(new ColorDrawable(0xFFF5F6F7));
        addView(divider);
    }

    public boolean hasOptions() {
        return hasOptions;
    }

    public void bindMember(Member member, long groupId) {
        avatarView.setImageURI(MemberUtils.getDisplayAvatar(member));
        nameView.setText(MemberUtils.getDisplayName(groupId, member));
        // A null or zero number hides the number line, so a member with number 0 shows none.
        if (member.getNumber() == null || member.getNumber() == 0) {
            ViewUtils.setVisibilityIfChanged(numberView, GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(numberView, VISIBLE);
            numberView.setText(getResources().getString(
                R.string.operate_member_view_display_number_format_text, member.getNumber()));
        }
        // Both join-time views get the same date plus suffix; the branches below pick which one is
        // visible.
        String timeStr = DateUtils2.formatWithTemplate("yyyy/MM/dd", member.getJoinTime())
            + " " + context.getString(R.string.group_member_join);
        joinTimeView.setText(timeStr);
        joinTimeView2.setText(timeStr);
        // Without a cached group neither branch runs, so badge and status visibility stay as the
        // layout or an earlier bind left them.
        Group fullGroup = FullGroupManager.INSTANCE.getFullGroup(groupId);
        // Privileged members show the badge and a fixed status text, and move the join time to the
        // first join-time view.
        if (fullGroup != null && GroupUtils.isPrivilegedMember(fullGroup, member.getId())) {
            ViewUtils.setVisibilityIfChanged(privilegeBadge, VISIBLE);
            ViewUtils.setVisibilityIfChanged(statusView, VISIBLE);
            ViewUtils.setVisibilityIfChanged(joinTimeView, VISIBLE);
            ViewUtils.setVisibilityIfChanged(joinTimeView2, GONE);
            statusView.setText(getResources().getString(R.string.operate_member_view_status_vip));
        } else if (fullGroup != null && member.getExpiredTime() != 0 && !GroupUtils.isPrivilegedMember(
            fullGroup, member.getId())) {
            ViewUtils.setVisibilityIfChanged(privilegeBadge, VISIBLE);
            ViewUtils.setVisibilityIfChanged(statusView, VISIBLE);
            ViewUtils.setVisibilityIfChanged(joinTimeView, VISIBLE);
            ViewUtils.setVisibilityIfChanged(joinTimeView2, GONE);
            String statusStr =
                DateUtils2.formatWithTemplate("yyyy/MM/dd", member.getExpiredTime()) + " 到期";
            statusView.setText(statusStr);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only views carrying an OnOperateListener tag, which addOption sets, trigger a callback;
        // any other clicked view is only tracked.
        Object tag = v.getTag();
        if (tag instanceof OnOperateListener) {
            ((OnOperateListener)tag).onOperate(this);
        }
        // Reports the click to the analytics SDK after the listener runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnOperateListener {
        void onOperate(OperateMemberView v);
    }
}
