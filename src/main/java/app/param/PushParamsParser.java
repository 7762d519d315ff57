/*
 * Turns key-value push parameters into a typed PushParam chosen by the "act" value. parse sends
 * each known action to one private parser, which reads the ids it needs and returns null when a
 * required one is missing; several actions share a parser. Unknown actions fall back to an enabled
 * SplashParam instead of null. Any exception thrown while reading or building is logged and
 * swallowed, so callers get either a param or null.
 */
package app.param;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ellerio.quan.utils.KeyValueParams;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.UrlCoderUtils;

public class PushParamsParser {

    /**
     * Parses push parameters into a PushParam, or returns null when they can't be handled.
     */
    @Nullable
    public static PushParam parse(KeyValueParams params) {
        Logger2.debug(TAG, "parserParams: push params = " + params);

        int valueCount = params.size();
        // An empty parameter set yields null before any key is read.
        if (valueCount <= 0) {
            return null;
        }

        PushParam param = null;
        try {
            // A missing act reads as the empty string, so a missing act and an empty act are both
            // rejected below.
            String action = params.getString("act", "");
            if (TextUtils.isEmpty(action)) {
                Logger2.warn(TAG, "action(act) empty. params = " + params);
                return null;
            }

            // Several actions map to the same parser; for example allow, application_approved,
            // partner_joined and partner_demoted all build an IdParam from gid.
            switch (action) {
                case "allow":
                case "application_approved":
                    param = parseAllowGroupParam(params);
                    break;
                case "answer":
                    param = parseViewAnswerParam(params);
                    break;
                case "question":
                    param = parseViewQuestionParam(params);
                    break;
                case "ment":
                case "publish":
                case "remind_solution":
                    param = parseViewTopicParam(params);
                    break;
                case "private_chat":
                    param = parsePrivateChatParam(params);
                    break;
                case "membership_renew":
                    param = parseMembershipRenewParam(params);
                    break;
                case "remind_renew":
                case "unanswer_notice":
                    param = parseViewSystemMessageParam(params);
                    break;
                case "remind_checkin":
                    param = parseRemindCheckinParam(params);
                    break;
                case "exam":
                    param = parseViewExaminationParam(params);
                    break;
                case "service_notice":
                    param = parseUrlParam(params);
                    break;
                case "partner_joined":
                case "partner_demoted":
                    param = parseAllowGroupParam(params);
                    break;
                case "partner_accepted":
                    param = parsePartnerAcceptedParam(params);
                    break;
                case "earn":
                    param = parseTransactionParam(params);
                    break;
                case "test_push":
                    // A test push carries no fields, so it is built without reading params.
                    param = new TestPushParam();
                    break;
                case "remind_join_checkin":
                    param = parseRemindJoinCheckinParam(params);
                    break;
                case "achievement":
                    param = parseAchievementParam(params);
                    break;
                case "partner_weekly_reports":
                    param = parseViewReportParam(params);
                    break;
                case "column_update_notice":
                    param = parseColumnUpdateNoticeParam(params);
                    break;
                case "create_note":
                    param = parseViewNoteParam(params);
                    break;
                case "daily_retrospect":
                    param = parseDailyRetrospectParam(params);
                    break;
                // Example: act="foo" lands here and returns SplashParam.create(true), so an
                // unrecognised action still yields a non-null result with enabled set.
                default:
                    Logger2.warn(TAG, "action(act): " + action + ", unknown action, params:" + params);
                    param = SplashParam.create(true); // go to splash
                    break;
            }

            // param is null here only when the chosen parser found a required id missing; it is
            // still returned as null after logging.
            if (param == null) {
                Logger2.error(TAG, "action(act): " + action + ", build SplashParam result is null, params:" + params);
            }
        } catch (Exception ex) {
            Logger2.error(TAG, ex.toString());
        }

        return param;
    }

    /**
     * achievement_id defaults to -1 when absent, and the type is resolved from the "type" string,
     * with an empty string passed when that key is missing.
     */
    private static AchievementParam parseAchievementParam(KeyValueParams params) {
        long achievementId = params.getLong("achievement_id", -1L);
        AchievementParam.AchievementCondition type = AchievementParam.AchievementCondition.Companion.fromStrValue(params.getString("type", ""));
        return new AchievementParam(achievementId, type);
    }

    private static GroupParam2 parseColumnUpdateNoticeParam(KeyValueParams params) {
        Long groupId = params.getLongOrNull("gid");
        if (groupId == null) {
            Logger2.warn(TAG, "readColumnUpdateNoticeParam groupId empty.");
            return null;
        }

        return new GroupParam2(groupId);
    }

    /**
     * Needs both cid and a type resolved from the "type" string; if either is missing, the result
     * is null.
     */
    private static ContentParam parseDailyRetrospectParam(KeyValueParams params) {
        Long contentId = params.getLongOrNull("cid");
        if (contentId == null) {
            Logger2.warn(TAG, "readDailyRetrospectParam contentId empty.");
            return null;
        }
        ContentParam.ContentType type = ContentParam.ContentType
                .Companion
                .fromStrValue(params.getString("type", ""));
        if (type == null) {
            Logger2.warn(TAG, "readDailyRetrospectParam type empty.");
            return null;
        }

        return new ContentParam(contentId, type);
    }

    /**
     * Requires gid and returns null without it; parse uses it for four different actions.
     */
    private static IdParam parseAllowGroupParam(KeyValueParams params) {
        Long groupId = params.getLongOrNull("gid");
        if (groupId == null) {
            Logger2.warn(TAG, "readAllowGroupParam groupId empty.");
            return null;
        }

        return new IdParam(groupId);
    }

