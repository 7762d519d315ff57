/*
 * Navigation destination content that shows the create-column card; a click opens the special
 * column screen, then finishes the activity.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class CreateColumnCardContent(private val activity: AddTopicToColumnActivity) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        activity.CreateColumnCard(
            onClick = OpenSpecialColumnAction(activity)
        )
    }
}
