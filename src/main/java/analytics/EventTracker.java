/*
 * Builds analytics events from screen and system actions and reports them to two back ends:
 * SensorsDataAPI receives the named event with its JSON properties, and MobclickAgent receives
 * mirror events as string maps. Most public track methods fill a fresh JSONObject and pass it to
 * sendEvent. sendEvent records an SATrackEvent mirror, converts unsupported values to strings,
 * tracks the event with SensorsDataAPI when enabled, and then mirrors it through trackEvent with
 * identifier fields masked. Grouped helpers for topics, topic shares, group shares, group previews
 * and renewals derive shared fields before reaching sendEvent, while initSensors starts the SDK
 * and resets its super properties. Exceptions raised inside the track bodies are caught and logged
 * through showDebugTip and not thrown to callers.
 */
package analytics;

import com.tencent.smtt.sdk.TbsReaderView;
import com.umeng.analytics.MobclickAgent;
import com.ellerio.quan.App;
import com.ellerio.quan.utils.UrlUtils;
import java.util.HashMap;
import java.util.Map;
import app.file2.FileTypes;
import app.manager.SettingManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.VersionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiConfig;
import app.push.PushManager;
import app.checkin3.ExpiryType;
import app.checkin3.FeeType;
import app.checkin3.GroupType;

/**
 * All members are static, so callers use it as a utility without creating an instance. The only
 * shared state is the day formatter below, plus whatever the SDKs and AppPrefs hold.
 */
