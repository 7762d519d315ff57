/*
 * Holds one shared composable lambda that emits no UI when invoked.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.Composable

object ComposeDialogComposables {
    val dialogLambda: @Composable () -> Unit = {}
}
