/*
 * Shows up to three ranking avatars in fixed image views, or a placeholder view instead when the
 * ranking list is empty.
 */
package app.image

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.objectbox.entity.ObSolutionRank
import kotlin.math.min

/**
 * 解决方案排行样式的渲染：
 * [showRankAvatars] 显示前 3 名头像，没有数据时显示占位视图。
 */
interface RankAvatarsView {

    /**
     * 显示解决方案排行的头像图片，或者没有数据时的占位视图。
     */
    fun showRankAvatars(
        data: List<ObSolutionRank>, no1: SimpleDraweeView,
        no2: SimpleDraweeView, no3: SimpleDraweeView,
        avatarsContainer: View, noBodyHoldView: View,
    ) {
        // An empty list shows only the placeholder and leaves the three avatar images untouched.
        if (data.isEmpty()) {
            noBodyHoldView.visibility = View.VISIBLE
            avatarsContainer.visibility = View.GONE
            return
        }
        noBodyHoldView.visibility = View.GONE
        avatarsContainer.visibility = View.VISIBLE
        val rankImages: Array<SimpleDraweeView> = arrayOf(no1, no2, no3)
        // All three slots are hidden first, so with two entries the third slot stays hidden
        // instead of keeping an earlier avatar.
        for (i in 0 until rankImages.size) {
            rankImages[i].visibility = View.GONE
        }
        for ((i, solutionRank) in data.subList(0, min(3, data.size)).withIndex()) {
            rankImages[i].visibility = View.VISIBLE
            // Prefers the owner field and falls back to the related database owner; a null URL is
            // still passed to the view.
            val avatarUrl: String? = solutionRank.owner?.avatarUrl ?: solutionRank.dbOwner.target?.avatarUrl
            rankImages[i].setImageURI(avatarUrl)
        }
    }
}
