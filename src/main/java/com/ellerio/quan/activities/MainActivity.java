/*
 * Hosts the app's four-tab main screen. It is a pager that cannot be swiped, holding the groups,
 * dynamics, discover and me fragments, with tab buttons, red-dot badges and daily popups. onCreate
 * sends the user to the start screen when not logged in, or to WeChat binding when needed.
 * Otherwise it builds the pager before the tabs, because initTabs reads the pager's current item,
 * and then hands itself to a presenter that drives launch steps through the MainView callbacks.
 * The pager adapter records live fragments in a shared list, where null means not created or
 * already destroyed. Each resume schedules daily prompts two seconds later.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.BackgroundSyncModule;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.ReadingLabelBean;
import com.ellerio.quan.data.UnpaidOrder;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data2.InAppNotification;
import com.ellerio.quan.fragments.main.DiscoverFragment;
import com.ellerio.quan.fragments.main.DynamicsTabFragment;
import com.ellerio.quan.fragments.main.MeFragment;
import com.ellerio.quan.fragments.main.groups.GroupsFragment;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.ClockWriteNotifyRequest;
import com.ellerio.quan.network.apireq.request.GetUpgradableGroupsRequest;
import com.ellerio.quan.receiver.CallStateReceiver;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.PowerViewPager;

import dagger.hilt.android.AndroidEntryPoint;

import app.group.MainViewPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import analytics.DiscoverClickEvent;
import analytics.EventTracker;
import analytics.NotificationEntry;

import database.DatabaseHolder;

import app.image.MainView;
import wechat.RefreshableTab;
import app.image.ScrollToTopable;

import app.dialog.GroupUpgradePopup;

import org.joda.time.DateTime;

import app.manager.ApkUpgradeManager;
import app.manager.SettingManager;

import app.draft.PaymentDraftManager;

import app.database.dao.ReadingCountDao;

import app.checkin3.FeeType;
import app.checkin3.ListFilter;

import api.ApiResult;

import app.push.PushManager;

import app.share.WeChatShare;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements MainView {
    /**
     * Also passed to BindWeChatActivity.start as the caller name.
     */
    public static final String TAG = "MainActivity";

    /**
     * These values are pager indices and also indices into tabViews and fragments, so the tabIds
     * order in initTabs and the switch in MainPagerAdapter.getItem must follow them.
     */
    public static final int POSITION_GROUPS = 0;
    public static final int POSITION_DYNAMICS = 1;
    public static final int POSITION_DISCOVER = 2;
    public static final int POSITION_ME = 3;

    /**
     * Filled by Hilt injection and used only by getTodayReadCount.
     */
    @Inject
    ReadingCountDao readingCountDao;

    /**
     * Registered in onCreate and unregistered in onDestroy. registerCallStateReceiver unregisters
     * any earlier instance first, so at most one stays registered from here.
     */
    private CallStateReceiver callStateReceiver;

    private TextView dynamicsRedDotText;
    private View dynamicsRedDot;
    private View meTabRedDot;
    /**
     * Indexed by tab position. initTabs fills it and onPageSelected reads every slot, so all four
     * slots must be set before a page change fires.
     */
    private final TextView[] tabViews = new TextView[4];
    /**
     * initViewPager seeds it with four nulls. The adapter sets a slot in instantiateItem and
     * clears it in destroyItem, so every reader must handle null.
     */
    private final List<Fragment> fragments = new ArrayList<>(4);
    /**
     * Set in onCreate and cleared in onDestroy. onBackPressed checks it for null because it does
     * not exist after an early finish in onCreate.
     */
    private MainViewPresenter launchFlowController;
    /**
     * Holds the previous selection so onPageSelected can skip repeats. setRedDotVisibility reads
     * it to refuse showing badges while the dynamics tab is open.
     */
    private int currentPosition = POSITION_GROUPS;

    private PopupWindow tipsPopup;
    private PowerViewPager viewPager;
    private AlertDialogPlus userAgreementDialog;
    /**
     * Only affects the status bar colour while the groups tab is selected.
     */
    private boolean groupTabGreyBackground = false;

    /**
     * Last pager scroll state. Values 1 and 2 are ViewPager's dragging and settling states, during
     * which onTabClick ignores taps.
     */
    private int scrollState;
    /**
     * Null until showTodayReadDialog first computes it, then cached for the life of this activity
     * instance.
     */
    private Boolean hasManagerGroup;

    /**
     * Passes the Joda local-midnight bounds of today and tomorrow to the DAO, so the sum follows
     * the device time zone.
     */
    private int getTodayReadCount() {
        DateTime startOfToday = DateTime.now().withTimeAtStartOfDay();
        DateTime startOfTomorrow = startOfToday.plusDays(1);
        return readingCountDao.sumReadingCount(startOfToday, startOfTomorrow);
    }

    /**
     * Shows the reading-data popup only when every gate passes in order: not already showing, user
     * manages or partners no group, today's count above 2000, local hour 16 or later, not shown
     * earlier the same day, and under the weekly limit. Each failed gate returns without side
     * effects.
     */
    private void showTodayReadDialog() {
        if (currentPopupType() == PopupDialogActivity.PopupType.READING_DATA) {
            Logger2.info(TAG, "handleTodayReadData: currentShowingPopupDialogType is READ_DATA, 已在显示，忽略。");
            return;
        }
        if (hasManagerGroup == null) {
            // Uses the cached simple group list and the session user id, so the answer reflects
            // whatever the list holds at first call.
            hasManagerGroup = GroupUtils.hasManagerOrPartnerGroup(SimpleGroupListManager.getInstance().getAll(), Session.INSTANCE.getUserId());
        }
        if (hasManagerGroup) {
            Logger2.info(TAG, "handleTodayReadData: current user hasManagerOrPartnerGroup，忽略。");
            return;
        }
        int todayReadCount = getTodayReadCount();
        Logger2.info(TAG, "handleTodayReadData: todayReadCount = " + todayReadCount);
        // A count of exactly 2000 returns here; 2001 continues.
        if (todayReadCount <= 2000) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentTime);

        int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY is 0 to 23 in local time, so 15:59 returns and 16:00 continues.
        if (hour < 16) {
            Logger2.info(TAG, "handleTodayReadData: currentTime=" + DateUtils2.formatSlashDate(currentTime)
                    + "，时间不在 [21:00:00, 24:00:00] 范围内，忽略。");
            return;
        }

        final long lastShowTime = AppPrefs.getInstance().getLastReadDataCardTime();
        Calendar lastShowCalendar = Calendar.getInstance();
        // The same-day check needs both under 24 hours elapsed and an equal day of month. Example:
        // shown yesterday at 23:00 and now 17:00 is under 24 hours, but the day differs, so the
        // popup can show again.
        lastShowCalendar.setTimeInMillis(lastShowTime);
        // 一天内弹过，忽略。
        if (currentTime - lastShowTime < 86400000L
                && lastShowCalendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH)) {
            Logger2.info(TAG, "handleTodayReadData: currentTime=" + DateUtils2.formatSlashDate(currentTime)
                    + "lastShowTime=" + DateUtils2.formatSlashDate(lastShowTime)
                    + "，一天内弹过，忽略。");
            return;
        }
        // Example: showCount 4 with the last show in this week returns. With showCount 3 it
        // continues and is saved as 4 after a successful show.
        int showCount = AppPrefs.getInstance().getShowReadDataCount();
        if (DateUtils2.isSameWeek(lastShowTime) && showCount > 3) {
            Logger2.info(TAG, "handleTodayReadData: lastLastShowTime=，一周内弹过2次，忽略。");
            return;
        }
        // A last show outside the current week restarts the count, so a successful show stores 1.
        if (!DateUtils2.isSameWeek(lastShowTime)) {
            showCount = 0;
        }
        // Floors now to a UTC day boundary, then subtracts the raw zone offset (which excludes
        // daylight saving). In UTC+8 at 17:00 local, the floor is 00:00 UTC of the same date, and
        // minus 8 hours that equals local midnight.
        final long todayTime = currentTime / 86400000L * 86400000L - TimeZone.getDefault().getRawOffset();
        // Only the first returned row is used. An empty list leaves bean null, which picks the
        // message without a label.
        List<ReadingLabelBean> beans = DatabaseHolder.database.readingLabelDao().queryMostBean(todayTime);
        final ReadingLabelBean bean;
        if (beans.size() <= 0) {
            bean = null;
        } else {
            bean = beans.get(0);
        }
        String title = getString(R.string.mine_read_data_today_title);
        String content;
        // The label variant needs a row whose count is positive; a zero-count row falls back to
        // the plain message.
        if (bean != null && bean.getCount() > 0) {
            content = getString(R.string.mine_read_data_time_frequency_label, todayReadCount, bean.getLabel());
        } else {
            content = getString(R.string.mine_read_data_time_frequency, todayReadCount);
        }
        // The prefs are written only when showPopupDialog reports the popup was shown, so a
        // refused popup uses no daily or weekly slot.
        if (showPopupDialog(
                PopupDialogActivity.PopupType.READING_DATA, null, title,
                null, content, null, getString(R.string.action_view), true
        )) {
            AppPrefs.getInstance().setShowReadDataCount(showCount + 1);
            AppPrefs.getInstance().setLastShowReadDataCardTime(currentTime);
        }
    }

    /**
     * Runs at most once per calendar day once the server answers. The date is stored only after a
     * successful result, so a failed request is retried on the next resume.
     */
    private void showTodayGroupNotice() {
        if (DateUtils.isToday(AppPrefs.getInstance().getMainShowUpgradeGroup())) {
            return;
        }
        RequestBuilder<GetUpgradableGroupsRequest> builder = new GetUpgradableGroupsRequest.Builder(new GetUpgradableGroupsRequest.Listener() {
            @Override
            public void onResult(@NonNull ApiResult apiResult, GetUpgradableGroupsRequest.RespData data) {
                if (apiResult.isFailed()) {
                    return;
                }
                AppPrefs.getInstance().setMainShowUpgradeGroup(System.currentTimeMillis());
                // A successful but empty list still marks today as done. Only the first id is
                // tried, and nothing shows if that group is not in the local simple group list.
                if (data.getGroupIds().size() > 0) {
                    Group group = SimpleGroupListManager.getInstance().get(data.getGroupIds().get(0));
                    if (group == null) {
                        return;
                    }
                    GroupUpgradePopup tips = new GroupUpgradePopup(MainActivity.this, group);
                    tips.show();
                }
            }
        });
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * On Mondays and Fridays from 09:00, and only once per day, asks the server for write-clock
     * data and shows a reminder. Every other path, including a response with no groups, falls
     * through to showTodayReadDialog, so the reading popup is the fallback.
     */
    private void showClockInReminder() {

        // Captured once and final, so the callback builds its text for the day the request was
        // made.
        final int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek != Calendar.MONDAY && dayOfWeek != Calendar.FRIDAY) {
            showTodayReadDialog();
            return;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 9) {
            showTodayReadDialog();
            return;
        }
        if (DateUtils.isToday(AppPrefs.getInstance().getMainShowWriteClock())) {
            showTodayReadDialog();
            return;
        }
        RequestBuilder<ClockWriteNotifyRequest> builder = new ClockWriteNotifyRequest.ClockWriteNotifyBuilder(new ClockWriteNotifyRequest.ClockWriteNotifyListener() {
            @Override
            public void onResult(@NonNull ApiResult result, ClockWriteNotifyRequest.ClockWriteNotifyData data) {
                // do/while(false) lets the empty-data check break out to the fallback below. The
                // return after the popup attempt skips the fallback even when showPopupDialog
                // returns false.
                do {
                    if (data == null || data.getGroups() == null || data.getGroups().size() <= 0) {
                        break;
                    }
                    ClockWriteNotifyRequest.ClockItem item = data.getGroups().get(0);
                    // Only the first group is used. A positive this-week topic count picks the
                    // strings that include the count; otherwise the strings without it are used.
                    int todayWriteClockCount = item.getStatistics().getThisWeekTopicsCount();
                    String contents = "";
                    if (todayWriteClockCount > 0) {
                        if (dayOfWeek == Calendar.MONDAY) {
                            contents = getString(R.string.clock_remind_monday_has_clock, Session.INSTANCE.getUserName(), todayWriteClockCount);
                        } else if (dayOfWeek == Calendar.FRIDAY) {
                            contents = getString(R.string.clock_remind_sat_has_clock, Session.INSTANCE.getUserName(), todayWriteClockCount);
                        }
                    } else {
                        if (dayOfWeek == Calendar.MONDAY) {
                            contents = getString(R.string.clock_remind_monday_no_clock, Session.INSTANCE.getUserName());
                        } else if (dayOfWeek == Calendar.FRIDAY) {
                            contents = getString(R.string.clock_remind_sat_no_clock, Session.INSTANCE.getUserName());
                        }
                    }
                    // The group name and the localized write-clock label form the title. The clock
                    // item is passed as the tag, which onPopupAction uses to open that group.
                    String title = item.getName() + " · " + getString(R.string.write_clock);
                    if (showPopupDialog(
                            PopupDialogActivity.PopupType.WRITE_CLOCK, item, title,
                            item.getBackgroundUrl(), contents, null, getString(R.string.action_write_clock), true
                    )) {
                        // Stored only on a shown popup, so the once-per-day check at 241 lets a
                        // refused reminder try again on a later resume.
                        AppPrefs.getInstance().setMainShowWriteClock(System.currentTimeMillis());
                    }
                    return;
                } while (false);
                MainActivity.this.showTodayReadDialog();
            }
        });
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Element i of tabIds becomes the view for position i and is tagged with i, so this order must
     * match the POSITION constants. viewPager must already exist, which is why onCreate calls
     * initViewPager first.
     */
    private void initTabs() {
        int[] tabIds = new int[]{
                R.id.ll_group,
                R.id.ll_dynamics,
                R.id.ll_discover,
                R.id.ll_me
        };
        View.OnClickListener tabClick = this::onTabClick;
        for (int i = 0; i < 4; ++i) {
            TextView tv = findViewById(tabIds[i]);
            tv.setTag(i);
            tv.setOnClickListener(tabClick);
            tv.setActivated(viewPager.getCurrentItem() == i);
            tabViews[i] = tv;
        }

        dynamicsRedDot = findViewById(R.id.dynamics_red_dot);
        dynamicsRedDotText = findViewById(R.id.dynamics_red_dot_text);
        // Starts with both dynamics badges hidden without animation.
        showDynamicTabRedPoint(false, false, 0, false);

        meTabRedDot = findViewById(R.id.me_tab_red_dot);
        // The me-tab dot shows when upgrade info is pending, when the read-data dot has not been
        // shown yet, or when the one-time flag is unset. handlePageChange hides it and sets the
        // flag.
        if (ApkUpgradeManager.INSTANCE.getCurrentUpdateInfo() != null
                || !AppPrefs.getInstance().isReadDataDotShown()
                || !AppPrefs.getInstance().isOneTimeRedDot("ME_ONE_TIME_RED_DOT_4.49")) {
            ViewUtils.setVisibilityIfChanged(meTabRedDot, View.VISIBLE);
        }
    }

    /**
     * Seeds four null slots so that fragments.set in instantiateItem has an index to replace.
     */
    private void initViewPager() {
        for (int i = 0; i < 4; ++i) {
            fragments.add(null);
        }
        viewPager = findViewById(R.id.main_content_view);
        // Swiping is disabled, so pages change only through setCurrentItem from taps or the
        // presenter. An offscreen limit of 4 covers every other page, so created fragments are
        // normally kept.
        viewPager.setManualScrollable(false);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Marks only the selected tab as activated.
                for (int i = 0; i < 4; ++i) {
                    tabViews[i].setActivated(i == position);
                }
                int oldPos = currentPosition;
                currentPosition = position;
                // handlePageChange runs only for a real change. The old position is read before
                // currentPosition is overwritten.
                if (oldPos != position) {
                    MainActivity.this.handlePageChange(oldPos, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    @SensorsDataInstrumented
    private void onTabClick(View v) {
        Object tag = v.getTag();
        // The Integer tag confirms a tab view set up by initTabs. Taps during a drag or settle are
        // dropped.
        if (tag instanceof Integer && scrollState != 1 && scrollState != 2) {
            if (v == findViewById(R.id.ll_discover)) {
                EventTracker.trackDiscoverEvent(DiscoverClickEvent.DiscoverView_TabItem_Click, null, null, null, null, null);
            }
            int position = (Integer) tag;
            int oldPosition = viewPager.getCurrentItem();
            // A tap on the already selected tab does not switch pages. It asks that tab's fragment
            // to scroll to top and/or refresh if it supports those interfaces, and does nothing if
            // the slot is null.
            if (position != oldPosition) {
                //点击切换tab时不使用动画
                viewPager.setCurrentItem(position, false);
            } else {
                Fragment fragment = fragments.get(oldPosition);
                if (fragment instanceof ScrollToTopable) {
                    ((ScrollToTopable) fragment).smoothScrollToTop();
                }
                if (fragment instanceof RefreshableTab) {
                    ((RefreshableTab) fragment).refresh();
                }
            }
        }
        // The analytics click is recorded for every click, including those ignored above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called from a delayed post, so it may run after the activity began finishing; in that case
     * nothing is shown.
     */
    private void refreshDailyPrompts() {
        if (isFinishing()) {
            return;
        }
        showClockInReminder();
        showTodayGroupNotice();
    }

    @SensorsDataInstrumented
    private void onTipsClick(View v) {
        // Dismissing triggers onTipsDismissed, which clears the field so showTipsPopup can create
        // a new popup later.
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onTipsDismissed() {
        tipsPopup = null;
    }

    private void onUserAgreementDismissed(AlertDialogPlus dialog) {
        userAgreementDialog = null;
    }

    /**
     * Request code 1000 is the one onActivityResult matches to report the user's choice to the
     * presenter.
     */
    private void openUserAgreement(AlertDialogPlus dialog) {
        UserAgreementActivity.start(
                this, 1000, getString(R.string.user_agreement),
                new UserAgreementActivity.AgreementItem(
                        SettingManager.getInstance().getSettings().guidance_support.user_agreement_url,
                        getString(R.string.userAgreement)
                ),
                new UserAgreementActivity.AgreementItem(
                        SettingManager.getInstance().getSettings().guidance_support.privacy_policy_url,
                        getString(R.string.user_profile_privacy_policy)
                )
        );
    }

    /**
     * Returns true only after launching the bind screen, which makes onCreate finish. The per-user
     * flag is cleared before returning, so this user is sent there once until something sets the
     * flag again.
     */
    private boolean checkBindWeChat() {
        if (!WeChatShare.getInstance().isInstalled()) {
            //如果没有安装微信，则不强制绑定
            return false;
        }
        if (!CurrentUserUtils.needBindWeChat()) {
            return false;
        }
        if (!AppPrefs.getInstance().isAlertBindWx(Session.INSTANCE.getUserId())) {
            return false;
        }
        BindWeChatActivity.start(this, TAG);
        AppPrefs.getInstance().setAlertBindWx(Session.INSTANCE.getUserId(), false);
        return true;
    }

    /**
     * The status bar is updated first. Leaving dynamics hides its badges and marks its content
     * read. Entering or leaving the me tab hides its dot and stores the one-time flag. The
     * discover fragment's visibility is toggled on every change.
     */
    private void handlePageChange(int oldPosition, int newPosition) {
        updateStatusBarColor(newPosition);

        if (oldPosition == POSITION_DYNAMICS) {
            showRedDot(dynamicsRedDot, false, true);
            showRedDot(dynamicsRedDotText, false, true);
            Fragment fragment = fragments.get(POSITION_DYNAMICS);
            if (fragment != null) {
                fragment.setUserVisibleHint(false);
                if (fragment instanceof DynamicsTabFragment) {
                    ((DynamicsTabFragment) fragment).setAllRead();
                }
            }
        } else if (oldPosition == POSITION_ME) {
            ViewUtils.setVisibilityIfChanged(meTabRedDot, View.GONE);
            AppPrefs.getInstance().setOneTimeRedDot("ME_ONE_TIME_RED_DOT_4.49", true);
        }
        if (newPosition == POSITION_DISCOVER) {
            Fragment fragment = fragments.get(POSITION_DISCOVER);
            if (fragment != null && fragment instanceof DiscoverFragment) {
                ((DiscoverFragment) fragment).changeStatusBarColor();
                ((DiscoverFragment) fragment).setVisible(true);
            }
        } else {
            Fragment fragment = fragments.get(POSITION_DISCOVER);
            if (fragment != null && fragment instanceof DiscoverFragment) {
                ((DiscoverFragment) fragment).setVisible(false);
            }
        }

        if (newPosition == POSITION_DYNAMICS) {
            Fragment fragment = fragments.get(POSITION_DYNAMICS);
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
            // All-false, zero-count arguments take the hide branch of showDynamicTabRedPoint, with
            // animation.
            showDynamicTabRedPoint(false, false, 0, true);
        } else if (newPosition == POSITION_ME) {
            ViewUtils.setVisibilityIfChanged(meTabRedDot, View.GONE);
            AppPrefs.getInstance().setOneTimeRedDot("ME_ONE_TIME_RED_DOT_4.49", true);
        }
    }

    /**
     * Any error in registering is logged and swallowed so onCreate continues. The action string is
     * the phone state change broadcast.
     */
    private void registerCallStateReceiver() {
        try {
            if (callStateReceiver != null) {
                unregisterReceiver(callStateReceiver);
            }
            callStateReceiver = new CallStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PHONE_STATE");
            registerReceiver(callStateReceiver, filter);
            Logger2.info(TAG, "registerCustomReceiver: BroadcastReceiver: mCallStateReceiver: " + callStateReceiver);
        } catch (Throwable e) {
            Logger2.error(TAG, e);
        }
    }

    /**
     * A stored 0 means unset, so the first entry time is written once and never replaced here.
     */
    private void initFirstLaunchTime() {
        if (AppPrefs.getInstance().getFirstTimeEnteredMain() == 0) {
            AppPrefs.getInstance().setFirstTimeEnteredMain(DateUtils2.now());
        }
    }

    /**
     * Offsets the popup left so a point about 71.8% across it sits over the anchor's centre.
     * Example: with w 687 px and an anchor 360 px wide, 687 × 0.71834064 ≈ 493.50; minus 180
     * (integer half of the width) gives 313.50, which casts to 313, so offX is -313.
     */
    private void showTipsPopup(View anchor) {
        if (tipsPopup != null && tipsPopup.isShowing()) {
            return;
        }
        int w = DensityUtils.dpToPxInt(this, 229);
        int h = DensityUtils.dpToPxInt(this, 67);
        int offX = -(int) (w * 0.71834064F - anchor.getWidth() / 2);
        int padding = DensityUtils.dpToPxInt(this, 6);
        int offY = padding;
        View view = View.inflate(this, R.layout.group_discover_popup_tips, null);
        view.setOnClickListener(this::onTipsClick);
        // Focusable and touchable outside with a transparent background, so a touch outside
        // dismisses it. Dismissal nulls the field through onTipsDismissed.
        tipsPopup = new PopupWindow(view, w, h);
        tipsPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        tipsPopup.setOutsideTouchable(true);
        tipsPopup.setFocusable(true);
        tipsPopup.setOnDismissListener(this::onTipsDismissed);
        tipsPopup.showAsDropDown(anchor, offX, offY);
    }

    /**
     * Nulls the field after unregistering, so a second call does nothing. Errors are logged and
     * swallowed.
     */
    private void unregisterCallStateReceiver() {
        try {
            if (callStateReceiver != null) {
                unregisterReceiver(callStateReceiver);
                Logger2.info(TAG, "unregisterCustomReceiver: BroadcastReceiver: mCallStateReceiver: " + callStateReceiver);
                callStateReceiver = null;
            }
        } catch (Throwable e) {
            Logger2.error(TAG, e);
        }
    }

    private void initLaunchFlow() {
        launchFlowController = MainViewPresenter.create();
    }

    private void showRedDot(View redDot, boolean show, boolean animated) {
        setRedDotVisibility(redDot, show, animated, 0);
    }

    /**
     * Shows are refused while the dynamics tab is selected. Showing an already visible plain dot,
     * or hiding one that is not visible, returns early. A TextView badge still passes when
     * visible, so its count can be shown again.
     */
    private void setRedDotVisibility(View redDot, boolean show, boolean animated, final long unReadCount) {
        if (show && currentPosition == POSITION_DYNAMICS) {
            return;
        }
        final int visibility = redDot.getVisibility();
        if ((show && visibility == View.VISIBLE && !(redDot instanceof TextView))
                || (!show && visibility != View.VISIBLE)) {
            return;
        }
        if (!animated) {
            // A previous fade may leave alpha partial, so a show without animation restores full
            // opacity before becoming visible.
            if (show && redDot.getAlpha() != 1) {
                redDot.setAlpha(1);
            }
            ViewUtils.setVisibilityIfChanged(redDot, show ? View.VISIBLE : View.GONE);
        } else {
            if (show) {
                ViewAnimations.fadeIn(redDot, 200);
            } else {
                ViewAnimations.fadeOut(redDot, 200);
            }
        }
    }

    /**
     * Public so other code can switch the groups-tab colour. The colour is reapplied at once for
     * the current page.
     */
    public void setGroupTabShowGreyBackground(boolean showGreyBackground) {
        groupTabGreyBackground = showGreyBackground;
        updateStatusBarColor(currentPosition);
    }

    private void updateStatusBarColor(int position) {
        // The grey colour applies only with the flag set and the groups page selected; every other
        // case uses the main background colour.
        int colorId = groupTabGreyBackground && position == POSITION_GROUPS ? R.color.status_bar_avatar_background_color : R.color.main_bk;
        setStatusBarColorResource(colorId);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean shouldObserveAudio() {
        return true;
    }

    /**
     * Dispatches on popup type. Each instanceof check makes sure the tag has the type that branch
     * needs. READING_DATA ignores the tag, and unknown types do nothing beyond the base class.
     */
    @Override
    protected void onPopupAction(@Nullable PopupDialogActivity.PopupType type, @Nullable Object tag) {
        super.onPopupAction(type, tag);
        if (type == PopupDialogActivity.PopupType.UNPAID_ORDER_MEMBERSHIP_FEE && tag instanceof UnpaidOrder) {
            UnpaidOrder order = (UnpaidOrder) tag;
            GroupPreviewActivity.startForUnpaidOrder(this, order.getGroupId(), order.getOrderNo());
            EventTracker.trackUnpaidOrderJoinClick(order.getGroupId(), FeeType.MEMBERSHIP_FEE);
        } else if (type == PopupDialogActivity.PopupType.UNPAID_ORDER_RENEWAL_FEE && tag instanceof UnpaidOrder) {
            UnpaidOrder order = (UnpaidOrder) tag;
            GroupMemberRenewalActivity.start(this, FullGroupManager.INSTANCE.getFullGroup(order.getGroupId()), null);
            EventTracker.trackUnpaidOrderJoinClick(order.getGroupId(), FeeType.RENEWAL_FEE);
        } else if (type == PopupDialogActivity.PopupType.WEEKLY_DIGESTS && tag instanceof InAppNotification) {
            String url = ((InAppNotification) tag).getUrl();
            // An empty or null url opens nothing.
            if (!TextUtils.isEmpty(url)) {
                TBSX5BrowserActivity.start(MainActivity.this, url);
            }
        } else if (type == PopupDialogActivity.PopupType.DIGESTED_TOPIC && tag instanceof InAppNotification) {
            long topicId = ((InAppNotification) tag).getTopicId();
            // A topic id of 0 or below opens nothing.
            if (topicId > 0) {
                TopicActivity.TopicParam param = new TopicActivity.TopicParam(topicId);
                param.setShareAllowed(true);
                param.setInviteFlow(true);
                TopicActivity.start(MainActivity.this, param);
            }
        } else if (type == PopupDialogActivity.PopupType.READING_DATA) {
            ReadingCountActivity.Companion.launch(this, NotificationEntry.AppNotification);
        } else if (type == PopupDialogActivity.PopupType.WRITE_CLOCK && tag instanceof ClockWriteNotifyRequest.ClockItem) {
            ClockWriteNotifyRequest.ClockItem item = (ClockWriteNotifyRequest.ClockItem) tag;
            GroupActivity.start(this, item.getGroupId());
        }
    }

    @Override
    public boolean hasUnread(boolean refresh) {
        Fragment fragment = fragments.get(POSITION_DYNAMICS);
        if (fragment instanceof DynamicsTabFragment) {
            return ((DynamicsTabFragment) fragment).hasUnread(refresh);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            boolean agree = resultCode == Activity.RESULT_OK && UserAgreementActivity.getResultForIsAgree(data);
            if (agree) {
                launchFlowController.acknowledgeUserAgreement();
            } else {
                launchFlowController.enableLogging();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (launchFlowController != null) {
            launchFlowController.hideContent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The login check runs before the WeChat-binding check, and both finish before any layout
        // is set. Views are built before attachView, because presenter callbacks touch the pager,
        // tabs and badges.
        super.onCreate(savedInstanceState);
        if (!Session.INSTANCE.isLogined()) {
            Logger2.warn(TAG, "user not login!");
            StartActivity.Companion.start(this);
            finish();
            return;
        }
        if (checkBindWeChat()) {
            finish();
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.main_bk);
        ViewUtils.setStatusBarColor(this, getResources().getColor(R.color.main_bk));

        setContentView(R.layout.activity_main);
        initLaunchFlow();
        initViewPager();
        initTabs();
        initFirstLaunchTime();
        launchFlowController.attachView(this);
        PushManager.INSTANCE.onMainActivityCreate(this);
        // 在子线程初始化 FullGroupManager
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        FullGroupManager.INSTANCE.init();
                    }
                }
        ).start();
        registerCallStateReceiver();
    }

    @Override
    protected void onDestroy() {
        unregisterCallStateReceiver();
        if (launchFlowController != null) {
            launchFlowController.detachView();
            launchFlowController = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (currentPosition == POSITION_DYNAMICS) {
            showDynamicTabRedPoint(false, false, 0, true);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SettingManager.getInstance().getSettings().isLoadedSucceed()) {
            EventTracker.trackAppEnterForeground();
        }
        PaymentDraftManager.INSTANCE.checkPaidDraft2();
        PushManager.INSTANCE.onMainActivityResume(this);
        // The prompts run 2000 ms after each resume, so they may repeat on later resumes; their
        // per-day checks limit how often they actually show.
        MainHandler.postDelayed(this::refreshDailyPrompts, 2000);
        BackgroundSyncModule.syncRecentList(ListFilter.NEW, null);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void hideView() {
        moveTaskToBack(true);
    }

    @Override
    public void switchToGroupTab() {
        viewPager.setCurrentItem(POSITION_GROUPS);
    }

    @Override
    public void showDiscoverTips() {
        View discoverTab = findViewById(R.id.ll_discover);
        if (discoverTab.getWidth() == 0 || discoverTab.getHeight() == 0) {
            discoverTab.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (discoverTab.getWidth() > 0 && discoverTab.getHeight() > 0) {
                                discoverTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                showTipsPopup(discoverTab);
                            }
                        }
                    }
            );
        } else {
            showTipsPopup(discoverTab);
        }
    }

    @Override
    public void showDynamicTabRedPoint(boolean needShow, boolean force, long count, boolean animate) {
        if (!needShow && !force && count == 0) {
            showRedDot(dynamicsRedDot, false, animate);
            showRedDot(dynamicsRedDotText, false, animate);
        } else if (count > 0) {
            showRedDot(dynamicsRedDot, false, false);
            dynamicsRedDotText.setText(count > 99 ? "99+" : "" + count);
            setRedDotVisibility(dynamicsRedDotText, true, animate, count);
        } else if ((needShow || force) && dynamicsRedDotText.getVisibility() == View.VISIBLE) {
            return;
        } else {
            showRedDot(dynamicsRedDot, needShow, animate);
        }
    }

    @Override
    public boolean showInAppNotification(InAppNotification notification) {
        Logger2.info(TAG, "showInAppNotification: " + notification);
        if (notification.getType() == InAppNotification.Type.DIGESTED_TOPIC) {
            String title = notification.getTitle();
            String msg = notification.getText();
            return showPopupDialog(
                    PopupDialogActivity.PopupType.DIGESTED_TOPIC, notification, title, null, msg, null,
                    getString(R.string.action_view_details), true
            );
        } else if (notification.getType() == InAppNotification.Type.WEEKLY_DIGESTS) {
            String title = notification.getTitle();
            String msg = notification.getText();
            String url = notification.getBackgroundUrl();
            return showPopupDialog(
                    PopupDialogActivity.PopupType.WEEKLY_DIGESTS, notification, title, url, msg, null,
                    getString(R.string.action_view), true
            );
        }
        return false;
    }

    @Override
    public void showUnpaidOrderDialog(UnpaidOrder unpaidOrder) {
        String title = getString(R.string.unpaid_order_title);
        String groupUrl = unpaidOrder.getGroupBackground();
        String msg = unpaidOrder.getGroupName();
        Long groupId = unpaidOrder.getGroupId();
        FeeType type = unpaidOrder.getType();
        if (type == FeeType.MEMBERSHIP_FEE) {
            String actionText = getString(R.string.go_pay);
            String desc = getString(R.string.close_pay_tips);
            showPopupDialog(
                    PopupDialogActivity.PopupType.UNPAID_ORDER_MEMBERSHIP_FEE, unpaidOrder, title, groupUrl, msg, desc, actionText, true);
            EventTracker.trackUnpaidOrderVisit(groupId, FeeType.MEMBERSHIP_FEE);
        } else if (type == FeeType.RENEWAL_FEE) {
            String desc = StringResUtils.getString(R.string.renewal_tips);
            long increasedTopicsCount = unpaidOrder.getIncreasedTopicsCount();
            // Ten or more added topics replaces the default renewal text, and a discount below 100
            // replaces either text. Example: 85 gives "8.5"; 100 or more keeps the earlier text.
            if (increasedTopicsCount >= 10L) {
                desc = StringResUtils.getFormattedString(R.string.renewal_add_topics_tips, increasedTopicsCount);
            }
            // Null when the full group is not loaded yet, in which case the discount text is
            // skipped.
            Group fullGroup = FullGroupManager.INSTANCE.getFullGroup(groupId);
            if (fullGroup != null) {
                long renewalDiscountPercentage = fullGroup.getPolicies().getRenewalDiscountPercentage();
                boolean isHasDiscount = renewalDiscountPercentage < 100;
                if (isHasDiscount) {
                    desc = StringResUtils.getFormattedString(
                            R.string.renewal_discount_tips, String.format("%.1f", renewalDiscountPercentage / 10f));
                }
            }
            String actionText = getString(R.string.renewal_pay_tips);
            showPopupDialog(
                    PopupDialogActivity.PopupType.UNPAID_ORDER_RENEWAL_FEE, unpaidOrder, title, groupUrl, msg, desc, actionText, true);
            EventTracker.trackUnpaidOrderVisit(groupId, FeeType.RENEWAL_FEE);
        }
    }

    @Override
    public void showUserAgreementUpdateDialog() {
        if (userAgreementDialog != null) {
            return;
        }
        userAgreementDialog = new AlertDialogPlus(this);
        userAgreementDialog.setMessage(R.string.user_agreement_update_tips);
        userAgreementDialog.setPositiveButton(R.string.ok, this::openUserAgreement);
        userAgreementDialog.setDismissListener(this::onUserAgreementDismissed);
        userAgreementDialog.setCancelable(false);
        userAgreementDialog.show();
    }

    @Override
    public void showMeTabRedPoint(boolean forceShow) {
        ViewUtils.setVisibilityIfChanged(meTabRedDot,
                (forceShow || !AppPrefs.getInstance().isOneTimeRedDot("ME_ONE_TIME_RED_DOT_4.49"))
                        && viewPager.getCurrentItem() != POSITION_ME ? View.VISIBLE : View.GONE);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
     * position. instantiateItem also returns restored fragments, so the fragments list is filled
     * there rather than in getItem.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // These case labels must match the POSITION constants used by the tabs and by
            // handlePageChange.
            switch (position) {
                case MainActivity.POSITION_GROUPS:
                    return GroupsFragment.newInstance();
                case MainActivity.POSITION_DYNAMICS:
                    return DynamicsTabFragment.Companion.create(MainActivity.this);
                case MainActivity.POSITION_DISCOVER:
                    return DiscoverFragment.newInstance();
                case MainActivity.POSITION_ME:
                    return MeFragment.newInstance();
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the slot after destruction so readers do not reach a destroyed fragment.
            fragments.set(position, null);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
