/*
 * An action that calls submit on the given ComposeState with the fixed topic id.
 */
package com.ellerio.quan.activities

import state.ComposeState

internal class SubmitTopicAction(
    private val state: ComposeState,
    private val topicId: Long
) : () -> Unit {
    override fun invoke() = state.submit(topicId)
}
