/*
 * Lays out the collapsing toolbar as a fixed-height spacer followed by the column title block,
 * which slides upward as the toolbar collapses. The slide distance comes from toolbarHeight minus
 * headerHeight, scaled by the toolbar state's progress. The title's onGloballyPositioned callback
 * gets toolbarHeight and density through MeasureHeightAction. Its click handlers send sort,
 * special-column and quick-collection requests to the activity and set the two tip flags.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.viewmodel.GroupColumnViewModel
import com.ellerio.quan.database.model.GroupColumnPO
import kotlin.jvm.internal.Ref
import me.onebone.toolbar.CollapsingToolbarScope
import me.onebone.toolbar.CollapsingToolbarState

internal class ToolbarContent(
    private val toolbarHeight: MutableState<Dp>,
    private val toolbarState: CollapsingToolbarState,
    private val title: String,
    private val subtitle: String,
    private val columns: State<List<GroupColumnPO>>,
    private val enabled: Boolean,
    private val sortType: State<GroupColumnViewModel.SortType>,
    private val tipCondition: Ref.ObjectRef<TipConditionBean>,
    private val tipShown: MutableState<Boolean>,
    private val otherTipShown: MutableState<Boolean>,
    private val activity: ColumnTopicsActivity
) {

    @Composable
    operator fun invoke(scope: CollapsingToolbarScope) {
        // The spacer takes the full width and exactly headerHeight, so the title block is drawn
        // below that band.
        Spacer(modifier = Modifier
            .then(Modifier.fillMaxWidth().height(ColumnTopicsActivity.headerHeight))
        )

        // Only the height above headerHeight can slide away; for example, 200dp in toolbarHeight
        // with a 56dp header leaves 144dp.
        val realToolbarHeight = toolbarHeight.value - ColumnTopicsActivity.headerHeight
        // In this collapsing-toolbar library progress runs from 1 when expanded to 0 when
        // collapsed, so the offset grows from 0 to realToolbarHeight; at progress 0.25 with 144dp
        // it is 108dp.
        val offset = realToolbarHeight * (1 - toolbarState.progress)

        val density = LocalDensity.current

        // Reading through delegates subscribes this composable to the column list and the sort
        // type, so a change to either recomposes the title and its count.
        val currentColumns by columns
        val currentSortType by sortType

        // The two tip callbacks and the measure callback are remembered against their state
        // objects and keep their instances across recompositions, while the sort, special-column
        // and quick-collection actions are made anew each time; the negative y offset lifts the
        // title by the collapsed amount.
        ColumnTitle(title = title, subtitle = subtitle,
            count = currentColumns.size, isEditable = enabled,
            sortType = currentSortType, tipCondition = tipCondition.element, onSortClick = SortOrderDialogAction(sortType, activity = activity),
            onEditTitleClick = remember(tipShown) { SetFlagTrueAction(tipShown) }, onManageColumnClick = remember(otherTipShown) { SetOtherFlagTrueAction(otherTipShown) },
            onNewFunctionClick = OpenSpecialColumnAction(activity), onDetailClick = OpenQuickCollectionAction(activity),
            modifier = Modifier.then(Modifier.absoluteOffset(y = -offset))
                .then(Modifier.onGloballyPositioned(remember(toolbarHeight, density) { MeasureHeightAction(toolbarHeight, density) })))
    }

}
