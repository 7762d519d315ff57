/*
 * Scrolls the pager to the selected page index with animation, in a new coroutine of the given
 * scope, because the scroll is a suspend call.
 */
package com.ellerio.quan.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

class DiscountSelectionHandler(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        scope.launch { pagerState.animateScrollToPage(it) }
    }
}
