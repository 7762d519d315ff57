package com.ellerio.quan.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.ui.LoadingItem
import app.compose.ui.NoMoreContentItem

object UserNotesComposables2 {
    /**
     * Fixed item lambdas: a loading row and an end-of-list row.
     */
    val itemLambda1: @Composable LazyItemScope.() -> Unit = { LoadingItem() }
    val itemLambda2: @Composable LazyItemScope.() -> Unit = { NoMoreContentItem() }
}
