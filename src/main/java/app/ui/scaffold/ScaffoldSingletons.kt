/*
 * Shared default slot lambdas, so callers reuse the same instances; three draw nothing and the
 * snackbar one shows a plain SnackbarHost.
 */
package app.ui.scaffold

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * 单例集合
 *
 */
object ScaffoldSingletons {
    val emptySlotOne: (@Composable () -> Unit) = {}
    val emptySlotTwo: (@Composable () -> Unit) = {}
    val emptySnackbarSlot: (@Composable (SnackbarHostState) -> Unit) = { SnackbarHost(it) }
    val emptySlotFour: (@Composable () -> Unit) = {}
}
