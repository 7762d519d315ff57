/*
 * Renders a row of group action buttons (question, publish, essence) with an essence counter and a
 * bottom divider, and decides which one-off guide to anchor on a button. Every button tap goes to
 * a single ActionListener. The layout is inflated and its views are bound through ButterKnife in
 * initView, and clicks and the publish long-press arrive through the generated binding.
 * updateForGroup picks at most one guide from RemindStore timestamps and counts. A one-shot layout
 * listener on the chosen button then posts a GuideLocationEvent on the default EventBus once that
 * button has a screen position.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.events.GuideLocationEvent;
import com.ellerio.quan.model.AccountManager;
import com.ellerio.quan.model.Group2;
import com.ellerio.quan.model.helpers.GroupDisplayUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.RemindStore;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class GroupActionView extends FrameLayout {
    /**
     * Receives the button callbacks and may stay null; then clicks are only tracked and
     * long-presses are not consumed.
     */
    private ActionListener actionListener;

    @BindView(R.id.v_question)
    View mQuestionButton;
    @BindView(R.id.v_publish)
    View mPublishButton;
    @BindView(R.id.v_essence)
    View mEssenceButton;
    @BindView(R.id.tv_essence_count)
    TextView mEssenceCountTextView;
    @BindView(R.id.v_bottom_divider)
    View mBottomDividerView;

    public GroupActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setQuestionButtonVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(mQuestionButton, visible ? VISIBLE : GONE);
    }

    public void setPublishButtonVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(mPublishButton, visible ? VISIBLE : GONE);
    }

    /**
     * Prefixes the count with a space and caps it: 42 gives " 42", 1500 gives " 999+", and zero or
     * a negative count clears the label.
     */
    public void setEssenceCount(long count) {
        String text = "";
        if (count > 0) {
            if (count > 999) {
                text = " 999+";
            } else {
                text = " " + String.valueOf(count);
            }
        }

        mEssenceCountTextView.setText(text);
    }

    @OnLongClick(R.id.v_publish)
    public boolean publishTask(View view) {
        // Returning false reports the long-press as not consumed when no listener is set.
        if (actionListener == null) {
            return false;
        } else {
            actionListener.onPublishLongClick();
            return true;
        }
    }

    @OnClick({R.id.v_question, R.id.v_publish, R.id.v_essence})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every path ends in exactly one trackViewOnClick call, so the analytics event is recorded
        // even when no listener is set.
        if (actionListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        } else {
            // One handler serves all three buttons, so the view id selects the callback; any other
            // id just falls through to tracking.
            int viewId = view.getId();
            if (viewId == R.id.v_question) {
                actionListener.onQuestionClick();
            } else if (viewId == R.id.v_publish) {
                actionListener.onPublishClick();
            } else if (viewId == R.id.v_essence) {
                actionListener.onEssenceClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 按条件在发布或提问按钮上显示引导
     */
    public void updateForGroup(Group2 group) {
        // Inactive groups get no guide at all.
        if (group.isInactive()) {
            return;
        }

        long userId = AccountManager.getInstance().getUserId();
        long currentTime = TimeUtils.now();

        // Owners first get the top publish guide if RemindStore has not marked it shown and
        // TimeUtils.daysBetween reports more than 7 days since its stored time; posting it ends
        // the method.
        if (GroupDisplayUtils.isOwner(group, userId)) {
            // 群主的发布引导, 显示间隔是一周
            boolean hadRead = RemindStore.getInstance().isPublishTopGuideShown(userId);
            boolean needDisplay = TimeUtils.daysBetween(
                    RemindStore.getInstance().getPublishTopGuideTime(userId), currentTime) > 7;

            if (!hadRead && needDisplay) {
                postPublishGuideTop();
                return;
            }
        }

        boolean isOwner = GroupDisplayUtils.isOwner(group, userId);

        // Owners who did not qualify above, and masters, never get the bottom publish or question
        // guide.
        if (isOwner || GroupDisplayUtils.isMaster(group, AccountManager.getInstance().getUserId())) {
            return;
        }

        long configTime = RemindStore.getInstance().getLastGuideTime(userId);
        // Other members see at most one of these guides per 7-day window, measured from
        // getLastGuideTime.
        if (TimeUtils.daysBetween(configTime, currentTime) <= 7) {
            return;
        }

        // Alternates the two guides by their shown counts, with publish winning ties: counts 2 and
        // 2 show the publish guide, while 3 and 2 show the question guide.
        if (RemindStore.getInstance().getPublishGuideShownCount(userId)
                <= RemindStore.getInstance().getQuestionGuideShownCount(userId)) {
            postPublishGuideBottom();
        } else {
            postQuestionGuide();
        }
    }

    public void setShowBottomDivider(boolean show) {
        ViewUtils.setVisibilityIfChanged(mBottomDividerView, show ? VISIBLE : GONE);
    }

    public void setOnActionClickListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * Posts the top publish guide, tagged type 4, anchored to the publish button; the work waits
     * for a layout callback so the screen coordinates reflect a finished layout.
     */
    private void postPublishGuideTop() {
        // 先拿到view的位置信息
        findViewById(R.id.v_publish).addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // A (0,0) position is treated as not yet placed; the listener stays attached and
                // tries again on the next layout pass.
                if (location[0] == 0 && location[1] == 0) {
                    // 这个时候view还不可见, 等一下
                    return;
                }
                // 向上偏移 8dp
                location[1] = location[1] - DensityUtils.dpToPxInt(getContext(), 8f);
                // 成功拿到位置信息, 把位置广播出去
                GuideLocationEvent event = new GuideLocationEvent();
                event.location = location;
                event.type = 4;
                // Size comes from the new layout bounds and location is the shifted on-screen
                // origin, so receivers get the button's rectangle raised by 8dp.
                event.width = right - left;
                event.height = bottom - top;
                EventBus.getDefault().post(event);

                // 不再监听了
                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Same flow as postPublishGuideTop on the publish button, but the event is tagged type 2 for
     * the bottom variant.
     */
    private void postPublishGuideBottom() {
        // 先拿到view的位置信息
        findViewById(R.id.v_publish).addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                if (location[0] == 0 && location[1] == 0) {
                    // 这个时候view还不可见, 等一下
                    return;
                }
                // 向上偏移 8dp
                location[1] = location[1] - DensityUtils.dpToPxInt(getContext(), 8f);
                // 成功拿到位置信息, 把位置广播出去
                GuideLocationEvent event = new GuideLocationEvent();
                event.location = location;
                event.type = 2;
                event.width = right - left;
                event.height = bottom - top;
                EventBus.getDefault().post(event);

                // 不再监听了
                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Same flow anchored on the question button, with the event tagged type 3.
     */
    private void postQuestionGuide() {
        // 先拿到view的位置信息
        findViewById(R.id.v_question).addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                if (location[0] == 0 && location[1] == 0) {
                    // 这个时候view还不可见, 等一下
                    return;
                }
                // 向上偏移 8dp
                location[1] = location[1] - DensityUtils.dpToPxInt(getContext(), 8f);
                // 成功拿到位置信息, 把位置广播出去
                GuideLocationEvent event = new GuideLocationEvent();
                event.location = location;
                event.type = 3;
                event.width = right - left;
                event.height = bottom - top;
                EventBus.getDefault().post(event);

                // 不再监听了
                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflation must come before ButterKnife.bind, which finds the bound fields among the
        // inflated children; the divider call after it needs those fields to be set.
        inflate(context, R.layout.subview_group_action, this);
        ButterKnife.bind(this, this);

        // The bottom divider starts hidden; callers opt in with setShowBottomDivider(true).
        setShowBottomDivider(false);
    }


    /**
     * Callbacks a host implements to react to the buttons; each click method fires only for its
     * own button id.
     */
    public interface ActionListener {
        void onQuestionClick();

        void onPublishClick();

        void onPublishLongClick();

        void onEssenceClick();
    }
}
