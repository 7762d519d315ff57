package com.ellerio.quan.data.dynamic

/**
 * Unread state of one dynamics scope (messages, likes, ...), shown as a badge on its tab.
 */
class DynamicScopeItem(
    val titleType: DynamicScopeType,
    val unreadCount: Int,
    val redDotModel: RedDotModel
) {
    /** How the unread count is shown: as a number, or only as a red dot. */
    enum class RedDotModel {
        NUMBER,
        ONLY_RED_DOT
    }
}
