/*
 * Period units, each with the Chinese label Duration2 appends to an amount.
 */
package com.ellerio.quan.utils

enum class PeriodUnit {
    MONTH, YEAR, Infinite;

    fun chinese(): String {
        return when (this) {
            MONTH -> "个月"
            YEAR -> "年"
            Infinite -> "永久"
        }
    }
}
