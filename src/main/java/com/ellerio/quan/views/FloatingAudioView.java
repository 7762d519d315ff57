/*
 * A floating audio controller that sits on the left or right edge and switches between a playing,
 * paused or tucked-up look, or is hidden entirely. A single Status2 value drives the whole view.
 * setStatus sets the visibility of the avatar, the buttons and the tuckup strips, then notifies
 * the status listener. The width getters turn that status into pixel widths built from the shared
 * dp-based constants. Clicks and the first touch on a tuckup strip go to an OnActionListener, and
 * after the first layout with real sizes the width left over beyond the controller is stored as
 * shadowExtendWidth.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 悬浮的音频控制View, 可以贴在左边或右边并收起.
 */
public class FloatingAudioView extends FrameLayout {
    /**
     * FloatingAudioView的7个状态:
     * 1. "close" -> 关闭状态, 整个悬浮框被隐藏;
     * 2. "left/right" -> 贴在左边/右边;
     * 3. "play/pause/tuckup" -> 播放/暂停/收起.
     */
    public enum Status2 {
        /**
         * Each mValue is the integer the status attribute carries in XML; close (0) is on neither
         * side, so every isX helper below returns false for it.
         */
        close(0x0), leftPlay(0x1), leftPause(0x2), leftTuckup(0x3), rightPlay(0x4), rightPause(0x5), rightTuckup(0x6);

        public final int mValue;

        Status2(int value) {
            this.mValue = value;
        }

        /**
         * Linear search over all constants; any value not listed, such as 7 or -1, gives null,
         * which callers must map to a real status themselves.
         */
        public static Status2 getStatusByValue(int value) {
            for (Status2 status: Status2.values()) {
                if (status.mValue == value) {
                    return status;
                }
            }
            return null;
        }

        /**
         * Like the helpers after it, this takes a nullable status and answers false for null, so
         * getStatus() can be tested without a separate null check.
         */
        public static boolean isPlay(Status2 status) {
            if (status == null) {
                return false;
            }
            return status == leftPlay || status == rightPlay;
        }

        public static boolean isPause(Status2 status) {
            if (status == null) {
                return false;
            }
            return status == leftPause || status == rightPause;
        }

        public static boolean isTuckup(Status2 status) {
            if (status == null) {
                return false;
            }
            return status == leftTuckup || status == rightTuckup;
        }

        public static boolean isLeft(Status2 status) {
            if (status == null) {
                return false;
            }
            return status == leftPlay || status == leftPause || status == leftTuckup;
        }

        public static boolean isRight(Status2 status) {
            if (status == null) {
                return false;
            }
            return status == rightPlay || status == rightPause || status == rightTuckup;
        }
    }

    /**
     * 用于FloatingAudioView状态变化的监听器.
     */
    public interface OnStatusChangedListener {
        /**
         * 在 {@link FloatingAudioView} 的状态发生变化的时候回调.
         *
         * @param audioView 相应的 {@link FloatingAudioView}.
         * @param status    变化之后的状态.
         */
        void onStatusChanged(FloatingAudioView audioView, FloatingAudioView.Status2 status);
    }

    /**
     * 用于FloatingAudioView被点击时候的监听器.
     */
    public interface OnActionListener {
        /**
         * 头像被点击的时候回调.
         */
        void onAvatarClick(FloatingAudioView audioView);

        /**
         * 关闭按钮被点击的时候回调.
         */
        void onCloseClick(FloatingAudioView audioView);

        /**
         * pauseButton 被点击的时候回调.
         */
        void onRightTuckupClick(FloatingAudioView audioView);

        /**
         * playButton 被点击的时候回调.
         */
        void onLeftTuckupClick(FloatingAudioView audioView);

        /**
         * 左右收起部分被按下的时候回调.
         */
        void onTouchTuckup(FloatingAudioView audioView);
    }

    /**
     * controllerLayout 布局完成之后的监听器.
     */
    public interface OnLayoutReadyListener {
        void onLayoutReady(FloatingAudioView audioView);
    }

    /**
     * 各种默认尺寸(px): 可以在多个实例之间共享.
     */
    public static final float
            // 边缘的margin
            edgeMargin = DensityUtils.dpToPxInt(App.getInstance(), 5),
    // 收缩宽度
    tuckupWidth = DensityUtils.dpToPxInt(App.getInstance(), 15 + 25),
    // 播放展开宽度
    playExtendWidth = DensityUtils.dpToPxInt(App.getInstance(), 21 + 20),
    // 暂停展开宽度
    pauseExtendWidth = DensityUtils.dpToPxInt(App.getInstance(), 21 + 27),
    // 播放状态的区域宽度
    playZoneWidth = DensityUtils.dpToPxInt(App.getInstance(), 45),
            // 暂停状态的区域宽度
    pauseZoneWidth = DensityUtils.dpToPxInt(App.getInstance(), 51);

    // 当前FloatingAudioView的状态
    private Status2 status = Status2.leftPause;
    // 布局完成后, view本身宽度比 controllerLayout 宽度多出来的尺寸
    private float shadowExtendWidth;

