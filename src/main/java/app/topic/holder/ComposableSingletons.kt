/*
 * Holds two reusable composable lambdas: one draws nothing, one shows a red-only description.
 */
package app.topic.holder

import androidx.compose.runtime.Composable
import app.topics.adapter.redOnlyDescription

internal object ComposableSingletons {
    val placeholderLambda: @Composable () -> Unit = {}
    val renewHintLambda: @Composable () -> Unit = { redOnlyDescription("星球可以续期") }
}
