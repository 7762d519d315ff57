/*
 * Shows a share icon that opens ShareColumnActivity with the current group columns. The icon is
 * drawn only when the groups hold at least one topic in total.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.FrontWhiteAlphaPressIndication
import com.ellerio.quan.R
import com.ellerio.quan.database.model.GroupColumnPO

/**
 * 导出分享按钮（使用 Compose Image 并封装点击逻辑）。
 */
internal class ShareButton(
    private val groupColumns: State<List<GroupColumnPO>>,
    private val activity: ColumnTopicsActivity
) {
    @Composable
    operator fun invoke() {
        // An empty list, or a topic total of zero, draws nothing, so there is no click handler
        // either.
        if (groupColumns.value.isNotEmpty()) {
            // Sums topicsCount as a Long; for example, counts of 3, 0 and 2 give 5, so the icon
            // shows.
            val total = groupColumns.value.fold(0L) { acc, g -> acc + g.topicsCount }
            if (total > 0) {
                val painter = painterResource(id = R.drawable.ic_share)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(25.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = FrontWhiteAlphaPressIndication
                        ) {
                            // Reads groupColumns.value at click time, so the share screen gets the
                            // list as it is when tapped, not as it was when drawn.
                            ShareColumnActivity.start(activity, groupColumns.value)
                        }
                )
            }
        }
    }
}
