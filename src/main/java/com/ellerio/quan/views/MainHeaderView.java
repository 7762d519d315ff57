/*
 * Drives a home screen header made of a search bar, a red badge, a count badge, a closable tip
 * with a styled hint, and three status areas of which at most one is shown. Every tappable child
 * is wired to this view's onClick, which maps the view id to one method of an OnViewClickListener.
 * Each status method cancels the shared Timer first. showTemporaryStatus then starts a fresh Timer
 * that clears its area after three seconds, hopping to MainHandler to touch views. Visibility
 * changes go through ViewUtils.setVisibilityIfChanged.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ViewUtils;

import app.checkin3.ViewStyle;

import java.util.Timer;
import java.util.TimerTask;

public class MainHeaderView extends FrameLayout implements View.OnClickListener {

    /**
     * Single receiver for all header taps. While it is null, taps are only recorded for analytics.
     */
    private OnViewClickListener listener;
    private View tipView, badgeView;
    private View countBadgeView;
    private TextView hintText;
    private View searchView;

    /**
     * Holds the view with id component_main_header_first_status, which showFirstStatus makes
     * visible.
     */
    private View countBadge;
    /**
     * Holds the second status area, which showSecondStatus makes visible.
     */
    private View firstStatusView;
    private View thirdStatusView;

    /**
     * Replaced on each showTemporaryStatus call, because a cancelled Timer cannot schedule again.
     * The other status methods only cancel it.
     */
    @NonNull
    private Timer timer = new Timer();

    public MainHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public MainHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    public void updateCountBadge(int count) {
        // Any positive count shows the badge, and zero or a negative count hides it. The number
        // itself is not displayed here.
        ViewUtils.setVisibilityIfChanged(countBadgeView, count > 0 ? VISIBLE : GONE);
    }

    /**
     * 隐藏Badge view
     */
    public void hideBadge() {
        ViewUtils.setVisibilityIfChanged(badgeView, GONE);
    }

    /**
     * 隐藏hint
     */
    public void hideHint() {
        ViewUtils.setVisibilityIfChanged(tipView, GONE);
    }

    private void initCountBadge() {
        countBadgeView = findViewById(R.id.component_main_header_count_badge_id);
        countBadgeView.setOnClickListener(this);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        // Inflation must come first because each init step looks up children of the inflated
        // layout.
        FrameLayout.inflate(context, R.layout.fragment_main_header, this);
        initSearch();
        initRedDot();
        initTextViews();
        initStatusButtons();
        initCountBadge();
    }

    private void initRedDot() {
        badgeView = findViewById(R.id.view_home_red_badge_id);
        badgeView.setOnClickListener(this);
    }

    private void initSearch() {
        searchView = findViewById(R.id.fragment_main_header_search_bar_id);
        searchView.setOnClickListener(this);
    }

    private void initStatusButtons() {
        countBadge = findViewById(R.id.component_main_header_first_status);
        countBadge.setOnClickListener(this);
        // The sub view inside the first status area gets its own handler, so tapping it reports
        // onFirstSubClick instead of onFirstStatusClick.
        countBadge.findViewById(R.id.component_main_header_first_status_sub).setOnClickListener(this);

        firstStatusView = findViewById(R.id.component_main_header_second_status);
        firstStatusView.setOnClickListener(this);
        firstStatusView.findViewById(R.id.component_main_header_second_status_sub).setOnClickListener(this);

        thirdStatusView = findViewById(R.id.component_main_header_third_status);
        // The third status area has no separate sub target.
        thirdStatusView.setOnClickListener(this);

    }

    private void initTextViews() {
        tipView = findViewById(R.id.fragment_main_header_tip_layout_id);

        findViewById(R.id.fragment_main_header_tip_close_id).setOnClickListener(this);
        hintText = findViewById(R.id.fragment_main_header_hint_id);
        hintText.setOnClickListener(this);
    }

    public void resetStatus() {
        // Cancelling drops any pending auto-hide, then all three status areas are hidden.
        timer.cancel();
        ViewUtils.setVisibilityIfChanged(countBadge, GONE);
        ViewUtils.setVisibilityIfChanged(firstStatusView, GONE);
        ViewUtils.setVisibilityIfChanged(thirdStatusView, GONE);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public void setSearchViewBackground(@DrawableRes int resourceId) {
        searchView.setBackgroundResource(resourceId);
    }

    public void showBadge() {
        ViewUtils.setVisibilityIfChanged(badgeView, VISIBLE);
    }

    public void showFirstStatus() {
        // Cancels a pending auto-hide before switching, so a running temporary status does not
        // fire later.
        timer.cancel();
        ViewUtils.setVisibilityIfChanged(countBadge, VISIBLE);
        ViewUtils.setVisibilityIfChanged(firstStatusView, GONE);
        ViewUtils.setVisibilityIfChanged(thirdStatusView, GONE);
    }

    public void showSecondStatus() {
        timer.cancel();
        ViewUtils.setVisibilityIfChanged(countBadge, GONE);
        ViewUtils.setVisibilityIfChanged(firstStatusView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(thirdStatusView, GONE);
    }

    /**
     * 显示一段临时的提示，3秒后消失
     */
    public void showTemporaryStatus() {
        timer.cancel();
        ViewUtils.setVisibilityIfChanged(countBadge, GONE);
        ViewUtils.setVisibilityIfChanged(firstStatusView, GONE);
        ViewUtils.setVisibilityIfChanged(thirdStatusView, VISIBLE);
        // A new Timer is needed because the old one was just cancelled. scheduledTimer captures it
        // so the task can tell whether it is still the current one.
        timer = new Timer();
        final Timer scheduledTimer = timer;
        timer.schedule(new TimerTask() {
            private void resetHeader() {
                // Acts only if no later status call replaced the timer and the third area is still
                // shown. Otherwise a task that fired just before a cancel would wipe a newer
                // status.
                if (scheduledTimer == timer && thirdStatusView.getVisibility() == VISIBLE) {
                    resetStatus();
                }
            }

            @Override
            public void run() {
                // run executes on the Timer's own background thread, so the view work is handed to
                // MainHandler instead of being done here.
                MainHandler.post(this::resetHeader);
            }
        }, 3000);
    }

    /**
     * 根据显示模式显示提示内容
     */
    public void showStyleHint(ViewStyle viewStyle) {
        // The tip container is made visible on every call. Within this class, only hideHint hides
        // it again.
        ViewUtils.setVisibilityIfChanged(tipView, VISIBLE);
        String messageStr, subMessage;
        // Any style other than LIST_STYLE, including null, takes the grid strings.
        if (viewStyle == ViewStyle.LIST_STYLE) {
            messageStr = getContext().getString(R.string.tips_of_list);
            subMessage = getContext().getString(R.string.list_latest);
        } else {
            messageStr = getContext().getString(R.string.tips_of_grid);
            subMessage = getContext().getString(R.string.grid_latest);
        }
        SpannableString message = new SpannableString(messageStr);
        // start is -1 when the sub-message does not occur in the message, and the text is then
        // shown without colour.
        int start = messageStr.indexOf(subMessage);

        if (start != -1) {
            // The colour runs from the sub-message to the end of the whole message, not just over
            // the sub-message. For example, a match at index 10 in a 20-character message colours
            // characters 10 to 19.
            message.setSpan(new ForegroundColorSpan(0xff567895), start, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        hintText.setText(message);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener, the click is still tracked before returning.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Each registered id maps to exactly one listener method, and any other id falls to
        // default.
        switch (v.getId()) {
            case R.id.fragment_main_header_hint_id:
                listener.onHintClick();
                break;
            case R.id.fragment_main_header_search_bar_id:
                listener.onSearchClick();
                break;
            case R.id.fragment_main_header_tip_close_id:
                listener.onTipClick();
                break;
            case R.id.view_home_red_badge_id:
                listener.onBadgeClick();
                break;
            case R.id.component_main_header_count_badge_id:
                listener.onCountBadgeClick();
                break;
            case R.id.component_main_header_first_status:
                listener.onFirstStatusClick();
                break;
            case R.id.component_main_header_first_status_sub:
                listener.onFirstSubClick();
                break;
            case R.id.component_main_header_second_status:
                listener.onSecondStatusClick();
                break;
            case R.id.component_main_header_second_status_sub:
                listener.onSecondSubClick();
                break;
            case R.id.component_main_header_third_status:
                listener.onThirdStatusClick();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnViewClickListener {

        void onBadgeClick();

        void onCountBadgeClick();

        void onFirstStatusClick();

        void onFirstSubClick();

        void onHintClick();

        void onSearchClick();

        void onSecondStatusClick();

        void onSecondSubClick();

        void onThirdStatusClick();

        void onTipClick();
    }
}
