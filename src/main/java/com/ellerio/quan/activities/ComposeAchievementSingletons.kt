/*
 * Holds two reusable composable lambdas of the same String-taking shape, so either fits a slot
 * expecting that type.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

object ComposeAchievementSingletons {
    val placeholder: @Composable (String) -> Unit = {
        TriangleRight()
    }

    val box: @Composable (String) -> Unit = {
        // Empty box, draws nothing
        Box(contentAlignment = Alignment.TopStart) {

        }
    }
}
