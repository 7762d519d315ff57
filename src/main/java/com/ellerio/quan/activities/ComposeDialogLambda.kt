/*
 * Composes the activity's dialog UI: each call reads the activity's current dialog state and draws
 * the matching content, which is a centered Dialog window, a bottom-aligned panel over a tappable
 * full-screen backdrop, a modal bottom sheet or a plain card. The activity is the shared state
 * here. It supplies the dialog state, the group fields shown by the card, and finish(), which each
 * non-empty branch wires to its way of closing, so closing the dialog closes the activity. Content
 * classes take the activity in their constructor and are invoked at once to emit their UI.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.ellerio.quan.activities.ComposeDialogActivity.ComposeDialogState

// Scaffold content of the activity: shows the dialog that matches the activity's current state.
internal class ComposeDialogLambda(private val activity: ComposeDialogActivity) {
    /**
     * The opt-in is required because ModalBottomSheetLayout and rememberModalBottomSheetState are
     * experimental Material APIs.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(it: PaddingValues) {
        // The state is read during composition. A state with no branch falls into else and draws
        // nothing.
        when (activity.currentDialogType()) {
            ComposeDialogState.ViolationArticle -> {
                Box(Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
                    // activity.let { e -> { e.finish() } } evaluates to a () -> Unit lambda that
                    // calls finish. Passed as Dialog's onDismissRequest, it means a back press or
                    // a tap outside the dialog window ends the activity instead of only hiding the
                    // dialog.
                    Dialog(activity.let { e -> { e.finish() } }) { ButtonRowComposable(activity)() }
                }
            }

            // Same centered-Dialog pattern as the article branch. Only the content class differs,
            // and the same holds for the reason, ignore, renew and description-example branches.
            ComposeDialogState.ViolationTopic -> {
                Box(Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
                    Dialog(activity.let { e -> { e.finish() } }) { CopyButtonComposable(activity)() }
                }
            }

            ComposeDialogState.ViolationReason -> {
                Box(Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
                    Dialog(activity.let { e -> { e.finish() } }) { SecondaryButtonComposable(activity)() }
                }
            }

            ComposeDialogState.StarrySky -> {
                // The sheet starts Expanded, and skipHalfExpanded = true removes the half-open
                // stop, so a downward drag goes straight toward Hidden.
                ModalBottomSheetLayout(
                    sheetContent = { BottomSheetContent(activity)() },
                    sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true, confirmValueChange = { value ->
                        if (value == ModalBottomSheetValue.Hidden) {
                            // confirmValueChange always returns true, so every state change is
                            // accepted. A change to Hidden also finishes the activity, so a
                            // dismissed sheet never leaves an empty screen behind. The sheet
                            // background is transparent and the layout's own content is empty
                            // because only the sheet is meant to show.
                            activity.finish()
                        }
                        true
                    }),
                    sheetBackgroundColor = Color.Transparent,
                    content = {},
                )
            }

            ComposeDialogState.RecommendToSetDiscount -> {
                // The full-screen clickable backdrop finishes the activity on a tap. indication =
                // null with a remembered MutableInteractionSource gives no ripple, and remember
                // keeps the same source across recompositions.
                Box(
                    Modifier.fillMaxSize(1f).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = activity.let { e -> { e.finish() } },
                    ),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // This call and the NotifyDiscountChange one differ only in the first argument
                    // (true here, false there). Both callbacks finish the activity.
                    DiscountDialog(
                        true,
                        activity.let { e -> { e.finish() } },
                        activity.let { e -> { e.finish() } },
                    )
                }
            }

            ComposeDialogState.IgnoreQuestion -> {
                Box(Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
                    Dialog(activity.let { e -> { e.finish() } }) { CloseButtonComposable(activity)() }
                }
            }

            ComposeDialogState.RenewGroup -> {
                Box(Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
                    Dialog(activity.let { e -> { e.finish() } }) { DialogContentComposable(activity)() }
                }
            }

            ComposeDialogState.NotifyDiscountChange -> {
                Box(
                    Modifier.fillMaxSize(1f).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = activity.let { e -> { e.finish() } },
                    ),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    DiscountDialog(
                        false,
                        activity.let { e -> { e.finish() } },
                        activity.let { e -> { e.finish() } },
                    )
                }
            }

            ComposeDialogState.GroupDescExample -> {
                Box(Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
                    Dialog(activity.let { e -> { e.finish() } }) { CancelButtonComposable(activity)() }
                }
            }

            // The card is drawn without a Dialog window, so there is no onDismissRequest. Closing
            // relies on the finish callback handed to the card.
            ComposeDialogState.TrailDone -> {
                Box(Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
                    TrailDoneCard(
                        activity.groupId,
                        activity.trailDoneTime,
                        activity.groupName,
                        activity.groupBackground,
                        activity.let { e -> { e.finish() } },
                    )
                }
            }

            ComposeDialogState.MoreMemberInfo -> {
                Box(
                    Modifier.fillMaxSize(1f).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = activity.let { e -> { e.finish() } },
                    ),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // A 12 dp padding modifier is passed into the dialog, and its callback
                    // finishes the activity just as a backdrop tap does.
                    MoreInfoDialog(Modifier.padding(12.dp), activity.let { e -> { e.finish() } })
                }
            }

            else -> {
            }
        }
    }
}
