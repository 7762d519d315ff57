/*
 * After a topic is published, this base activity decides whether to offer sharing it, then shows a
 * share popup or opens the long-image generator. The inner listener receives
 * DraftStatusChangeEvent and runs shouldShowSharePopup. That method filters the topic, throttles
 * using counts from the share-popup table, records a popup row and posts a delayed action. In the
 * check-in list, check-in topics instead fetch the check-in through CheckinStatusCallback. The
 * delayed actions check again that the activity is resumed and not finishing before showing
 * anything.
 */
package com.ellerio.quan.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.TalkTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.TopicCheckin;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.database.model.ShowSharePopupPO;
import com.ellerio.quan.draft2.Draft;
import com.ellerio.quan.draft2.TopicDraft2;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetCheckinRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.MainHandler;

import analytics.ContentView;
import analytics.EventTracker;

import app.database.dao.SharePopupDao;

import database.DatabaseHolder;

import app.draft.DraftStatusChangeEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Instant;

public abstract class ShareTopicPopupActivity extends PopupDialogActivity {
    /**
     * It is registered with the default EventBus in onCreate and unregistered in onDestroy, so it
     * only receives events during that span.
     */
    private final ShareTopicEventListener eventListener = new ShareTopicEventListener();
    /**
     * Holds the last topic passed to showPopupShareTopic, and is assigned even when that topic is
     * null.
     */
    private Topic topic;
    private String logTag = "ShareTopicPopupActivity";

    /**
     * This runs after a delay, so the activity may have paused or finished in the meantime, and
     * then nothing opens.
     */
    private void openLongImageIfResumed(Topic topic) {
        if (isFinishing()) {
            return;
        }
        if (lifecycleState != LifecycleState.resume) {
            return;
        }
        LongImageGeneratorNGActivity.launch(this, new LongImageGeneratorNGActivity.Param(topic, ContentView.CreatedTopic));
    }

    private void showPopupIfResumed(Topic topic) {
        if (isFinishing()) {
            return;
        }
        if (lifecycleState != LifecycleState.resume) {
            return;
        }
        showPopupShareTopic(topic);
    }

    /**
     * The callback keeps this activity and the day count typed in the draft, and the request is
     * sent tagged with this activity.
     */
    private void requestCheckinAndShow(final Topic topic, Long checkinId, final Long checkinDays, final Group group) {
        final CheckinStatusCallback checkinStatusCallback = new CheckinStatusCallback(this, checkinDays, checkinId, topic, group);
        GetCheckinRequest request = new GetCheckinRequest.Builder(topic.getGroupId(), checkinId, checkinStatusCallback).build();
        RequestTagHandler.instance.sendRequest(this, request);
    }

    private void openLongImageForSharing(Topic topic) {
        LongImageGeneratorNGActivity.launch(this, new LongImageGeneratorNGActivity.Param(topic, ContentView.TopicSharingCard));
        EventTracker.trackTopicSharingCardClick(topic);
    }

    /**
     * The row stamped now is inserted before scheduling, so later throttle counts include this
     * popup. GroupActivity opens the long image after 1 s, and every other subclass shows the
     * popup after 2 s.
     */
    private void recordPopupAndSchedule(Topic topic) {
        SharePopupDao dao = DatabaseHolder.database.getSharePopupDao();
        dao.insertPopup(new ShowSharePopupPO(DateTime.now(), topic.getGroupId()));
        if (this.getClass() != GroupActivity.class) {
            postShowPopup(topic);
        } else {
            postOpenLongImage(topic);
        }
    }

