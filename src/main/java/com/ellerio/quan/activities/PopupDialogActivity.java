/*
 * A base activity that shows one top banner popup at a time over its own window, ranked by
 * PopupType priority. showPopupDialog fills a single reused ShareTopicPopupView and attaches it to
 * the decor root if needed. It then slides the popup down, tints the status bar and can schedule a
 * 30-second auto-hide. A popup with lower priority than the one showing is refused, while equal or
 * higher priority replaces it in place. popupType and popupData record what is showing:
 * dismissPopup clears them at once but removes the view only when its exit animation ends.
 * Subclasses override onPopupAction to react to the primary button.
 */
package com.ellerio.quan.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import analytics.EventTracker;

import com.ellerio.quan.R;
import com.ellerio.quan.data.manager.CoverBackgroundManager;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.views.ShareTopicPopupView;

import java.util.UUID;

import anim.AnimationEndListener;

/**
 * 所有会弹出”分享“，”查看报告“这弹窗的Activity都继承这个类。
 */

public abstract class PopupDialogActivity extends BaseActivity {

    /**
     * Created on the first show with that call's type, then reused for every later popup.
     */
    private ShareTopicPopupView popupView;

    /**
     * A random id for the latest show. A pending auto-hide acts only if its token still matches,
     * so it cannot close a popup shown after it.
     */
    private String currentToken;
    private PopupType popupType;
    private Object popupData;

