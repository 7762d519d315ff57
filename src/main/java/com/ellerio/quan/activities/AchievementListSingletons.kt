/*
 * Provides two fixed composable lambdas for the achievement list. One is a centered gray hint text
 * that fills the row width with 32dp padding and is used as a lazy-list item. The other is a 14sp
 * text used as button content. Each lambda is created once on the object and reused.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R

object AchievementListSingletons {

    /**
     * The LazyItemScope receiver matches the content type of a lazy list item, so this can be
     * passed in directly.
     */
    val emptyHintItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.achievement_list_empty_hint),
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            color = Color.Gray,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material buttons, which lay out their
     * content in a Row.
     */
    val buttonLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.achievement_list_action_go_insight),
            fontSize = 14.sp
        )
    }
}
