/*
 * Header for the member management page. It inflates a vertical layout of six tappable sections
 * and sends each tap to one OnItemViewClickListener. The host fills in counts and shows or hides
 * sections. Every constructor runs initView, which wires all six containers to this view's
 * onClick. After that the listener, count and visibility setters can be called in any order,
 * because each setter looks up its view by id on every call.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;

/**
 * 会员管理页头部布局
 */

public class MemberManagerHeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * Null until setOnItemViewClickListener is called. Taps in that state are only tracked.
     */
    OnItemViewClickListener itemViewClickListener;

    public MemberManagerHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public MemberManagerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MemberManagerHeaderView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        // Inflates directly into this LinearLayout, so the layout's children become children of
        // this view. The findViewById calls below then search this view's own subtree.
        LinearLayout.inflate(context, R.layout.health_member_management_header_layout, this);

        findViewById(R.id.trial_members_container).setOnClickListener(this);
        findViewById(R.id.overdue_members_container).setOnClickListener(this);
        findViewById(R.id.blacklist_container).setOnClickListener(this);
        findViewById(R.id.examine_request_container).setOnClickListener(this);
        findViewById(R.id.info_container).setOnClickListener(this);
        findViewById(R.id.extra_container).setOnClickListener(this);

        // Makes the header consume touches itself, so taps that land in the gaps between sections
        // do not fall through to views underneath.
        setClickable(true);
    }

    /**
     * One callback per tappable section. The mapping from container id to callback is in onClick.
     */
    public interface OnItemViewClickListener {
        void onTrialMembersClick();

        void onOverdueMembersClick();

        void onBlacklistClick();

        void onExamineRequestClick();

        void onExtraClick();

        void onMoreInfoClick();
    }

    public void setTrialMemberCount(long trialMemberCount) {
        TextView textView = findViewById(R.id.trial_members_count_textview);
        // Counts of zero or less clear the badge text. For example, 3 shows "3" and 0 shows
        // nothing.
        textView.setText(trialMemberCount > 0 ? trialMemberCount + "" : "");
    }

    public void setOverdueMemberCount(long count) {
        TextView textView = findViewById(R.id.overdue_members_count_textview);
        textView.setText(count > 0 ? count + "" : "");
    }

    public void setBlacklistMemberCount(long count) {
        TextView textView = findViewById(R.id.blacklist_count_textview);
        textView.setText(count > 0 ? count + "" : "");
    }

    public void setExamineRequestCount(int count) {
        TextView textView = findViewById(R.id.examine_request_count_textview);
        // Unlike the other counters, the text is always set, even to "0", and visibility hides it
        // instead. INVISIBLE keeps the badge's space in the layout, so the row does not shift.
        textView.setText(count + "");
        textView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener the tap is still reported to analytics before returning, so every click
        // path is tracked.
        if (itemViewClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Dispatches by container id. info_container goes to onMoreInfoClick, and any id not
        // listed falls through without a callback.
        switch (v.getId()) {
            case R.id.trial_members_container:
                itemViewClickListener.onTrialMembersClick();
                break;
            case R.id.overdue_members_container:
                itemViewClickListener.onOverdueMembersClick();
                break;
            case R.id.blacklist_container:
                itemViewClickListener.onBlacklistClick();
                break;
            case R.id.examine_request_container:
                itemViewClickListener.onExamineRequestClick();
                break;
            case R.id.info_container:
                itemViewClickListener.onMoreInfoClick();
                break;
            case R.id.extra_container:
                itemViewClickListener.onExtraClick();
                break;
            default:
        }

        // Tracking runs after the callback, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setTrialMembersViewVisible(boolean visible) {
        // GONE removes the section from layout entirely, so the remaining sections close up around
        // it.
        findViewById(R.id.trial_members_container).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOverdueMembersViewVisible(boolean visible) {
        findViewById(R.id.overdue_members_container).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBlacklistMemberViewVisible(boolean visible) {
        findViewById(R.id.blacklist_container).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setExamineRequestViewVisible(boolean visible) {
        findViewById(R.id.examine_request_container).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMoreInfoViewVisible(boolean visible) {
        findViewById(R.id.info_container).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        // Replaces any previous listener. Passing null returns taps to tracking-only.
        itemViewClickListener = listener;
    }
}