@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public class EventTracker {

    // Shared formatter that produces yyyyMMdd day keys in the device's default time zone.
    // trackAppEnterForeground formats two timestamps with it and compares the strings to decide
    // whether both fall on the same local calendar day.
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");

    // 主题详情, 点击续期按钮
    public static void trackTopicRenewClick(Long groupId, Long topicId) {
        // This is the pattern most track methods below follow: build a fresh JSONObject, put each
        // field, and hand it to sendEvent. Under org.json put semantics, a null argument removes
        // the key, so a missing id is left out and never sent as null. Any exception is printed
        // and logged through showDebugTip, so a tracking failure never reaches the calling screen.
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            props.put("topic_id", topicId);

            sendEvent("TopicDetailsView_RenewButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 话题, 点击评论按钮
    public static void trackCommentClick(Long topicId, Long groupId, GroupType groupType) {
        JSONObject props = new JSONObject();
        try {
            props.put("topic_id", topicId);
            props.put("group_id", groupId);
            // groupType is converted to a string here only when present. Enum values that other
            // methods put without toString get the same conversion later in sanitizeProperties, so
            // either form sends the same text.
            props.put("group_type", groupType == null ? null : groupType.toString());
            sendEvent("TopicView_CommentButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 话题, 点击菜单按钮
    public static void trackMenuButtonClick(ContentView source, MenuButton button, Topic topic) {
        JSONObject props = new JSONObject();
        try {
            props.put("content_view", source == null ? null : source.toString());
            // button and topic are dereferenced without a null check. A null in either throws
            // inside the try, so the event is dropped after logging. source may be null and is
            // then simply left out.
            props.put("menu_button", button.toString());
            props.put("topic_id", topic.getId());
            props.put("group_id", topic.getGroupId());
            sendEvent("TopicView_MenuButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 话题, 点击分享
    public static void trackShare(ContentView source, Topic topic) {
        JSONObject props = new JSONObject();
        try {
            // Unlike trackMenuButtonClick, source is required here: a null source throws inside
            // the try, and no event is sent.
            props.put("content_view", source.toString());
            props.put("topic_id", topic.getId());
            props.put("group_id", topic.getGroupId());
            sendEvent("TopicView_ShareButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 笔记, 点击分享
    public static void trackNoteShare(long noteId, @Nullable ContentView source, @Nullable ShareDestination shareType) {
        JSONObject props = new JSONObject();
        try {
            props.put("content_view", source == null ? null : source.toString());
            // noteId is a primitive long, so note_id is always present, while the nullable source
            // and shareType drop their keys when absent.
            props.put("note_id", noteId);
            props.put("share_type", shareType == null ? null : shareType.toString());
            sendEvent("NoteView_ShareButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 试用社群提示, 点击分享社群按钮
    public static void trackTrialGroupShareClick(long groupId) {
        JSONObject props = new JSONObject();
        try {
            // groupId is a primitive here, so group_id is always sent, unlike the Long-based
            // methods where a null removes it.
            props.put("group_id", groupId);
            sendEvent("TrialedGroupTooltip_ShareGroupButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 弹窗类型
    public static void trackPopupWindowType(Long groupId, String popupWindowType) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            // This key is mixed-case, unlike the snake_case keys elsewhere. Renaming it sends a
            // different property name.
            props.put("PopupWindow_type", popupWindowType);
            sendEvent("popup_window_type", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 推广文案, 点击
    public static void trackPromotionalDocumentClick(Long groupId, String source) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            props.put("source", source);
            sendEvent("PromotionalDocument_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 试用社群工具, 点击申请按钮
    public static void trackTrialApplyClick(Long groupId, String source) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            props.put("source", source);
            sendEvent("TrialedGroupTool_ApplyButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // App 进入前台, 同一天只上报一次
    public static void trackAppEnterForeground() { // 用户进入前台
        // 是否启用
        boolean enable = isTrackingEnabled("App_EnterForeground");
        // 是否与上次上报在同一天
        boolean isSameDay;
        // The stored first-open time and the current time are both reduced to yyyyMMdd keys with
        // the shared formatter. Equal strings mean the last reported entry happened on today's
        // local date, whatever the hour.
        String lastOpenDay = dayFormat.format(new Date(AppPrefs.getInstance().getFirstOpenTimeOnToday()));
        String currentDay = dayFormat.format(new Date());
        isSameDay = lastOpenDay.equals(currentDay);
        // DEBUG 信息
        if (isDebugMode()) {
            showDebugTip("App_EnterForeground\n"
                    + "Enable: " + enable + "\n"
                    + "lastOpenDay: " + lastOpenDay + "\n"
                    + "currentDay: " + currentDay + "\n"
                    + "isSameDay: " + isSameDay);
        }

        // The SATrackEvent mirror is sent on every foreground entry, before the same-day check. On
        // repeat entries within one day it is therefore counted even though App_EnterForeground is
        // not sent.
        EventTracker.trackSaEvent("App_EnterForeground", enable);

        JSONObject props = new JSONObject();
        try {
            // This event does not go through sendEvent. It is sent straight to SensorsDataAPI
            // under a once-per-day rule, and trackSameDay takes the place of trackEvent as its
            // mirror.
            props.put("user_agent", ApiConfig.INSTANCE.getUserAgent());
            // 当前推送类型
            props.put("push_channel", PushManager.INSTANCE.getPushChannel());

            // Sanitizing before the send means every value reaching SensorsDataAPI is a string,
            // number, boolean, array or date.
            sanitizeProperties(props);

            // 当天首次进入前台才上报
            if (enable && !isSameDay) {
                SensorsDataAPI.sharedInstance().track("App_EnterForeground", props);
                AppPrefs.getInstance().setFirstOpenTimeOnToday(System.currentTimeMillis());
            }
            // The condition matches the send above apart from the enable flag, so the is_same_day
            // value reported by this mirror is always false.
            if (!isSameDay) {
                EventTracker.trackSameDay("App_EnterForeground", isSameDay, enable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 未支付订单, 点击加入按钮
    public static void trackUnpaidOrderJoinClick(long groupId, FeeType orderType) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            // orderType goes in as the enum object. sanitizeProperties replaces it with its
            // toString before sending, and jsonToMap stringifies it again for the mirror.
            props.put("order_type", orderType);

            sendEvent("UnpaidOrderView_JoinButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 未支付订单, 显示
    public static void trackUnpaidOrderVisit(long groupId, FeeType orderType) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            props.put("order_type", orderType);

            sendEvent("UnpaidOrderView_Visit", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 成就分享, 点击分享渠道
    public static void trackAchievementShareItemClick(AchievementType achievementType, ShareDestination shareType) {
        JSONObject props = new JSONObject();
        try {
            // Both enums are stored as objects and become their toString text during sanitizing. A
            // null argument drops its key.
            props.put("achievement_type", achievementType);
            props.put("share_type", shareType);

            sendEvent("AchievementSharingView_ShareMenu_ShareItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 成就分享, 显示
    public static void trackAchievementSharingVisit(AchievementType achievementType) {
        JSONObject props = new JSONObject();
        try {
            props.put("achievement_type", achievementType);

            sendEvent("AchievementSharingView_Visit", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 应用通知, 点击
    public static void trackNotificationClick(String notificationType) {
        JSONObject props = new JSONObject();
        try {
            // The notification type is free text from the caller. The click and show events use
            // the same key so their values can be matched.
            props.put("notification_type", notificationType);

            sendEvent("AppNotification_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 应用通知, 显示
    public static void trackNotificationShow(String notificationType) {
        JSONObject props = new JSONObject();
        try {
            props.put("notification_type", notificationType);

            sendEvent("AppNotification_Show", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 无属性事件
    private static void trackSimpleEvent(String event) {
        // The event is sent with an empty property object. The mirror map therefore carries only
        // sa_enable_track, added in trackEvent.
        JSONObject props = new JSONObject();
        try {
            sendEvent(event, props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 内测版, 点击加入按钮
    public static void trackBetaJoinClick(String betaVersion) {
        JSONObject props = new JSONObject();
        try {
            props.put("beta_version", betaVersion);

            sendEvent("BetaTestView_JoinButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 内测版, 访问
    public static void trackBetaVisit(String betaVersion) {
        JSONObject props = new JSONObject();
        try {
            props.put("beta_version", betaVersion);

            sendEvent("BetaTestView_Visit", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 公告, 显示
    public static void trackBulletinShow(String bulletinUrl, Boolean isNewBulletin) {
        JSONObject props = new JSONObject();
        try {
            props.put("bulletin_url", bulletinUrl);
            // isNewBulletin stays a boolean, because sanitizeProperties keeps Boolean values. A
            // null leaves the key out.
            props.put("is_new_bulletin", isNewBulletin);

            sendEvent("Bulletin_Show", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 公告, 点击链接
    public static void trackBulletinUrlClick(String url) {
        JSONObject props = new JSONObject();
        try {
            props.put("url", url);

            sendEvent("Bulletin_UrlItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 发现页, 点击置顶问题项
    public static void trackStickyQuestionClick(SearchSource source, Long itemPosition) {
        JSONObject props = new JSONObject();
        try {
            // source is an enum converted during sanitizing. itemPosition is a Long sent as a
            // number, and a null leaves the key out.
            props.put("source", source);
            props.put("item_position", itemPosition);

            sendEvent("DiscoverView_StickyQuestion_QuestionItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 搜索页, “最近讨论”卡片显示
    public static void trackDiscussionsShow(SearchSource source) {
        JSONObject props = new JSONObject();
        try {
            props.put("source", source);

            sendEvent("SearchView_Discussions_Show", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 搜索页, 点击“最近讨论”卡片
    public static void trackDiscussionClick(SearchSource source, long discussionId) {
        JSONObject props = new JSONObject();
        try {
            props.put("source", source);
            // discussionId is a primitive, so discussion_id is always present, while a null source
            // is dropped.
            props.put("discussion_id", discussionId);

            sendEvent("SearchView_Discussions_DiscussionItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 动态, 点击管家消息
    public static void trackProminentItemClick() {
        JSONObject props = new JSONObject();
        try {
            // The source is a fixed literal shared by the click and show events below, so both
            // carry the same value.
            props.put("source", "group_assistant");
            sendEvent("DynamicView_ProminentItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 动态, 显示管家消息
    public static void trackProminentItemShow() {
        JSONObject props = new JSONObject();
        try {
            props.put("source", "group_assistant");
            sendEvent("DynamicView_ProminentItem_Show", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 动态, 系统消息 点击
    public static void trackSystemNoticeItemClick(PromoNotice dynamicType, @Nullable String url) {
        JSONObject props = new JSONObject();
        try {
            // dynamicType is stored as an enum object and converted by sanitizeProperties. A null
            // url removes the key, so system notices without a link send only the type.
            props.put("dynamic_type", dynamicType);
            props.put("url", url);

            sendEvent("DynamicView_SystemNoticeItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 动态, 系统消息 显示
    public static void trackSystemNoticeItemShow(PromoNotice dynamicType, @Nullable String url) {
        JSONObject props = new JSONObject();
        try {
            props.put("dynamic_type", dynamicType);
            props.put("url", url);

            sendEvent("DynamicView_SystemNoticeItem_Show", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 社群标签, 点击社群项
    public static void trackGroupLabelItemClick(Long labelId, String labelTitle, Long groupId, @Nullable ListViewSource source) {
        JSONObject props = new JSONObject();
        try {
            props.put("label_id", labelId);
            props.put("label_title", labelTitle);
            props.put("group_id", groupId);
            // source is nullable. When absent, the key is dropped and the label and group fields
            // are still sent.
            props.put("source", source);

            sendEvent("GroupLabels_GroupItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 社群标签, 点击标签项
    public static void trackLabelItemClick(Long labelId, String labelTitle, @Nullable ListViewSource source) {
        JSONObject props = new JSONObject();
        try {
            props.put("label_id", labelId);
            props.put("label_title", labelTitle);
            props.put("source", source);

            sendEvent("GroupLabels_LabelItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 社群标签, 点击更多标签按钮
    public static void trackMoreLabelsClick(@Nullable ListViewSource source) {
        JSONObject props = new JSONObject();
        try {
            props.put("source", source);

            sendEvent("GroupLabels_MoreLabelsButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 社群标签, 显示
    public static void trackGroupLabelsShow(ListViewSource source) {
        JSONObject props = new JSONObject();
        try {
            props.put("source", source);

            sendEvent("GroupLabels_Show", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 社群内, 筛选按钮 点击
    public static void trackGroupFilterClick(@NonNull Group group) {
        JSONObject props = new JSONObject();
        try {
            // The id and type come from RoleResolver rather than from Group getters, the same way
            // trackGroupPreviewEvent and trackGroupShareEvent read a Group.
            props.put("group_id", RoleResolver.getGroupId(group));
            props.put("group_type", RoleResolver.getGroupType(group));

            sendEvent("GroupView_FilterMenuButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 初始化神策统计
    public static void initSensors(Context applicationContext, Boolean isProduction) {
        // isProduction must be non-null because it is unboxed here, and a null would throw before
        // the SDK starts. It only picks which project endpoint receives the events.
        String serverUrl = isProduction ? "https://sa.tracker.example/sa?project=production" : "https://sa.tracker.example/sa?project=default";
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        // SDK logging is switched off. Tracking diagnostics in this class go through showDebugTip
        // and Logger2 instead.
        options.enableLog(false);
        SensorsDataAPI.startWithConfigOptions(applicationContext, options);

        // 注册过的注册属性需要取消注册
        try {
            // Every super property still registered is removed first, so afterwards the set holds
            // exactly what is registered below. A failure in this loop is logged and startup
            // continues.
            JSONObject superProperties = SensorsDataAPI.sharedInstance().getSuperProperties();
            JSONArray names = superProperties.names();
            for (int i = 0; i < names.length(); ++i) {
                SensorsDataAPI.sharedInstance().unregisterSuperProperty(names.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }

        // 注册一些公共参数
        JSONObject props = new JSONObject();
        try {
            // These common properties are registered as super properties for later SensorsDataAPI
            // events: the app version name and a fixed client label.
            props.put("version", VersionInfo.INSTANCE.getVersionName());
            props.put("client", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
        // The properties are sanitized like event properties before registering. The same object
        // is then mirrored once as a PublicProps event through trackPublicProps.
        sanitizeProperties(props);
        SensorsDataAPI.sharedInstance().registerSuperProperties(props);

        // 同步公共参数
        EventTracker.trackPublicProps(props);
    }

    // 社群详情, 点击最近在读项目
    public static void trackGroupLastReadingItemClick(@NonNull Group group, TopicFilter itemType) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", RoleResolver.getGroupId(group));
            props.put("group_type", RoleResolver.getGroupType(group));
            // itemType is an enum converted during sanitizing, and it tells which kind of recently
            // read item was clicked.
            props.put("item_type", itemType);

            sendEvent("GroupView_LastReadingItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 社群详情, 排行榜按钮点击
    public static void trackScoreboardClick(Long groupId, Group group) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            // sharer_role is only set when a Group is passed. Owner is checked before partner, so
            // a user matching both is reported as owner, and anyone else as other.
            if (group != null) {
                if (GroupUtils.isOwner(group, Session.INSTANCE.getUserId())) {
                    props.put("sharer_role", "owner");
                } else if (GroupUtils.isPartner(group, Session.INSTANCE.getUserId())) {
                    props.put("sharer_role", "partner");
                } else {
                    props.put("sharer_role", "other");
                }
            }

            sendEvent("GroupView_ScoreboardButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 网络请求统计
    public static void trackNetworkRequest(Long groupId, String requestId, String requestUrl, Integer statusCode, String errorInfo, Long beginTime, Long endTime, Long duration) {
        // This is the detailed per-request event, with exact status, error text and timings. The
        // begin and end times are formatted by DateUtils2.formatIsoTime, while duration is sent
        // exactly as given. The coarse bucketed variant is the other overload further down.
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            // 请求 ID
            props.put("request_id", requestId);
            // 请求 url
            props.put("request_url", requestUrl);
            // HTTP 状态码
            props.put("status_code", statusCode);
            // 错误信息
            props.put("error_info", errorInfo);
            // 请求开始
            props.put("api_begin_time", DateUtils2.formatIsoTime(beginTime));
            // 请求结束
            props.put("api_end_time", DateUtils2.formatIsoTime(endTime));
            // 持续时间
            props.put("duration", duration);

            sendEvent("Network_Request_Analyse", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 点击推送通知
    public static void trackPushNotificationClick(String notificationActionName) {
        JSONObject props = new JSONObject();
        try {
            // This carries the same user agent and push channel values as the foreground event,
            // read at the moment of the click.
            props.put("user_agent", ApiConfig.INSTANCE.getUserAgent());
            props.put("action", notificationActionName);
            props.put("push_channel", PushManager.INSTANCE.getPushChannel());

            sendEvent("Push_SystemNotificationItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // Central send path for SensorsDataAPI events. event may be a String or an enum constant, and
    // its toString becomes the event name. The order matters: first the SATrackEvent mirror is
    // reported, then the properties are sanitized in place, then the event is tracked if enabled,
    // and finally trackEvent mirrors the already converted properties. The caller's JSONObject is
    // modified.
    private static void sendEvent(@NonNull Object event, @NonNull JSONObject eventProps) {
        // 是否生效
        String eventString = event.toString();
        boolean enable = isTrackingEnabled(eventString);
        // 调试信息
        if (isDebugMode()) {
            // The debug tip prints the properties before sanitizing, so enum values appear in
            // their raw form.
            showDebugTip(eventString + "(" + enable + "): " + eventProps);
        }

        try {
            EventTracker.trackSaEvent(eventString, enable);

            // This must run before track so that enum and other object values are sent as strings.
            // It edits eventProps in place, so trackEvent below sees the converted values too.
            sanitizeProperties(eventProps);

            if (enable) {
                SensorsDataAPI.sharedInstance().track(eventString, eventProps);
            }

            // The mirror runs whether or not the event was enabled, and carries the flag as
            // sa_enable_track.
            EventTracker.trackEvent(eventString, eventProps, enable);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 阅读数据, 点击分享渠道
    public static void trackReadingDataShareClick(ShareDestination shareType) {
        JSONObject props = new JSONObject();
        try {
            props.put("share_type", shareType);

            sendEvent("ReadingDataView_ShareMenu_ShareItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 社群列表相关事件
    public static void trackGroupListEvent(@NonNull GroupClickEvent event,
                                           @Nullable NavigationTab source,
                                           @Nullable GroupType groupType,
                                           @Nullable ExpiryType mode,
                                           @Nullable Boolean result) {
        JSONObject props = new JSONObject();
        try {
            props.put("source", source);
            props.put("group_type", groupType);
            props.put("mode", mode);

            // result only applies to the create-group click. For every other event, or when result
            // is null, the key is omitted. Example: CreateGroupItem_Click with true sends result
            // as succeeded, and with false as failed.
            if (GroupClickEvent.GroupListView_CreateGroupItem_Click.equals(event) && result != null) {
                props.put("result", result ? "succeeded" : "failed");
            }

            // The enum constant itself is the event, and sendEvent uses its toString as the event
            // name.
            sendEvent(event, props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 阅读数据, 访问
    public static void trackReadingDataVisit(NotificationEntry source) {
        JSONObject props = new JSONObject();
        try {
            props.put("source", source);

            sendEvent("ReadingDataView_Visit", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 发现页相关事件
    public static void trackDiscoverEvent(@NonNull DiscoverClickEvent event,
                                          @Nullable ItemKind type,
                                          @Nullable Long groupId,
                                          @Nullable GroupType groupType,
                                          @Nullable Long topicId,
                                          @Nullable String url) {
        // The tab-item click carries no source, so its source key is removed. Every other discover
        // event is tagged with ViewSource.DiscoverView.
        ViewSource source = event == DiscoverClickEvent.DiscoverView_TabItem_Click ? null : ViewSource.DiscoverView;

        JSONObject props = new JSONObject();
        try {
            props.put("source", source);
            props.put("type", type);
            props.put("group_id", groupId);
            props.put("group_type", groupType);
            props.put("topic_id", topicId);
            props.put("url", url);

            sendEvent(event, props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 推荐社群, 点击换一批
    public static void trackRecommendAnotherClick(PageSource source) {
        JSONObject props = new JSONObject();
        try {
            props.put("source", source);

            sendEvent("DiscoverView_RecommendGroup_AnothersButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 推荐社群, 点击社群项
    public static void trackRecommendGroupClick(@Nullable Long groupId, @Nullable GroupType groupType, PageSource source) {
        JSONObject props = new JSONObject();
        try {
            // groupId and groupType are nullable and dropped when absent. source names the page
            // that hosts the recommendation list.
            props.put("group_id", groupId);
            props.put("group_type", groupType);
            props.put("source", source);

            sendEvent("DiscoverView_RecommendGroup_GroupItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 关联社群, 点击不再提示
    public static void trackReferenceDontTipClick() {
        JSONObject props = new JSONObject();
        try {
            sendEvent("ReferenceGroup_DontTipButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 关联社群, 点击社群项
    public static void trackReferenceGroupItemClick(long groupId) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            sendEvent("ReferenceGroup_GroupItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 关联社群, 显示
    public static void trackReferenceGroupShow() {
        JSONObject props = new JSONObject();
        try {
            sendEvent("ReferenceGroup_Show", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 社群分享事件
    private static void trackShareEvent(@NonNull String event,
                                        @Nullable InviteChannel shareType,
                                        @Nullable GroupRole inviterRole,
                                        Long groupId,
                                        GroupType groupType,
                                        Boolean enabledDistribution) {
        // Shared body for group-share events, reached through trackGroupShareEvent. A null share
        // type or inviter role is dropped, so the same body serves both the plain share button and
        // the channel-specific items.
        JSONObject props = new JSONObject();
        try {
            props.put("share_type", shareType);
            props.put("inviter_role", inviterRole);
            props.put("group_id", groupId);
            props.put("group_type", groupType);
            props.put("enabled_distribution", enabledDistribution);

            sendEvent(event, props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 搜索, 返回结果数量
    public static void trackSearchReturnResult(String keyword,
                                               Integer joinedGroupsCount,
                                               Integer nonJoinedGroupsCount,
                                               Integer joinedTopicsCount,
                                               Integer joinedFilesCount) {
        JSONObject props = new JSONObject();
        try {
            // The counts are sent as numbers. A null count drops its key and is not sent as zero.
            props.put("keyword", keyword);
            props.put("joined_groups_count", joinedGroupsCount);
            props.put("non_joined_groups_count", nonJoinedGroupsCount);
            props.put("joined_topics_count", joinedTopicsCount);
            props.put("joined_files_count", joinedFilesCount);

            sendEvent("SearchView_ReturnSearchResult", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 搜索, 点击搜索结果项
    public static void trackSearchResultItemClick(String keyword, GroupFilter itemType, @Nullable Integer itemPosition,
                                                  @Nullable Boolean clickedMoreButton) {
        JSONObject props = new JSONObject();
        try {
            props.put("keyword", keyword);
            props.put("item_type", itemType);
            // itemPosition and clickedMoreButton are nullable. Absent values drop their keys, so
            // clicks without a position are still reported.
            props.put("item_position", itemPosition);
            props.put("clicked_more_button", clickedMoreButton);

            sendEvent("SearchView_SearchResultItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 打卡图片预览, 点击分享渠道
    public static void trackCheckinPictureShareClick(CheckinTrackEvent source, ShareDestination shareType, Long groupId) {
        JSONObject props = new JSONObject();
        try {
            // source is an enum converted during sanitizing, identifying the check-in flow that
            // opened the preview.
            props.put("source", source);
            props.put("share_type", shareType);
            props.put("group_id", groupId);

            sendEvent("ShareCheckinPicturePreviewView_ShareMenu_ShareItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 打卡图片预览, 显示
    public static void trackCheckinPictureVisit(CheckinTrackEvent source, Long groupId) {
        JSONObject props = new JSONObject();
        try {
            props.put("source", source);
            props.put("group_id", groupId);

            sendEvent("ShareCheckinPicturePreviewView_Visit", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 排行榜海报, 点击分享渠道
    public static void trackScoreboardPosterShareClick(ShareDestination shareType, GroupRole sharerRole, Long groupId, Period2 scoreboardType) {
        JSONObject props = new JSONObject();
        try {
            props.put("share_type", shareType);
            props.put("sharer_role", sharerRole);
            props.put("group_id", groupId);
            // scoreboardType and sharerRole are enums stored as objects and turned into their
            // toString text before sending.
            props.put("scoreboard_type", scoreboardType);

            sendEvent("ShareScoreboardPosterView_ShareMenu_ShareItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 排行榜分享, 点击分享渠道
    public static void trackShareRankingShareClick(@Nullable GroupRole role, @Nullable ShareTarget shareType) {
        JSONObject props = new JSONObject();
        try {
            props.put("role", role);
            props.put("share_type", shareType);

            sendEvent("ShareRankingListView_ShareMenu_ShareItem_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 主题详情, 点击精华按钮
    public static void trackTopicDigestClick(Long groupId, Long topicId, GroupType groupType) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            props.put("topic_id", topicId);
            props.put("group_type", groupType);

            sendEvent("TopicDetailsView_DigestButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 主题分享事件
    private static void trackTopicShareEvent(@NonNull String event,
                                             @Nullable ContentView source,
                                             @Nullable MenuButton buttonType,
                                             @Nullable Boolean exhibitedItem,
                                             @Nullable ShareDestination shareType,
                                             @Nullable Integer templateId,
                                             @Nullable Boolean partialContent,
                                             @NonNull Topic topic) {
        // The sharer role, group id, topic id, group type and distribution flag are all derived
        // from the topic through RoleResolver, and everything is forwarded to trackTopicEvent. The
        // distribution flag is forced to null, and therefore omitted, only for the sharing-card
        // click. Every other topic share event reports it.
        trackTopicEvent(event,
                source,
                buttonType,
                exhibitedItem,
                shareType,
                RoleResolver.getTopicRole(topic),
                templateId,
                partialContent,
                RoleResolver.getTopicGroupId(topic),
                RoleResolver.getTopicId(topic),
                RoleResolver.getTopicGroupType(topic),
                "TopicSharingCard_ShareButton_Click".equals(event) ? null : RoleResolver.isTopicDistributionAllowed(topic)
        );
    }

    // 主题详情, 点击社群卡片
    public static void trackTopicGroupCardClick(Long groupId, Long topicId) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            props.put("topic_id", topicId);

            sendEvent("TopicDetailsView_GroupCard_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 主题相关事件
    private static void trackTopicEvent(@NonNull String event,
                                        ContentView source,
                                        @Nullable MenuButton buttonType,
                                        @Nullable Boolean exhibitedItem,
                                        @Nullable ShareDestination shareType,
                                        @Nullable GroupRole sharerRole,
                                        @Nullable Integer templateId,
                                        @Nullable Boolean partialContent,
                                        Long groupId,
                                        Long topicId,
                                        GroupType groupType,
                                        Boolean enabledDistribution) {
        // Union of properties for all topic share events. Each caller passes null for the fields
        // that do not apply, and those keys are dropped.
        JSONObject props = new JSONObject();
        try {
            props.put("source", source);
            props.put("button_type", buttonType);
            props.put("exhibited_item", exhibitedItem);
            props.put("share_type", shareType);
            props.put("sharer_role", sharerRole);
            // Template ids are sent as a prefixed string: 3 becomes T3, and null leaves the key
            // out.
            props.put("template_id", templateId == null ? null : "T" + templateId);
            props.put("partial_content", partialContent);
            props.put("group_id", groupId);
            props.put("topic_id", topicId);
            props.put("group_type", groupType);
            props.put("enabled_distribution", enabledDistribution);

            sendEvent(event, props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 主题详情, 点赞、评论
    public static void trackTopicLikeCommentClick(Long groupId, Long topicId, MembershipStatus memberStatus) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            props.put("topic_id", topicId);
            // memberStatus is an enum converted during sanitizing. It records whether the user was
            // a member when liking or commenting.
            props.put("member_status", memberStatus);

            sendEvent("TopicDetailsView_LikeOrCommentButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 长图预览, 点击分享渠道
    public static void trackLongPictureShareClick(@Nullable ContentView source,
                                                  Integer templateId,
                                                  Boolean partialContent,
                                                  @Nullable ShareDestination shareType,
                                                  @NonNull Topic topic) {
        // Only the destination, template and partial-content flag are set. The button type and
        // exhibited-item fields are null and dropped.
        trackTopicShareEvent("LongPicturePreviewView_ShareMenu_ShareItem_Click",
                source,
                null,
                null,
                shareType,
                templateId,
                partialContent,
                topic);
    }

    // 长图预览, 分享到微博
    public static void trackLongPictureWeiboClick(@Nullable ContentView source,
                                                  @Nullable Boolean partialContent,
                                                  @NonNull Topic topic) {
        // The destination is fixed to Weibo, and the template id is not reported for this button.
        trackTopicShareEvent("LongPicturePreviewView_ShareToWeiboButton_Click",
                source,
                null,
                null,
                ShareDestination.Weibo,
                null,
                partialContent,
                topic);
    }

    // 长图预览, 显示
    public static void trackLongPictureVisit(@Nullable ContentView source,
                                             @NonNull Topic topic) {
        trackTopicShareEvent("LongPicturePreviewView_Visit",
                source,
                null,
                null,
                null,
                null,
                null,
                topic);
    }

    // 主题分享, 菜单按钮点击
    public static void trackShareTopicMenuClick(@Nullable ContentView source,
                                                MenuButton buttonType,
                                                @NonNull Topic topic) {
        // Only the button type is added to the topic-derived fields. The share-specific fields
        // stay null and are dropped.
        trackTopicShareEvent("ShareTopic_TopicMenuButton_Click",
                source,
                buttonType,
                null,
                null,
                null,
                null,
                topic);
    }

    // 主题分享的按钮点击
    public static void trackShareTopicButtonClick(@Nullable ContentView source,
                                                  @NonNull Topic topic) {
        trackTopicShareEvent("ShareTopic_ShareButton_Click",
                source,
                null,
                null,
                null,
                null,
                null,
                topic);
    }

    // 主题分享条目点击
    public static void trackShareTopicItemClick(@Nullable ContentView source,
                                                @Nullable Boolean exhibitedItem,
                                                @Nullable ShareDestination shareType,
                                                @NonNull Topic topic) {
        trackTopicShareEvent("ShareTopic_ShareMenu_ShareItem_Click",
                source,
                null,
                exhibitedItem,
                shareType,
                null,
                null,
                topic);
    }

    // 主题分享卡片, 点击分享
    public static void trackTopicSharingCardClick(@NonNull Topic topic) {
        // Every optional field is null, and the event name also makes trackTopicShareEvent drop
        // the distribution flag.
        trackTopicShareEvent("TopicSharingCard_ShareButton_Click",
                null,
                null,
                null,
                null,
                null,
                null,
                topic);
    }

    // Per-event switch read by sendEvent and trackAppEnterForeground. As written it returns true
    // for every name, so every event is tracked, and each mirror from those paths reports
    // sa_enable_track as true.
    private static boolean isTrackingEnabled(String event) {
        // 是否启用
        return true;
    }

    // Gates the per-event debug tips in sendEvent and trackAppEnterForeground. While it returns
    // false, only the exception tips from catch blocks reach the log.
    private static boolean isDebugMode() {
        return false;
    }

    // 统计登录用户
    public static void login(String userId) {
        // Binds later SensorsDataAPI events to the given user id. Nothing is mirrored to
        // MobclickAgent for this call.
        SensorsDataAPI.sharedInstance().login(userId);
    }

    // 将不支持的属性值转为字符串
    private static void sanitizeProperties(JSONObject props) {
        // Walks every key and replaces any value that is not a String, Number, JSONArray, Boolean
        // or Date with its toString, so enum constants become their names and nested objects
        // become their JSON text. A key that fails is logged, and the remaining keys are still
        // processed.
        @SuppressWarnings("unchecked")
        Iterator<String> keys = props.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Object value = props.get(key);
                if (!(value instanceof String) && !(value instanceof Number) && !(value instanceof JSONArray) && !(value instanceof Boolean) && !(value instanceof Date)) {
                    props.put(key, value.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showDebugTip(e + "");
            }
        }
    }

    // 输出调试信息
    public static void showDebugTip(String tip) {
        // Every caught tracking exception and every debug tip ends here as one log line under the
        // SA tag. The method is public, so other classes can write to the same tag.
        Logger2.log("SA", "showTipOnDebug: " + tip);
    }

    // 足迹页面显示
    public static void trackFootprintVisit() {
        // Goes through trackSimpleEvent, so no properties are attached beyond the mirror's enable
        // flag.
        trackSimpleEvent("FootprintView_Visit");
    }

    // 社群预览, 点击加入按钮
    public static void trackGroupPreviewJoinClick(@NonNull Group group, @Nullable DiscoverSection source, boolean fromUnpaidOrder) {
        trackGroupPreviewEvent("GroupPreviewView_JoinButton_Click", group, source, fromUnpaidOrder, null);
    }

    // 社群预览, 支付
    public static void trackGroupPreviewPay(@NonNull Group group, @Nullable DiscoverSection source, boolean fromUnpaidOrder, @Nullable String result) {
        trackGroupPreviewEvent("GroupPreviewView_Pay", group, source, fromUnpaidOrder, result);
    }

    // 社群预览, 访问
    public static void trackGroupPreviewVisit(@NonNull Group group, @Nullable DiscoverSection source, boolean fromUnpaidOrder) {
        trackGroupPreviewEvent("GroupPreviewView_Visit", group, source, fromUnpaidOrder, null);
    }

    // Common body for the three group preview events. order_source is added, with
    // EntryPoint.UnpaidOrderView, only when fromUnpaidOrder is true. A null source or result drops
    // its key, so the visit and join events never carry result.
    private static void trackGroupPreviewEvent(String event, @NonNull Group group, @Nullable DiscoverSection source, boolean fromUnpaidOrder, @Nullable String result) {
        JSONObject props = new JSONObject();
        try {
            props.put("group_id", RoleResolver.getGroupId(group));
            props.put("group_type", RoleResolver.getGroupType(group));
            props.put("source", source);
            if (fromUnpaidOrder) {
                props.put("order_source", EntryPoint.UnpaidOrderView);
            }
            props.put("result", result);

            sendEvent(event, props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 续期相关事件
    private static void trackRenewalEvent(String event,
                                          long groupId,
                                          String categoryTitle,
                                          ExpiryType paymentMode,
                                          Long groupAmount,
                                          Long discountedPercentage,
                                          @Nullable Long couponAmount,
                                          @Nullable Long expireTime,
                                          @Nullable ResultStatus result,
                                          @Nullable Long errorCode,
                                          @Nullable String source) {

        // At most one of these gets set: either the whole days remaining before expiry or the
        // whole days since it passed, both truncated. A missing or non-positive expireTime leaves
        // both null, and both keys absent.
        Long expiredDays = null;
        Long validityDays = null;
        if (expireTime != null && expireTime > 0) {
            long now = System.currentTimeMillis();
            // Example: expiring 60 hours from now gives validityDays 2, and having expired 36
            // hours ago gives expiredDays 1. An expireTime equal to now counts as expired with 0
            // days.
            if (now < expireTime) {
                // 存在有效的剩余天数
                validityDays = (long) Math.floor((expireTime - now) / 86400000L);
            } else {
                // 已经过期的天数
                expiredDays = (long) Math.floor((now - expireTime) / 86400000L);
            }
        }

        JSONObject props = new JSONObject();
        try {
            props.put("group_id", groupId);
            props.put("category_title", categoryTitle);
            props.put("payment_mode", paymentMode);
            props.put("group_amount", groupAmount);
            props.put("discounted_percentage", discountedPercentage);
            props.put("coupon_amount", couponAmount);
            props.put("expired_days", expiredDays);
            props.put("validity_days", validityDays);
            // result is an enum converted during sanitizing. Only the pay path passes it, along
            // with errorCode.
            props.put("result", result);
            props.put("error_code", errorCode);
            props.put("source", source);

            sendEvent(event, props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 续期, 支付
    public static void trackRenewalPay(long groupId,
                                       String categoryTitle,
                                       ExpiryType paymentMode,
                                       Long groupAmount,
                                       Long discountedPercentage,
                                       @Nullable Long couponAmount,
                                       @Nullable Long expireTime,
                                       @Nullable ResultStatus result,
                                       @Nullable Long errorCode) {
        // Only the pay event carries result and error code, and source is never set here.
        trackRenewalEvent("RenewalView_Pay", groupId, categoryTitle, paymentMode, groupAmount, discountedPercentage, couponAmount, expireTime, result, errorCode, null);
    }

    // 续期, 点击支付按钮
    public static void trackRenewalPayClick(long groupId, String categoryTitle, ExpiryType paymentMode, Long groupAmount, Long discountedPercentage, @Nullable Long couponAmount, @Nullable Long expireTime) {
        trackRenewalEvent("RenewalView_PayButton_Click", groupId, categoryTitle, paymentMode, groupAmount, discountedPercentage, couponAmount, expireTime, null, null, null);
    }

    // 续期, 访问
    public static void trackRenewalVisit(long groupId, String categoryTitle, ExpiryType paymentMode, Long groupAmount, Long discountedPercentage, @Nullable Long couponAmount, @Nullable Long expireTime, String source) {
        // Only the visit event carries source. Its expiry fields are derived from expireTime at
        // the moment of the call.
        trackRenewalEvent("RenewalView_Visit", groupId, categoryTitle, paymentMode, groupAmount, discountedPercentage, couponAmount, expireTime, null, null, source);
    }

    // 成员排行榜, 分享按钮
    public static void trackMemberRankingShareClick(@Nullable GroupRole role, @Nullable PosterShare buttonType) {
        JSONObject props = new JSONObject();
        try {
            // Both values are nullable enums. Absent ones are dropped, and present ones are
            // converted to their toString text.
            props.put("role", role);
            props.put("button_type", buttonType);

            sendEvent("MemberRankingListView_ShareButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 成员排行榜, 界面显示
    public static void trackMemberRankingVisit(@Nullable GroupRole role) {
        JSONObject props = new JSONObject();
        try {
            props.put("role", role);

            sendEvent("MemberRankingListView_Visit", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 截屏
    public static void trackScreenshot(PageView view, Long groupId, String groupName, @Nullable Long topicId) {
        JSONObject props = new JSONObject();
        try {
            props.put("view", view);
            props.put("group_id", groupId);
            props.put("group_name", groupName);
            props.put("topic_id", topicId);
            // create_time is the moment this method runs, formatted by DateUtils2.formatIsoTime.
            props.put("create_time", DateUtils2.formatIsoTime(System.currentTimeMillis()));

            sendEvent("Screenshot", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 排行榜, 点击分享按钮
    public static void trackScoreboardShareClick(GroupRole sharerRole, Long groupId, Period2 scoreboardType) {
        JSONObject props = new JSONObject();
        try {
            props.put("sharer_role", sharerRole);
            props.put("group_id", groupId);
            props.put("scoreboard_type", scoreboardType);

            sendEvent("ScoreboardView_ShareButton_Click", props);
        } catch (Exception e) {
            e.printStackTrace();
            showDebugTip(e + "");
        }
    }

    // 社群相关分享
    private static void trackGroupShareEvent(@NonNull String event, @Nullable InviteChannel shareType, @Nullable GroupRole inviterRole, @NonNull Group group) {
        // Adapts a Group to the flat arguments of trackShareEvent. RoleResolver supplies the id,
        // the type, and whether distribution is allowed.
        trackShareEvent(event, shareType, inviterRole, RoleResolver.getGroupId(group), RoleResolver.getGroupType(group), RoleResolver.isDistributionAllowed(group));
    }

    // 社群二维码界面, 分享邀请按钮 点击
    public static void trackGroupQRInviteClick(@NonNull Group group, @Nullable InviteChannel shareType, @Nullable GroupRole inviterRole) {
        trackGroupShareEvent("GroupQRCodeView_ShareMenu_InviteItem_Click", shareType, inviterRole, group);
    }

    // 社群邀请界面, 分享按钮
    public static void trackShareGroupClick(@NonNull Group group, @Nullable GroupRole inviterRole) {
        // share_type is passed as null and therefore omitted for the share button itself.
        trackGroupShareEvent("ShareGroup_ShareButton_Click", null, inviterRole, group);
    }

    // 社群邀请界面, 分享邀请按钮 点击
    public static void trackShareGroupInviteClick(@NonNull Group group, @Nullable InviteChannel shareType, @Nullable GroupRole inviterRole) {
        trackGroupShareEvent("ShareGroupView_InviteItem_Click", shareType, inviterRole, group);
    }

    // Builds the MobclickAgent mirror map. group_id, topic_id and user_id are replaced by a dash,
    // so these identifiers never reach the mirror, and every other value becomes a string.
    // Example: group_id 42 with source Home becomes group_id as a dash and source as Home. A null
    // object gives an empty map, and a key that fails is logged and skipped.
    private static Map<String, Object> jsonToMap(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = "";
                try {
                    key = keys.next();
                    // group_id | topic_id | user_id 的值以 "-" 代替
                    if ("group_id".equals(key) || "topic_id".equals(key) || "user_id".equals(key)) {
                        map.put(key, "-");
                    } else {
                        map.put(key, "" + jsonObject.get(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDebugTip("" + e);
                }
            }
        }

        return map;
    }

    // Mirror used by sendEvent and trackPublicProps. The enable flag is added after conversion as
    // a string, so a null flag, as passed by trackPublicProps, is sent as the text null. A
    // property already named sa_enable_track would be overwritten.
    public static void trackEvent(String event, JSONObject properties, Boolean saEnableTrack) {
        Map<String, Object> map = jsonToMap(properties);
        map.put("sa_enable_track", "" + saEnableTrack);

        reportEvent(event, map);
    }

    // Coarse network mirror that buckets its values so the map holds few distinct strings: the
    // host instead of the full URL, the body size in kilobyte bands, and the duration both in fine
    // steps and in four wide bands.
    public static void trackNetworkRequest(String method, String url, int status, long respBodySize, long ms, @Nullable Exception exception) {
        // 时间分段大小
        long time_rate;
        // The step width grows with duration: 50 ms under 200, 100 ms under 500, 200 ms under
        // 1000, and 500 ms beyond that.
        if (ms < 200) {
            time_rate = 50;
        } else if (ms < 500) {
            time_rate = 100;
        } else if (ms < 1000) {
            time_rate = 200;
        } else {
            time_rate = 500;
        }


        long size = respBodySize / 1024;
        // Example: 2500 bytes gives 2k+, 500 bytes gives 1k-, and zero or a negative size gives 0.
        // Any size from 1024 to 2047 bytes shows as 1k+.
        String size_str = (respBodySize <= 0) ? "0" :
                ((respBodySize < 1024) ? "1k-" : (size + "k+"));
        // Integer division snaps ms onto its step: 730 ms with step 200 gives 600~800ms, and 150
        // ms with step 50 gives 150~200ms. Zero or a negative ms is sent as the raw number.
        String ms_str = (ms > 0) ? ((ms / time_rate * time_rate) + "~" + ((ms / time_rate + 1) * time_rate) + "ms") : ms + "";

        // The wide bands include their upper bound: 250 ms falls in 0~250ms while 251 ms falls in
        // 250~500ms. These bounds do not follow the step thresholds above.
        String wideScopeDuration = ms <= 250 ? "0~250ms" : (ms <= 500 ? "250~500ms" : (ms <= 1000 ? "500~1000ms" : "1000+ms"));


        Map<String, Object> map = new HashMap<>();
        map.put("method", method);
        map.put("host", UrlUtils.INSTANCE.getHost(url));
        map.put("http_code", "" + status);
        map.put("resp_body_size", "" + size_str);
        map.put("duration", ms_str);
        map.put("duration_wide_scope", wideScopeDuration);
        // Only the exception's class name is kept, or the text null when there is none. The
        // message is not sent.
        map.put("exception", (exception != null) ? exception.getClass().getName() : "null");

        reportEvent("NetworkRequest", map);
    }


    // Reported by sendEvent and trackAppEnterForeground for every attempt, enabled or not, so each
    // attempt leaves a record on the MobclickAgent side even when the SensorsDataAPI send is
    // skipped. It also records the API version and whether settings had loaded at that moment.
    public static void trackSaEvent(String saEvent, boolean saEnableTrack) {
        Map<String, Object> map = new HashMap<>();
        map.put("sa_event", saEvent);
        map.put("api_version", "" + ApiConfig.INSTANCE.getApiVersion());
        map.put("settings_load_succeed", "" + SettingManager.getInstance().getSettings().isLoadedSucceed());
        map.put("sa_enable_track", "" + saEnableTrack);

        reportEvent("SATrackEvent", map);
    }


    // All values are stringified. A null exception becomes the text null, and otherwise its
    // toString is sent.
    public static void trackSettingsLoaded(boolean succeed, long errorCode, long httpCode, Exception exception) {
        Map<String, Object> map = new HashMap<>();
        map.put("succeed", "" + succeed);
        map.put("error_code", "" + errorCode);
        map.put("http_code", "" + httpCode);
        map.put("exception", "" + exception);
        map.put("api_version", "" + ApiConfig.INSTANCE.getApiVersion());

        reportEvent("SettingsLoaded", map);
    }

    public static void trackTbsReader(Context context, String filePath) {
        // Dots are stripped and the text is lower-cased before the checks, so an extension given
        // as .PDF or PDF becomes pdf.
        String fileExt = FileTypes.getFileExtension(filePath).replaceAll("\\.", "").toLowerCase();
        // The public support check is recorded next to the two internal checks below, so when it
        // returns false the map shows whether the platform or the extension check failed.
        boolean support = TbsReaderView.isSupportExt(context, fileExt);
        // ReaderWizard is package-private in the TBS SDK, so its checks are reached reflectively.
        boolean isSupportExt = readerWizardCheck("isSupportExt", String.class, fileExt);
        boolean isSupportCurrentPlatform = readerWizardCheck("isSupportCurrentPlatform", Context.class, context);


        Map<String, Object> map = new HashMap<>();
        map.put("file_ext_name", "" + fileExt);
        map.put("file_mime_type", "" + FileTypes.getMimeType(filePath));
        // Combined summary string, for example pdf,Support->false(P:true,Ext:false).
        map.put("file_support_info", fileExt + ",Support->" + support + "(P:" + isSupportCurrentPlatform + ",Ext:" + isSupportExt + ")");
        map.put("TbsReaderView.isSupportExt", "" + support);
        map.put("ReaderWizard.isSupportExt", "" + isSupportExt);
        map.put("ReaderWizard.isSupportCurrentPlatform", "" + isSupportCurrentPlatform);

        reportEvent("TbsReader", map);
    }

    // Reports under the caller's name rather than a fixed event name. trackAppEnterForeground uses
    // it as the mirror for App_EnterForeground.
    public static void trackSameDay(String pageName, Boolean isSameDay, Boolean saEnableTrack) {
        Map<String, Object> map = new HashMap<>();
        map.put("sa_enable_track", "" + saEnableTrack);
        map.put("is_same_day", "" + isSameDay);

        reportEvent(pageName, map);
    }

    // Invokes a static one-argument method on ReaderWizard by name. Any reflective failure or
    // runtime exception yields false, including one thrown by the method itself, and so does a
    // null or false result. A false here therefore does not tell an unsupported case apart from an
    // unreachable method.
    private static boolean readerWizardCheck(String method, Class<?> argType, Object arg) {
        try {
            java.lang.reflect.Method check = Class.forName("com.tencent.smtt.sdk.ReaderWizard")
                    .getDeclaredMethod(method, argType);
            // This is needed to call a non-public method. Without it, invoke throws
            // IllegalAccessException, and the check reads false.
            check.setAccessible(true);
            return Boolean.TRUE.equals(check.invoke(null, arg));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    // Single exit to MobclickAgent for every mirror event. It takes the application context from
    // App, so callers need no Context of their own.
    private static void reportEvent(String eventName, Map<String, Object> properties) {
        MobclickAgent.onEventObject(App.getAppContext(), eventName, properties);
    }

    public static void trackPublicProps(JSONObject publicProps) {
        // Passes null as the enable flag, so the mirror reports sa_enable_track as null. Keys such
        // as group_id would still be masked by jsonToMap.
        EventTracker.trackEvent("PublicProps", publicProps, null);
    }
}
