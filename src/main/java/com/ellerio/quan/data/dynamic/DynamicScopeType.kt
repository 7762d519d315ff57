package com.ellerio.quan.data.dynamic

import com.ellerio.quan.network.apireq.request.GetDynamicsRequest.DynamicScope

/**
 * The groups of dynamics whose read state is kept apart: the general feed and the four entries of
 * the "related to me" header (messages, likes received, examinations, system messages).
 */
enum class DynamicScopeType {
    GENERAL,
    MESSAGE,
    RECEIVED_LIKES,
    EXAMINATIONS,
    SYSTEM_MESSAGE;

    companion object {
        @JvmStatic
        fun convertScopeType(scope: DynamicScope): DynamicScopeType {
            return when (scope) {
                DynamicScope.RELATED_OTHER, DynamicScope.RELATED_REPLIES -> MESSAGE
                DynamicScope.LIKE -> RECEIVED_LIKES
                DynamicScope.EXAMINATIONS -> EXAMINATIONS
                DynamicScope.SYSTEM_MESSAGE -> SYSTEM_MESSAGE
                DynamicScope.ALL, DynamicScope.GENERAL, DynamicScope.PROMINENT -> GENERAL
            }
        }
    }
}
