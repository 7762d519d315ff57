/*
 * Provides three fixed text labels for the buttons of the add-topic column. Each is a RowScope
 * composable lambda, created once on this object so callers can pass it as Button content.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.ellerio.quan.R
import app.compose.ui.AppColors

object AddTopicColumnSingletons {

    /**
     * Uses grey from AppColors, while the other two labels are white.
     */
    val firstButtonLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.team_square_add_topic_action_complete_chinese),
            color = AppColors.grey
        )
    }

    val secondButtonLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.team_square_add_topic_action_create_poll),
            color = Color.White
        )
    }

    /**
     * This is the only label with medium weight.
     */
    val thirdButtonLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.team_square_add_topic_action_write_topic),
            color = Color.White,
            fontWeight = FontWeight.Medium
        )
    }
}