    /**
     * Child views found in the inflated layout during init; the listeners and visibility updates
     * dereference them, so the layout must contain every id looked up there.
     */
    private View controllerLayout;
    private SimpleDraweeView avatarView;
    private View pauseButton, playButton;
    private View closeButton;
    private View leftTuckupView;
    private View rightTuckupView;

    /**
     * Each slot holds at most one listener; setting another replaces it, and null switches that
     * callback off.
     */
    private OnStatusChangedListener statusListener;
    private OnActionListener actionListener;
    private FloatingAudioView.OnLayoutReadyListener layoutListener;

    public FloatingAudioView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public FloatingAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FloatingAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads an optional starting status from XML, inflates the controller into this view, wires
     * the click and touch listeners, applies the starting status, then waits for the first real
     * layout to measure the shadow margin.
     */
    private void init(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FloatingAudioView);
            // Index 0 is read with -1 as default, so a missing attribute keeps the leftPause field
            // default; an unknown value yields null, which is replaced below.
            int statusValue = a.getInt(0, -1);
            if (statusValue >= 0) {
                status = FloatingAudioView.Status2.getStatusByValue(statusValue);
            }
            a.recycle();
        }
        inflate(context, R.layout.view_floating_audio, this);
        controllerLayout = findViewById(R.id.view_floating_audio_controller_layout);
        avatarView = findViewById(R.id.view_floating_audio_avatar);
        pauseButton = findViewById(R.id.view_floating_audio_pause_button);
        playButton = findViewById(R.id.view_floating_audio_play_button);
        closeButton = findViewById(R.id.view_floating_audio_close_button);
        leftTuckupView = findViewById(R.id.view_floating_audio_left_tuckup);
        rightTuckupView = findViewById(R.id.view_floating_audio_right_tuckup);
        // One listener instance serves all four buttons and tells them apart by identity in
        // onClick.
        OnClickListenerImpl clickListener = new FloatingAudioView.OnClickListenerImpl();
        avatarView.setOnClickListener(clickListener);
        pauseButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        // 左右tuckup部分对于touch的检测
        ControllerTouchListener touchListener = new FloatingAudioView.ControllerTouchListener();
        leftTuckupView.setOnTouchListener(touchListener);
        rightTuckupView.setOnTouchListener(touchListener);
        // Clearing the field first makes setStatus run the visibility pass for the configured
        // status (leftPause when none). No listener is registered yet, so nothing is notified.
        Status2 initialStatus = status != null ? status : Status2.leftPause;
        status = null;
        setStatus(initialStatus);
        // 等待首次有效布局完成, 计算多出来的宽度
        controllerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Early layout passes can report zero sizes; they are skipped and the listener
                // stays registered until both this view and the controller have real sizes.
                if (getWidth() <= 0 || getHeight() <= 0
                        || controllerLayout.getWidth() <= 0 || controllerLayout.getHeight() <= 0) {
                    return;
                }
                // Removing it after the first valid pass means shadowExtendWidth is computed once
                // and later size changes do not update it; before that pass it is 0.
                controllerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 计算额外多出来的宽度
                shadowExtendWidth = getWidth() - controllerLayout.getWidth();
                // The layout-ready listener must be set before this first valid layout to be
                // called at all, since the callback never runs again.
                if (layoutListener != null) {
                    layoutListener.onLayoutReady(FloatingAudioView.this);
                }
            }
        });
    }

    /**
     * 根据状态更新各个view的可见性.
     */
    private void updateViewVisibility(Status2 status, Status2 oldStatus) {
        // While closed, children keep the visibility the previous status gave them; the next
        // visible status resets each one.
        if (status == Status2.close) {
            ViewUtils.setVisibilityIfChanged(this, GONE);
            // close状态下只隐藏自身, 不更新其他view
        } else {
            // For example, rightTuckup shows the pause button, close button and right strip and
            // hides the avatar and play button, while leftTuckup shows only the avatar, pause
            // button and left strip.
            ViewUtils.setVisibilityIfChanged(this, VISIBLE);
            // 头像对于右侧隐藏是不显示的
            ViewUtils.setVisibilityIfChanged(avatarView, status == Status2.rightTuckup ? GONE : VISIBLE);
            // 非 "play" 状态的时候显示
            ViewUtils.setVisibilityIfChanged(pauseButton, !Status2.isPlay(status) ? VISIBLE : GONE);
            // 当且仅当 "play" 状态的时候显示
            ViewUtils.setVisibilityIfChanged(playButton, Status2.isPlay(status) ? VISIBLE : GONE);
            // 当前面为 "pause" 或者 "右移" 状态的时候, 显示关闭按钮
            ViewUtils.setVisibilityIfChanged(closeButton, (Status2.isPause(status) || status == Status2.rightTuckup) ? VISIBLE : GONE);
            // 左边收起部分只对左边收起状态显示
            ViewUtils.setVisibilityIfChanged(leftTuckupView, status == Status2.leftTuckup ? VISIBLE : GONE);
            // 右边收起部分只对右边收起状态显示
            ViewUtils.setVisibilityIfChanged(rightTuckupView, status == Status2.rightTuckup ? VISIBLE : GONE);
        }
    }

    /**
     * 返回当前状态下 controller 内容的宽度 + {@link #getShadowExtendWidth()}.
     * 注意: 区别于 {@link #getControllerLayoutWidth}.
     */
    public float getControllerAndShadowExtendWidth() {
        // Adds fixed dp-derived widths for the current status to the measured shadow margin;
        // leftPause gives shadow + 41dp + 48dp + 51dp, about 140dp of controller, and close
        // matches no case, so only the shadow width is returned.
        float result = shadowExtendWidth;
        switch (status) {
            case leftPlay:
            case rightPlay:
                result += playExtendWidth + playZoneWidth;
                break;
            case leftPause:
            case rightPause:
                result += playExtendWidth + pauseExtendWidth + pauseZoneWidth;
                break;
            case leftTuckup:
                result += playExtendWidth + pauseExtendWidth + tuckupWidth;
                break;
            case rightTuckup:
                result += tuckupWidth + pauseExtendWidth + pauseZoneWidth;
                break;
        }
        return result;
    }

    /**
     * 返回 Controller+Shadow 当前高度, 即 view 本身的高度.
     */
    public float getControllerAndShadowExtendHeight() {
        return getHeight();
    }

    /**
     * 设置 {@link #controllerLayout} 的宽度.
     */
    public void setControllerLayoutWidth(int width) {
        // Does nothing if the controller has no layout params yet; otherwise the new width takes
        // effect on the next layout pass.
        ViewGroup.LayoutParams params = controllerLayout.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = width;
        controllerLayout.setLayoutParams(params);
    }

    /**
     * Expected controller width for the current status from the constants alone, shadow removed
     * and truncated to int, unlike getCurrentControllerLayoutWidth, which reports the measured
     * width.
     */
    public int getControllerLayoutWidth() {
        return (int) (getControllerAndShadowExtendWidth() - shadowExtendWidth);
    }

    /**
     * 返回 controllerLayout 当前实际的宽度.
     */
    public int getCurrentControllerLayoutWidth() {
        return controllerLayout.getWidth();
    }

    public float getShadowExtendWidth() {
        return shadowExtendWidth;
    }

    public FloatingAudioView.Status2 getStatus() {
        return status;
    }

    /**
     * The equality check runs before null is mapped to leftPause, so passing null while already in
     * leftPause still reruns the visibility pass and notifies the listener.
     */
    public void setStatus(FloatingAudioView.Status2 status) {
        Status2 oldStatus = this.status;
        // 状态没有变化的时候不重复刷新UI.
        if (oldStatus == status) {
            return;
        }
        if (status == null) {
            status = FloatingAudioView.Status2.leftPause;
        }
        // 在保存新状态之前更新各view的可见性.
        updateViewVisibility(status, oldStatus);
        this.status = status;
        // Runs synchronously after the field is stored, so getStatus() inside the callback already
        // returns the new status.
        if (statusListener != null) {
            statusListener.onStatusChanged(this, this.status);
        }
    }

    /**
     * Keeps the play, pause or tuckup kind and changes only the side, e.g. rightPause with left
     * true becomes leftPause; in close no branch matches and nothing changes.
     */
    public void setStatusDirection(boolean left) {
        if (Status2.isPlay(status)) {
            setStatus(left ? Status2.leftPlay : Status2.rightPlay);
        } else if (Status2.isPause(status)) {
            setStatus(left ? Status2.leftPause : Status2.rightPause);
        } else if (Status2.isTuckup(status)) {
            setStatus(left ? Status2.leftTuckup : Status2.rightTuckup);
        }
    }

    public void setAvatarUri(String uri) {
        avatarView.setImageURI(uri);
    }

    public void setOnActionListener(FloatingAudioView.OnActionListener listener) {
        actionListener = listener;
    }

    public void setOnGlobalLayoutListener(FloatingAudioView.OnLayoutReadyListener listener) {
        layoutListener = listener;
    }

    public void setOnStatusChangedListener(FloatingAudioView.OnStatusChangedListener listener) {
        statusListener = listener;
    }

    /**
     * Avatar, pause, play and close map to onAvatarClick, onRightTuckupClick, onLeftTuckupClick
     * and onCloseClick; the analytics tracker is told of the click whether or not a listener is
     * set.
     */
    private class OnClickListenerImpl implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (actionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (view == avatarView) {
                actionListener.onAvatarClick(FloatingAudioView.this);
            } else if (view == pauseButton) {
                actionListener.onRightTuckupClick(FloatingAudioView.this);
            } else if (view == playButton) {
                actionListener.onLeftTuckupClick(FloatingAudioView.this);
            } else if (view == closeButton) {
                actionListener.onCloseClick(FloatingAudioView.this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private class ControllerTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the down event of a touch on a tuckup strip is reported; returning false leaves
            // the event unconsumed so the strip's own touch handling still runs.
            if (actionListener == null || event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            if (v == leftTuckupView || v == rightTuckupView) {
                actionListener.onTouchTuckup(FloatingAudioView.this);
            }
            return false;
        }
    }
}