    /**
     * Returns true once it has scheduled a popup, long image or check-in fetch, which marks the
     * event handled. Returns false when it did nothing.
     */
    private boolean shouldShowSharePopup(final Topic topic, Boolean showOnTimeline, final Long checkinDays) {
        // A topic that has a process status or a modify time set is never offered.
        if (topic.getProcessStatus() != null) {
            return false;
        }

        if (topic.getModifyTime() != null) {
            return false;
        }

        // The group must be known to FullGroupManager, or nothing is offered.
        Group fullGroup = FullGroupManager.INSTANCE.getFullGroup(topic.getGroupId());
        if (fullGroup == null) {
            return false;
        }

        // A Q&A topic qualifies only once it is answered and has an answer.
        if (topic instanceof QATopic) {
            QATopic qaTopic = (QATopic) topic;
            if (!qaTopic.isAnswered() || qaTopic.getAnswer() == null) {
                return false;
            }
        }

        boolean isCheckinTopics = this.getClass() == CheckinTopicsActivity.class;
        boolean isTalkTopicContainsCheckin = true;
        if (!(topic instanceof TalkTopic) || ((TalkTopic) topic).getCheckin() == null) {
            isTalkTopicContainsCheckin = false;
        }
        // In the check-in list, a check-in topic leads to the check-in progress instead of the share popup.
        if (isCheckinTopics && isTalkTopicContainsCheckin) {
            TalkTopic talkTopic = (TalkTopic) topic;
            final TopicCheckin checkinObj = talkTopic.getCheckin();
            final Long checkinId = checkinObj != null ? checkinObj.getCheckinId() : null;
            // The fetch is posted after 1 s and true is returned at once, before the result is
            // known. The lifecycle, timeline, text and frequency checks below do not apply on this
            // path.
            if (checkinId == null) {
                return false;
            }
            MainHandler.postDelayed(() -> requestCheckinAndShow(topic, checkinId, checkinDays, fullGroup), 1000L);
            return true;
        }

        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return false;
        }

        // A null flag counts as allowed, and only an explicit false stops here.
        if (showOnTimeline != null && !showOnTimeline) {
            return false;
        }

        if (!fullGroup.allowShareTopic()) {
            return false;
        }

        // StringUtils.length treats null as 0, so a topic with no text or fewer than 100
        // characters is never offered.
        if (org.apache.commons.lang3.StringUtils.length(topic.getContentText()) < 100) {
            return false;
        }

