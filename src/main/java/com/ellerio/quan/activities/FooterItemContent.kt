/*
 * Fills the list's footer slot by drawing the activity's EmptyItem; the lazy item scope passed in
 * goes unused.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class FooterItemContent(
    private val activity: ColumnTopicsActivity
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        activity.EmptyItem()
    }

}
