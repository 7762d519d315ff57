/*
 * Opens the personal ranking share screen for a group on "JumpMyRankings", choosing the tab from
 * RankingType, then logs a share-click with the user's role in that group.
 */
package app.flutter.jump

import android.app.Activity

import analytics.EventTracker
import analytics.PosterShare
import analytics.RoleResolver

import com.ellerio.quan.activities.ColumnTabType
import com.ellerio.quan.activities.WeeklyRankingShareActivity
import com.ellerio.quan.data.manager.SimpleGroupListManager

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MyRankingsHandler(private val ctx: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean = call.method == "JumpMyRankings"

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        val groupId = call.argument<String>("GroupId")?.toLongOrNull() ?: return
        // The group lookup only gates the call and supplies the role for tracking. The screen
        // itself is started with the numeric id.
        val group = SimpleGroupListManager.getInstance().get(groupId) ?: return
        // Maps RankingType text to a tab. A missing or unknown value falls back to TOPICS, so
        // "RankingsType.comments" or null opens the topics tab.
        val type = when (call.argument<String>("RankingType")) {
            "RankingsType.topics" -> ColumnTabType.TOPICS
            "RankingsType.likes" -> ColumnTabType.LIKES
            "RankingsType.digests" -> ColumnTabType.DIGESTS
            else -> ColumnTabType.TOPICS
        }
        val param = WeeklyRankingShareActivity.Param(groupId, type)
        WeeklyRankingShareActivity.start(ctx, param)

        EventTracker.trackMemberRankingShareClick(RoleResolver.getGroupRole(group), PosterShare.ShareMyPoster)
    }
}