    private ViewGroup findContentRoot() {
        // Climbs two parents above the content frame, so the popup sits outside the activity's own
        // layout.
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content).getParent().getParent();
    }

    private void dismissPopup(boolean withAnim, boolean animLong) {
        // Cleared before any animation, so a new show right after a dismiss is not blocked by
        // priority while the old view animates out.
        popupType = null;
        popupData = null;
        if (popupView == null) {
            return;
        }

        // If the view is already detached there is nothing to animate, but the state above has
        // still been cleared.
        if (popupView.getParent() == null) {
            return;
        }

        if (withAnim) {
            // Slides up by one full height of the view, the reverse of the show animation.
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
            // Only onDismiss asks for 300 ms; hidePopupDialog passes false and gets 150 ms.
            translateAnimation.setDuration(animLong ? 300 : 150);
            translateAnimation.setInterpolator(new FastOutLinearInInterpolator());
            translateAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isFinishing()) {
                        return;
                    }

                    ViewGroup contentRoot = findContentRoot();
                    if (contentRoot != null) {
                        contentRoot.removeView(popupView);
                    }

                    // Restores the status bar tint that showPopupDialog darkened.
                    setStatusBarColorResource(R.color.color_FBFBFC);
                }
            });
            popupView.clearAnimation();
            popupView.startAnimation(translateAnimation);
        } else {
            // Button-driven dismissals fade out over 100 ms instead of sliding.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(100);
            alphaAnimation.setInterpolator(new FastOutLinearInInterpolator());
            alphaAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isFinishing()) {
                        return;
                    }

                    ViewGroup contentRoot = findContentRoot();
                    if (contentRoot != null) {
                        contentRoot.removeView(popupView);
                    }

                    setStatusBarColorResource(R.color.color_FBFBFC);
                }
            });
            popupView.clearAnimation();
            popupView.startAnimation(alphaAnimation);
        }
    }

    /**
     * 获取当前正在显示的弹窗的类型。
     *
     * @return 当前正在显示的弹窗类型。如果正在显示的弹窗类型为null，则说明当前没有在弹窗。
     */
    @Nullable
    protected PopupType currentPopupType() {
        return popupType;
    }

    /**
     * 当前正在显示的弹窗，它的按钮被点击了。
     *
     * @param popupType 当前正在显示的弹窗的类型。
     * @param data      当前弹窗带来的数据。
     */
    protected void onPopupAction(@NonNull PopupType popupType, @Nullable Object data) {

    }

    //用来处理自动隐藏这种事件的
    private void onAutoHideTimeout(String token) {
        if (isFinishing()) {
            return;
        }

        // For example, after show A (token a) and then show B (token b), A's timer fires with a,
        // does not match b, and B stays visible.
        if (token.equals(currentToken)) {
            hidePopupDialog(true);
        }
    }

    /**
     * 显示弹窗。
     * 如果之前有弹窗正在显示，但是通过这个方法要显示的新弹窗的优先级更高，则用新的弹窗取代旧的弹窗。
     *
     * @param popupType  弹窗的类型。
     * @param data       所带的数据。
     * @param title      标题。
     * @param icon       图标地址。
     * @param content    内容。
     * @param subContent 描述文字。
     * @param buttonText 按钮文字。
     * @param autoHide   是否自动隐藏。
     * @return 是否成功弹出了弹窗。
     */
    public boolean showPopupDialog(@NonNull PopupType popupType, @Nullable Object data, @Nullable String title, @Nullable String icon,
                                   @Nullable CharSequence content,
                                   @Nullable String subContent, @Nullable String buttonText, boolean autoHide) {
        //如果之前有弹窗正在显示，但是通过这个方法要显示的新弹窗的优先级更低，则不显示新的弹窗。
        if (this.popupType != null) {
            // For example, with WEEKLY_DIGESTS (60) showing, a TOPIC_SHARE (2) request is refused
            // because 2 < 60. A request with equal priority replaces the current popup.
            if (popupType.mPriorityValue < this.popupType.mPriorityValue) {
                Logger2.log("PopupDialogActivity", "showPopupDialog: popupDialogType(" + popupType + ") < currentShowing(" + this.popupType + "), ignore this show.");
                return false;//不显示就是失败了。
            }
        }

        this.popupType = popupType;
        this.popupData = data;

        //显示了弹窗后，生成一个新的token，这样用于隐藏这个弹窗用的延迟任务就能判断当前这个弹窗是不是自己负责的那个了。
        String token = currentToken = UUID.randomUUID().toString();

        if (popupView == null) {
            // The constructor receives only the first type. Later types reuse this view and change
            // only its texts and icon.
            popupView = new ShareTopicPopupView(this, popupType);
            popupView.setOnActionListener(new PopupActionHandler());
        }

        popupView.resetTranslation();

        if (popupView.getParent() == null) {//获取ContentRoot，把ShareTopicPopupView添加到这个根布局下
            ViewGroup contentRoot = findContentRoot();
            // Without a root to attach to, the popup cannot be shown.
            if (contentRoot == null) {
                return false;
            }
            contentRoot.addView(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        String iconUrl = icon;
        // A non-empty icon key is resolved through CoverBackgroundManager to a URI string; null or
        // empty passes through unchanged.
        if (!TextUtils.isEmpty(icon)) {
            iconUrl = CoverBackgroundManager.getInstance().get(icon).getUri().toString();
        }
        popupView.setTitle(title);
        popupView.setIcon(iconUrl);
        popupView.setContent(content, subContent);
        popupView.setButtonText(buttonText);

        // Slides in from one full height above its resting place over 350 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(350);
        translateAnimation.setInterpolator(new LinearOutSlowInInterpolator());
        popupView.clearAnimation();
        popupView.startAnimation(translateAnimation);

        // Darkens the status bar while the popup shows. Both exit animations restore color_FBFBFC.
        setStatusBarColorResource(R.color.color_20000000);

        if (autoHide) {
            // The lambda captures this show's local token rather than the field, so after a later
            // show the timer does nothing.
            MainHandler.postDelayed(() -> {
                onAutoHideTimeout(token);
            }, 30000);
        }

        // 分析专用
        if (this.popupType == PopupType.WEEKLY_DIGESTS) {
            EventTracker.trackNotificationShow("WeeklyDigests");
        } else if (this.popupType == PopupType.DIGESTED_TOPIC) {
            EventTracker.trackNotificationShow("DigestedTopic");
        } else if (this.popupType == PopupType.READING_DATA) {
            EventTracker.trackNotificationShow("ReadingData");
        } else if (this.popupType == PopupType.WRITE_CLOCK) {
            EventTracker.trackNotificationShow("CreationPlans");
        } else if(this.popupType == PopupType.ACADEMY){
            EventTracker.trackNotificationShow("GetupGradeStatus");
        }

        return true;
    }

    /**
     * 隐藏弹窗。
     *
     * @param withAnim 是否有动画。
     */
    public void hidePopupDialog(boolean withAnim) {
        dismissPopup(withAnim, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A higher mPriorityValue wins. For example, UNPAID_ORDER_MEMBERSHIP_FEE (80) can replace any
     * other type.
     */
    public enum PopupType {
        UNPAID_ORDER_MEMBERSHIP_FEE(80),
        UNPAID_ORDER_RENEWAL_FEE(70),
        WEEKLY_DIGESTS(60),
        WRITE_CLOCK(55),
        ACADEMY(9),
        DIGESTED_TOPIC(4),
        READING_DATA(3),
        TOPIC_SHARE(2),
        OTHER(1);

        public final int mPriorityValue;

        PopupType(int priority) {
            this.mPriorityValue = priority;
        }

        @Override
        public String toString() {
            // Gives text such as ACADEMY(9), as seen in the refusal log line.
            return name() + "(" + mPriorityValue + ")";
        }
    }

    /**
     * 弹窗操作的回调。
     */
    private class PopupActionHandler implements ShareTopicPopupView.ShareTopicActionListener {
        @Override
        public void onPrimaryAction(ShareTopicPopupView v) {

            if (PopupDialogActivity.this.popupType == PopupType.WEEKLY_DIGESTS) {
                EventTracker.trackNotificationClick("WeeklyDigests");
            } else if (PopupDialogActivity.this.popupType == PopupType.DIGESTED_TOPIC) {
                EventTracker.trackNotificationClick("DigestedTopic");
            } else if (PopupDialogActivity.this.popupType == PopupType.READING_DATA) {
                EventTracker.trackNotificationClick("ReadingData");
            } else if (PopupDialogActivity.this.popupType == PopupType.WRITE_CLOCK) {
                EventTracker.trackNotificationClick("CreationPlans");
            } else if(PopupDialogActivity.this.popupType == PopupType.ACADEMY){
                EventTracker.trackNotificationClick("GetupGradeStatus");
            }

            // Falls back to OTHER so the subclass always receives a non-null type, as
            // onPopupAction declares.
            PopupType actionType = PopupDialogActivity.this.popupType;
            if (actionType == null) {
                actionType = PopupType.OTHER;
            }
            onPopupAction(actionType, PopupDialogActivity.this.popupData);
            // The action is reported before dismissing, because dismissPopup clears popupType and
            // popupData.
            dismissPopup(false, false);
        }

        @Override
        public void onSecondaryAction(ShareTopicPopupView v) {
            // The secondary button only fades the popup out and never reaches onPopupAction.
            dismissPopup(false, false);
        }

        @Override
        public void onDismiss(ShareTopicPopupView v) {
            // This is the only path using the long 300 ms slide-up exit.
            dismissPopup(true, true);
        }
    }
}