    private static GroupIdParam parseMembershipRenewParam(KeyValueParams params) {
        Long groupId = params.getLongOrNull("gid");
        if (groupId == null) {
            Logger2.warn(TAG, "readMembershipRenewParam groupId empty.");
            return null;
        }

        return new GroupIdParam(groupId);
    }

    /**
     * Only gid is required; pnid may be null and is passed to UserGroupParam.create unchanged.
     */
    private static UserGroupParam parsePartnerAcceptedParam(KeyValueParams params) {
        Long groupId = params.getLongOrNull("gid");
        Long partnerId = params.getLongOrNull("pnid");
        if (groupId == null) {
            Logger2.warn(TAG, "readPartnerAcceptedParam groupId empty.");
            return null;
        }

        return UserGroupParam.create(groupId, partnerId);
    }

    /**
     * Requires uid and builds its result through TimeParam.create from the user id alone.
     */
    private static TimeParam parsePrivateChatParam(KeyValueParams params) {
        Long userId = params.getLongOrNull("uid");
        if (userId == null) {
            Logger2.warn(TAG, "readPrivateChatParam userId empty.");
            return null;
        }

        return TimeParam.create(userId);
    }

    /**
     * Never returns null: a missing gid or checkin_id becomes -1, so a push with only gid=7 gives
     * group 7 and check-in -1.
     */
    private static RemindCheckinParam parseRemindCheckinParam(KeyValueParams params) {
        long groupId = params.getLong("gid", -1L);
        long checkinId = params.getLong("checkin_id", -1L);

        return new RemindCheckinParam(groupId, checkinId);
    }

    /**
     * Uses the same -1 defaults as parseRemindCheckinParam but builds the join variant.
     */
    private static RemindJoinCheckinParam parseRemindJoinCheckinParam(KeyValueParams params) {
        long groupId = params.getLong("gid", -1L);
        long checkinId = params.getLong("checkin_id", -1L);

        return new RemindJoinCheckinParam(groupId, checkinId);
    }

    private static TransactionParam parseTransactionParam(KeyValueParams params) {
        Long transactionId = params.getLongOrNull("trid");
        if (transactionId == null) {
            Logger2.warn(TAG, "readTransactionParam transactionId empty.");
            return null;
        }

        return TransactionParam.create(transactionId);
    }

    /**
     * getStringOrNull plus isEmpty rejects both an absent url and an empty one; a present value is
     * URL-decoded before it is stored.
     */
    private static UrlParam parseUrlParam(KeyValueParams params) {
        String url = params.getStringOrNull("url");
        if (TextUtils.isEmpty(url)) {
            Logger2.warn(TAG, "readURLParam url empty.");
            return null;
        }

        return new UrlParam(UrlCoderUtils.decodeUrl(url));
    }

    /**
     * Builds a topic with no group and no answer id, from tid alone; parseViewQuestionParam does
     * the same.
     */
    private static PushParam parseViewAnswerParam(KeyValueParams params) {
        Long topicId = params.getLongOrNull("tid");
        if (topicId == null) {
            Logger2.warn(TAG, "readViewAnswerParam topicId empty.");
            return null;
        }

        return ViewTopicParam.createTopic(topicId, null);
    }

    /**
     * Both gid and eid are required, which matches ViewExaminationParam.create rejecting null ids.
     */
    private static ViewExaminationParam parseViewExaminationParam(KeyValueParams params) {
        Long groupId = params.getLongOrNull("gid");
        Long examinationId = params.getLongOrNull("eid");

        if (groupId == null || examinationId == null) {
            Logger2.warn(TAG, "readViewExaminationParam groupId or examinationId empty.");
            return null;
        }

        return ViewExaminationParam.create(groupId, examinationId);
    }

    private static NoteParam parseViewNoteParam(KeyValueParams params) {
        Long noteId = params.getLongOrNull("nid");
        if (noteId == null) {
            Logger2.warn(TAG, "readViewNoteParam noteId empty.");
            return null;
        }

        return new NoteParam(noteId);
    }

    private static PushParam parseViewQuestionParam(KeyValueParams params) {
        Long topicId = params.getLongOrNull("tid");
        if (topicId == null) {
            Logger2.warn(TAG, "readViewQuestionParam topicId empty.");
            return null;
        }

        return ViewTopicParam.createTopic(topicId, null);
    }

    private static ViewReportParam parseViewReportParam(KeyValueParams params) {
        Long reportId = params.getLongOrNull("rpid");
        if (reportId == null) {
            Logger2.warn(TAG, "readViewReportParam userId empty.");
            return null;
        }

        return new ViewReportParam(reportId);
    }

    /**
     * Unlike the other id parsers, this never returns null: a missing gid is logged at info level
     * and yields a NullableGroupParam with a null group.
     */
    private static NullableGroupParam parseViewSystemMessageParam(KeyValueParams params) {
        Long groupId = params.getLongOrNull("gid");
        if (groupId == null) {
            Logger2.info(TAG, "readViewSystemMessageParam groupId empty.");
        }

        return new NullableGroupParam(groupId);
    }

    /**
     * gid and tid are required and cid is optional. For example, gid=5, tid=9, cid=3 gives group
     * topic 5/9 with comment id 3; without cid the comment id stays unset.
     */
    private static PushParam parseViewTopicParam(KeyValueParams params) {
        Long groupId = params.getLongOrNull("gid");
        Long topicId = params.getLongOrNull("tid");
        Long commentId = params.getLongOrNull("cid");

        if (groupId == null || topicId == null) {
            Logger2.warn(TAG, "readViewTopicParam groupId or topicId empty.");
            return null;
        }

        ViewTopicParam param = ViewTopicParam.createGroupTopic(groupId, topicId, null);
        if (commentId != null) {
            param.setCommentId(commentId);
        }

        return param;
    }

    private static final String TAG = "PushParamsParser";
}