        // days is the group's age in whole days. For example, a group created 200 days ago gives
        // 200, which is past the 180-day limit for trial groups.
        final Instant build = Instant.ofEpochMilli(fullGroup.getCreateTime());
        final DateTime now = new DateTime();
        final int gw = now.getWeekOfWeekyear();
        final int days = Days.daysBetween(build, now).getDays();
        final DateTime startOfToday = now.withTimeAtStartOfDay();
        final DateTime afterOneDay = startOfToday.plusDays(1);
        final SharePopupDao dao = DatabaseHolder.database.getSharePopupDao();
        // The today window runs from midnight to the next midnight. The three-day window starts at
        // midnight two days ago, so it covers today and the two previous calendar days.
        final int popupInTodayCount = dao.countBetween(startOfToday, afterOneDay, fullGroup.getId());
        final int popupsInThreeDays = dao.countBetween(afterOneDay.minusDays(3), afterOneDay, fullGroup.getId());
        ShowSharePopupPO lastPopupPo = dao.findLatestByGroupId(fullGroup.getId());
        // With no earlier popup, a time of epoch 0 is used, whose week and weekyear never match
        // the current ones.
        if (lastPopupPo == null) {
            lastPopupPo = new ShowSharePopupPO(new DateTime(0), fullGroup.getId());
        }
        final int lastPopupWeek = lastPopupPo.getPopupTime().getWeekOfWeekyear();
        // Trial groups under 180 days old get up to three popups per calendar day.
        if (fullGroup.isTrialed()) {
            if (days >= 6 * 30) {
                return false;
            }
            if (popupInTodayCount >= 3) {
                return false;
            }
            recordPopupAndSchedule(topic);
            return true;
        } else {
            // Popup frequency depends on the group's age and size.
            final boolean isPopupedInLast24Hours = popupInTodayCount > 0;
            final boolean isPopupedInLast3Days = popupsInThreeDays > 0;
            // Both the week number and the weekyear are compared, so the same week number in
            // another year does not match.
            final boolean isChosenInThisWeek = lastPopupWeek == gw && lastPopupPo.getPopupTime().getWeekyear() == now.getWeekyear();
            // A non-trial group gets at most one popup per calendar day.
            if (isPopupedInLast24Hours) {
                return false;
            }
            if (days < 3 * 30 && isPopupedInLast24Hours) {
                return false;
            }
            if (days >= 9 * 30 && days < 15 * 30 && isPopupedInLast24Hours) {
                return false;
            }
            if (days >= 3 * 30 && days < 9 * 30 && isPopupedInLast24Hours) {
                return false;
            }
            // For groups 450 or more days old, those under 5000 members need three popup-free
            // days, and larger ones get one popup per calendar week. For example, a popup on
            // Monday blocks another on Friday of that week.
            if (days >= 15 * 30) {
                if (fullGroup.getMembersCount() < 5000 && isPopupedInLast3Days) {
                    return false;
                }
                if (fullGroup.getMembersCount() >= 5000 && isChosenInThisWeek) {
                    return false;
                }
            }
            recordPopupAndSchedule(topic);
            return true;
        }
    }


    @Override
    protected void onPopupAction(@androidx.annotation.Nullable PopupType popupType, @androidx.annotation.Nullable Object args) {
        // The popup's action carries the Topic given to showPopupDialog, and any other argument is
        // ignored.
        if (args instanceof Topic) {
            openLongImageForSharing(((Topic) args));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(eventListener);
        // Only CheckinTopicsActivity replays a sticky event posted before it was created, so a
        // publish that finished before this screen opened is still processed.
        DraftStatusChangeEvent stickyEvent = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(DraftStatusChangeEvent.class);
        if (stickyEvent != null && this.getClass() == CheckinTopicsActivity.class) {
            eventListener.onCreateTopicSuccessEvent(stickyEvent);
        }
    }

    @Override
    protected void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(eventListener);
        super.onDestroy();
    }

    public void showPopupShareTopic(Topic topic) {
        this.topic = topic;
        if (this.topic == null) {
            return;
        }
        String title = getString(R.string.popup_coverage_share_topic_your_topic);
        String backgroundImage = null;
        if (!CollectionUtils.isEmptyOrNull(this.topic.getContentImages())) {
            backgroundImage = this.topic.getContentImages().get(0).getLesserUrl();
        } else if (!CollectionUtils.isEmptyOrNull(this.topic.getContentFiles())) {
            backgroundImage = "res://" + getPackageName() + '/' + R.drawable.default_share_image;
        }
        String description = RichTextCodec.resolveText(topic.getContentText(), topic.getGroupId());
        // Rich text is resolved against the topic's group, and empty text falls back to a stock
        // string.
        description = TextUtils.isEmpty(description) ? getString(R.string.popup_coverage_share_topic_your_topic_null_text) : description;
        String footer = topic.getGroupName();
        String button = getString(R.string.btn_share);
        showPopupDialog(PopupType.TOPIC_SHARE, this.topic, title, backgroundImage, description, footer, button, true);
    }

    public class ShareTopicEventListener {
        @org.greenrobot.eventbus.Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
        public void onCreateTopicSuccessEvent(DraftStatusChangeEvent event) {
            Draft draft = event.getDraft();
            TopicDraft2 topicDraft = draft instanceof TopicDraft2 ? (TopicDraft2) draft : null;
            if (topicDraft == null) {
                return;
            }
            // An event already handled is skipped. Afterwards, handled is set to whether this
            // activity acted, so subscribers that run later can skip it.
            if (event.getHandled()) {
                return;
            }
            if (topicDraft.getStatus().getStatusType() != Draft.StatusType.PUBLISH_SUCCEED) {
                return;
            }
            TopicDraft2.SucceedResponse object = (TopicDraft2.SucceedResponse) topicDraft.getStatus().getPublishSucceedResp();
            if (object == null) {
                return;
            }
            // An explicit false ends here, while null goes on and is treated as allowed.
            if (Boolean.FALSE.equals(object.getShowOnTimeline())) {
                return;
            }
            // The draft's checked-in day count is passed along for CheckinStatusCallback's
            // completion test.
            boolean shouldShow = ShareTopicPopupActivity.this.shouldShowSharePopup(object.getTopic(), object.getShowOnTimeline(), topicDraft.getTopicContent().getTalkOrCreate().getCheckinedDays());
            event.setHandled(shouldShow);
        }
    }

    private void postOpenLongImage(Topic topic) {
        MainHandler.postDelayed(() -> {
            openLongImageIfResumed(topic);
        }, 1000L);
    }

    /**
     * The popup is shown after a 2 s delay, and the runnable checks the activity's state again
     * when it fires.
     */
    private void postShowPopup(Topic topic) {
        MainHandler.postDelayed(() -> {
            showPopupIfResumed(topic);
        }, 2000L);
    }

}
