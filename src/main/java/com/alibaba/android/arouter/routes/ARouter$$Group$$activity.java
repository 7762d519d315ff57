/*
 * Fills a route table for the activity group of the ARouter library: each entry maps a path key to
 * a RouteMeta naming the activity class to open and the argument keys it takes. The caller passes
 * in a map and loadInto only writes to it with put, never reading or clearing it, so entries
 * already there survive unless a path here matches one. All 32 routes use the group name
 * "activity", the route type ACTIVITY and the same last two build arguments; they differ only in
 * path, target class and argument map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellerio.quan.activities.AchievementActivity;
import com.ellerio.quan.activities.AchievementListActivity;
import com.ellerio.quan.activities.AddTopicToColumnActivity;
import com.ellerio.quan.activities.CheckinCompleteActivity;
import com.ellerio.quan.activities.CheckinTopicsActivity;
import com.ellerio.quan.activities.ColumnTopicsActivity;
import com.ellerio.quan.activities.ComposeAchievementActivity;
import com.ellerio.quan.activities.ComposeDialogActivity;
import com.ellerio.quan.activities.DeleteSelfActivity;
import com.ellerio.quan.activities.DiscountCardActivity2;
import com.ellerio.quan.activities.FootprintManageActivity;
import com.ellerio.quan.activities.GroupMenuActivity;
import com.ellerio.quan.activities.HashtagTopicsActivity;
import com.ellerio.quan.activities.MarkedPriceActivity;
import com.ellerio.quan.activities.MyPrivacyActivity;
import com.ellerio.quan.activities.NoteDetailActivity;
import com.ellerio.quan.activities.NotificationSettingsActivity;
import com.ellerio.quan.activities.PreviewTopicActivity;
import com.ellerio.quan.activities.RankingsActivity;
import com.ellerio.quan.activities.ReadingCountActivity;
import com.ellerio.quan.activities.RemoteVideoPlayerActivity;
import com.ellerio.quan.activities.ReportActivity2;
import com.ellerio.quan.activities.ReportTopicActivity;
import com.ellerio.quan.activities.SearchInGroupActivity;
import com.ellerio.quan.activities.ShareCheckinActivity;
import com.ellerio.quan.activities.ShareSpecialTopicActivity;
import com.ellerio.quan.activities.SolutionUsersActivity;
import com.ellerio.quan.activities.SolutionsActivity;
import com.ellerio.quan.activities.TasksActivity;
import com.ellerio.quan.activities.TopicCommentActivity;
import com.ellerio.quan.activities.TopicComposeActivity;
import com.ellerio.quan.activities.UserNotesActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so every instance writes the same entries and one can be created and discarded
 * for each load.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * Entry point called through IRouteGroup; it needs a writable, non-null map, and each put
   * replaces any entry with the same path, so loading twice leaves the same table rather than
   * duplicates.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case while the path stored inside RouteMeta is all lower case,
    // so a lookup by this map's key must use the mixed-case form. The argument map pairs each
    // extra's name with an integer code per key, and the final -1 and Integer.MIN_VALUE are the
    // priority and extra values passed to RouteMeta.build, identical on every route here.
    atlas.put("/activity/CheckinCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, CheckinCompleteActivity.class, "/activity/checkincompleteactivity", "activity", new HashMap<String, Integer>() {{put("group_id", 4); put("checkin_id", 4); }}, -1, Integer.MIN_VALUE));
    // The target comes from the class literal, not from the path text, so
    // "/activity/DiscountCardActivity" opens DiscountCardActivity2; renaming the path leaves the
    // destination unchanged and vice versa.
    atlas.put("/activity/DiscountCardActivity", RouteMeta.build(RouteType.ACTIVITY, DiscountCardActivity2.class, "/activity/discountcardactivity", "activity", new HashMap<String, Integer>() {{put("changeDiscount", 3); put("showDialog", 0); put("groupId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/NoteDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NoteDetailActivity.class, "/activity/notedetailactivity", "activity", new HashMap<String, Integer>() {{put("noteId", 4); }}, -1, Integer.MIN_VALUE));
    // Path and class differ in name here too: "/activity/NoteListActivity" opens
    // UserNotesActivity, taking only userId.
    atlas.put("/activity/NoteListActivity", RouteMeta.build(RouteType.ACTIVITY, UserNotesActivity.class, "/activity/notelistactivity", "activity", new HashMap<String, Integer>() {{put("userId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/SolutionsUsers", RouteMeta.build(RouteType.ACTIVITY, SolutionUsersActivity.class, "/activity/solutionsusers", "activity", new HashMap<String, Integer>() {{put("TASK_ID", 4); put("GROUP_ID", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/achievement", RouteMeta.build(RouteType.ACTIVITY, AchievementActivity.class, "/activity/achievement", "activity", new HashMap<String, Integer>() {{put("achievementIdKey", 4); }}, -1, Integer.MIN_VALUE));
    // A null argument map marks a route with no declared extras; the same holds for delete_self,
    // footprint_manage, my_privacy, notification_settings and reading_count.
    atlas.put("/activity/achievements", RouteMeta.build(RouteType.ACTIVITY, AchievementListActivity.class, "/activity/achievements", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/add_topic_to_column", RouteMeta.build(RouteType.ACTIVITY, AddTopicToColumnActivity.class, "/activity/add_topic_to_column", "activity", new HashMap<String, Integer>() {{put("TopicId", 4); put("GroupId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/checkins", RouteMeta.build(RouteType.ACTIVITY, CheckinTopicsActivity.class, "/activity/checkins", "activity", new HashMap<String, Integer>() {{put("CHECKIN_ID", 4); put("CHECKIN_TITLE", 8); put("GROUP_ID", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/column_topics", RouteMeta.build(RouteType.ACTIVITY, ColumnTopicsActivity.class, "/activity/column_topics", "activity", new HashMap<String, Integer>() {{put("groupId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/compose_achievement_activity", RouteMeta.build(RouteType.ACTIVITY, ComposeAchievementActivity.class, "/activity/compose_achievement_activity", "activity", new HashMap<String, Integer>() {{put("achievementIdKey", 4); }}, -1, Integer.MIN_VALUE));
    // The largest argument set, ten keys; HashMap ignores insertion order, so the put order inside
    // the braces has no effect on the result.
    atlas.put("/activity/compose_dialog", RouteMeta.build(RouteType.ACTIVITY, ComposeDialogActivity.class, "/activity/compose_dialog", "activity", new HashMap<String, Integer>() {{put("CopyText", 8); put("ArgGroupBackground", 8); put("ArgStarryShareUrl", 8); put("DialogType", 3); put("ArgGroupTrailDoneTime", 4); put("IsRenew", 0); put("ArgStarryAnswerId", 4); put("TopicId", 4); put("ArgGroupName", 8); put("GroupId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/delete_self", RouteMeta.build(RouteType.ACTIVITY, DeleteSelfActivity.class, "/activity/delete_self", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/footprint_manage", RouteMeta.build(RouteType.ACTIVITY, FootprintManageActivity.class, "/activity/footprint_manage", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/group_menu", RouteMeta.build(RouteType.ACTIVITY, GroupMenuActivity.class, "/activity/group_menu", "activity", new HashMap<String, Integer>() {{put("groupId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/hashtag", RouteMeta.build(RouteType.ACTIVITY, HashtagTopicsActivity.class, "/activity/hashtag", "activity", new HashMap<String, Integer>() {{put("hashtagId", 4); put("groupId", 4); put("hashtagTitle", 8); }}, -1, Integer.MIN_VALUE));
    // Codes are stored per route, so the same key name can carry a different code on different
    // routes: groupId has code 8 here but 4 on the other routes in this table.
    atlas.put("/activity/marked_price", RouteMeta.build(RouteType.ACTIVITY, MarkedPriceActivity.class, "/activity/marked_price", "activity", new HashMap<String, Integer>() {{put("amount", 4); put("groupId", 8); put("enabled", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/my_privacy", RouteMeta.build(RouteType.ACTIVITY, MyPrivacyActivity.class, "/activity/my_privacy", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/notification_settings", RouteMeta.build(RouteType.ACTIVITY, NotificationSettingsActivity.class, "/activity/notification_settings", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/preview_topic", RouteMeta.build(RouteType.ACTIVITY, PreviewTopicActivity.class, "/activity/preview_topic", "activity", new HashMap<String, Integer>() {{put("topicId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/rankings", RouteMeta.build(RouteType.ACTIVITY, RankingsActivity.class, "/activity/rankings", "activity", new HashMap<String, Integer>() {{put("amIGroupOwner", 0); put("groupId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/reading_count", RouteMeta.build(RouteType.ACTIVITY, ReadingCountActivity.class, "/activity/reading_count", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/remote_video_player", RouteMeta.build(RouteType.ACTIVITY, RemoteVideoPlayerActivity.class, "/activity/remote_video_player", "activity", new HashMap<String, Integer>() {{put("VIDEO_URL", 8); put("VIDEO_ID", 4); put("COVER_URL", 8); put("POSITION_MS", 4); }}, -1, Integer.MIN_VALUE));
    // report and report_topic are separate keys leading to different classes; this one also
    // declares commentId alongside topicId.
    atlas.put("/activity/report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity2.class, "/activity/report", "activity", new HashMap<String, Integer>() {{put("topicId", 4); put("commentId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/report_topic", RouteMeta.build(RouteType.ACTIVITY, ReportTopicActivity.class, "/activity/report_topic", "activity", new HashMap<String, Integer>() {{put("topicId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/search_in_group", RouteMeta.build(RouteType.ACTIVITY, SearchInGroupActivity.class, "/activity/search_in_group", "activity", new HashMap<String, Integer>() {{put("groupId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/share_checkin", RouteMeta.build(RouteType.ACTIVITY, ShareCheckinActivity.class, "/activity/share_checkin", "activity", new HashMap<String, Integer>() {{put("groupName", 8); put("checkinId", 4); put("groupId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/share_special_topic_activity", RouteMeta.build(RouteType.ACTIVITY, ShareSpecialTopicActivity.class, "/activity/share_special_topic_activity", "activity", new HashMap<String, Integer>() {{put("selectionKey", 8); put("topicIdKey", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/solutions", RouteMeta.build(RouteType.ACTIVITY, SolutionsActivity.class, "/activity/solutions", "activity", new HashMap<String, Integer>() {{put("GROUP_NAME", 8); put("SHOW_SOLUTIONS", 0); put("TASK_ID", 4); put("ENABLED_TASK", 0); put("GROUP_ID", 4); }}, -1, Integer.MIN_VALUE));
    // The group id key here is "group", not "groupId" or "GROUP_ID" as on other routes, so callers
    // must use the exact key listed for the route they open.
    atlas.put("/activity/tasks", RouteMeta.build(RouteType.ACTIVITY, TasksActivity.class, "/activity/tasks", "activity", new HashMap<String, Integer>() {{put("group", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/topic_comment", RouteMeta.build(RouteType.ACTIVITY, TopicCommentActivity.class, "/activity/topic_comment", "activity", new HashMap<String, Integer>() {{put("ARG_GROUP_ID", 4); put("ARG_HIGHLIGHT_COMMENT_ID", 4); put("ARG_TOPIC_ID", 4); put("ARG_COMMENT_ID", 4); }}, -1, Integer.MIN_VALUE));
    // Adding a route means adding one more put with a path not used above, since a repeated path
    // would overwrite the earlier entry.
    atlas.put("/activity/topic_compose", RouteMeta.build(RouteType.ACTIVITY, TopicComposeActivity.class, "/activity/topic_compose", "activity", new HashMap<String, Integer>() {{put("topicId", 4); }}, -1, Integer.MIN_VALUE));
  }
}
