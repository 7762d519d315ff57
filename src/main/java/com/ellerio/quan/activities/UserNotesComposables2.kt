/*
 * Stores the loading row and the no-more-content row as reusable lazy-list item lambdas.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.ui.LoadingItem
import app.compose.ui.NoMoreContentItem

object UserNotesComposables2 {
    val loadingItem: @Composable LazyItemScope.() -> Unit = { LoadingItem() }
    val noMoreContentItem: @Composable LazyItemScope.() -> Unit = { NoMoreContentItem() }
}
