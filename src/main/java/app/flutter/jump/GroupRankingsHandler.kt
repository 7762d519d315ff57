/*
 * Opens a weekly ranking poster screen for a group when Flutter sends "JumpGroupRankings", then
 * records a share-click event. canHandle filters by method name and handle does the work. handle
 * never calls result, so the Flutter side gets no reply.
 */
package app.flutter.jump

import android.app.Activity

import analytics.EventTracker
import analytics.PosterShare
import analytics.RoleResolver

import com.ellerio.quan.activities.WeeklyRankingPosterActivity
import com.ellerio.quan.data.manager.SimpleGroupListManager

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GroupRankingsHandler(private val ctx: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean = call.method == "JumpGroupRankings"

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        // GroupId arrives as a string. A missing or non-numeric value, or a group the manager does
        // not return, ends the call silently with no screen and no event.
        val groupId = call.argument<String>("GroupId")?.toLongOrNull() ?: return
        val group = SimpleGroupListManager.getInstance().get(groupId) ?: return
        // Only "LastWeek" and "ThisWeek" act, and any other WeekType, including null, does
        // nothing. Each branch logs the user's group role with its own poster type.
        when (call.argument<String>("WeekType")) {
            "LastWeek" -> {
                WeeklyRankingPosterActivity.startLastWeek(ctx, group)
                EventTracker.trackMemberRankingShareClick(RoleResolver.getGroupRole(group), PosterShare.ShareLastWeekRankingList)
            }

            "ThisWeek" -> {
                WeeklyRankingPosterActivity.startThisWeek(ctx, group)
                EventTracker.trackMemberRankingShareClick(RoleResolver.getGroupRole(group), PosterShare.ShareThisWeekRankingList)
            }
        }
    }
}
