/*
 * A card showing one check-in: its day count, title, validity, joined members with up to three
 * avatars, and an action button whose label and style follow the check-in and user state.
 * setCheckin stores the check-in and refreshes every part; nothing is filled in until it is called
 * with a non-null value. Taps on the content area and on the action button go to separate methods
 * of one CheckinActionListener, each passed this card and the current check-in. The static
 * updateActionButton holds the button rule so another screen can apply it to its own views.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Checkin;
import com.ellerio.quan.data.UserAvatar;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckinCardView extends FrameLayout implements View.OnClickListener {

    private TextView checkinDaysView;
    private TextView titleView;
    private TextView statusView;
    private TextView joinedCountView;
    private TextView actionButton;
    private ImageView moreIcon;
    private ConstraintLayout joinedLayout;

    private Checkin checkin;

    /**
     * Holds exactly three avatar views, filled in layout order by updateJoinedUsers.
     */
    private List<SimpleDraweeView> avatarViews = new ArrayList<>();

    private CheckinActionListener actionListener;

    public CheckinCardView(Context context) {
        super(context);
        init(context, null);
    }

    public CheckinCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckinCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        FrameLayout.inflate(context, R.layout.checkin_card_view, this);
        findViews();
        bindListeners();
    }

    private void findViews() {
        checkinDaysView = findViewById(R.id.checkin_days_view);
        titleView = findViewById(R.id.title_view);
        statusView = findViewById(R.id.status_view);
        joinedCountView = findViewById(R.id.joined_count);
        actionButton = findViewById(R.id.action_button);
        moreIcon = findViewById(R.id.more_icon);
        joinedLayout = findViewById(R.id.joined_members);
        avatarViews.add((SimpleDraweeView) findViewById(R.id.avatar1));
        avatarViews.add((SimpleDraweeView) findViewById(R.id.avatar2));
        avatarViews.add((SimpleDraweeView) findViewById(R.id.avatar3));
    }

    private void bindListeners() {
        // Card taps are taken by the inner content view rather than by this frame. The action
        // button gets a separate listener, so its taps report onActionClick instead.
        findViewById(R.id.content_view).setOnClickListener(this);
        actionButton.setOnClickListener(new ActionButtonListener());
    }

    private void updateActionButton() {
        // The card's button is itself a TextView, so it serves as both the view to style and the
        // label.
        updateActionButton(actionButton, actionButton, checkin);
    }

    /**
     * The action button's rule for the check-in's and the user's states, shared with the
     * check-in's screen, whose button holds its label in a text view of its own.
     */
    public static void updateActionButton(View actionButton, TextView label, Checkin checkin) {
        // Checks run in priority order. An over or closed check-in hides the button with
        // INVISIBLE, which keeps its space in the layout, before any user state is looked at.
        if (checkin.isOverStatus() || checkin.isClosedStatus()) {
            ViewUtils.setVisibilityIfChanged(actionButton, INVISIBLE);
            return;
        }

        // Made visible again here because an earlier call may have hidden it for an over or closed
        // check-in.
        ViewUtils.setVisibilityIfChanged(actionButton, VISIBLE);
        // Completed wins over checked-in-today, which wins over joined. The first two show the
        // finished style and are made unclickable, so the button cannot be pressed again.
        if (checkin.isUserSpecificCompleted()) {
            label.setText(R.string.you_have_completed_it);
            label.setTextColor(label.getResources().getColor(R.color.white));
            actionButton.setBackgroundResource(R.drawable.gradient_4bf89a_to_59e7de);
            actionButton.setClickable(false);
        } else if (checkin.isUserSpecificCheckinedToday()) {
            label.setText(R.string.you_have_checked_it);
            label.setTextColor(label.getResources().getColor(R.color.white));
            actionButton.setBackgroundResource(R.drawable.gradient_4bf89a_to_59e7de);
            actionButton.setClickable(false);
        } else if (checkin.isUserSpecificJoined()) {
            label.setText(R.string.go_check_in);
            label.setTextColor(label.getResources().getColor(R.color.grayeb));
            actionButton.setBackgroundResource(R.drawable.gray_7_to_gray_e8);
            actionButton.setClickable(true);
        } else {
            label.setText(R.string.immediately_joined);
            label.setTextColor(label.getResources().getColor(R.color.graya6));
            actionButton.setBackgroundResource(R.drawable.graydb_to_graye8);
            actionButton.setClickable(true);
        }
    }

    private void updateStatusText() {
        statusView.setText(getStatusText());
    }

    private String getStatusText() {
        // Long-period check-ins show the fixed forever text; others show the expiration date in
        // slash format inside the validity template.
        if (checkin.isValidityLongPeriod()) {
            return getContext().getString(R.string.forever);
        } else {
            String expirationTimeStr = DateUtils2.formatSlashDate(checkin.getValidityExpirationTime());
            return getContext().getString(R.string.valid_period_is_template, expirationTimeStr);
        }
    }

    private void updateJoinedUsers() {
        Integer joinedCount = checkin.getJoinedCount();
        // Null and zero both count as no members: the member row is hidden and the waiting text is
        // shown.
        if (joinedCount == null || joinedCount == 0) {
            joinedLayout.setVisibility(GONE);
            joinedCountView.setText(R.string.waiting_for_join);
        } else {
            joinedLayout.setVisibility(VISIBLE);
            String joinedCountStr = getContext().getString(R.string.user_join_count_template2, joinedCount);
            // The count template is parsed as HTML, so any markup in it styles the number.
            joinedCountView.setText(Html.fromHtml(joinedCountStr));
        }
        List<UserAvatar> avatars = checkin.getJoinedUsers();
        // Avatars come from the joined-user list, not from the count, so a nonzero count with a
        // null list shows no avatars.
        int avatarCount = avatars == null ? 0 : avatars.size();
        int viewCount = avatarViews.size();
        // Fills the first min(list size, 3) views and hides the rest; with 2 avatars, views one
        // and two are shown and the third is hidden.
        for (int i = 0; i < viewCount; i++) {
            SimpleDraweeView avatarView = avatarViews.get(i);
            if (i < avatarCount) {
                avatarView.setImageURI(avatars.get(i).getAvatar());
                avatarView.setVisibility(VISIBLE);
            } else {
                avatarView.setVisibility(GONE);
            }

        }

        // The more icon appears only when the list holds more entries than the three views can
        // show; for example, 5 avatars show three views plus the icon.
        if (avatarCount > 3) {
            moreIcon.setVisibility(VISIBLE);
        } else {
            moreIcon.setVisibility(GONE);
        }
    }

    private void refresh() {
        // Guards against a refresh before setCheckin, since every step below dereferences the
        // check-in.
        if (checkin == null) {
            return;
        }

        checkinDaysView.setText(getContext().getString(R.string.checkin_days_template, checkin.getCheckinDays()));
        titleView.setText(checkin.getTitle());
        updateStatusText();
        updateJoinedUsers();
        updateActionButton();
    }

    public void setCheckin(Checkin checkin) {
        this.checkin = checkin;
        refresh();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (actionListener != null) {
            // The check-in passed on is null if setCheckin was never called.
            actionListener.onCardClick(this, checkin);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Takes a drawable resource and applies it to the inner content view, leaving this frame's own
     * background unchanged. It overloads View's setBackground(Drawable) rather than overriding it.
     */
    public void setBackground(@DrawableRes int resId) {
        findViewById(R.id.content_view).setBackgroundResource(resId);
    }

    public void setupOnClickActionListener(CheckinActionListener listener) {
        actionListener = listener;
    }

    public interface CheckinActionListener {
        void onCardClick(CheckinCardView v, Checkin checkin);

        void onActionClick(CheckinCardView v, Checkin checkin);
    }

    private class ActionButtonListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (actionListener != null) {
                // Reached only while the button is clickable, so the finished states set by
                // updateActionButton send no action taps.
                actionListener.onActionClick(CheckinCardView.this, checkin);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
