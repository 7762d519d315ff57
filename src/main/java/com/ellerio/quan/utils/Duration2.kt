/*
 * Pairs an amount with a PeriodUnit and renders it with the unit's Chinese label.
 */
package com.ellerio.quan.utils

data class Duration2(val duration: Int, val unit: PeriodUnit) {

    fun toDisplayString(): String {
        // Infinite drops the amount; e.g. 3 MONTH gives "3个月".
        return if (unit == PeriodUnit.Infinite) {
            unit.chinese()
        } else {
            "${duration}${unit.chinese()}"
        }
    }

    override fun toString(): String {
        return "ZsxqDuration(duration=$duration, unit=$unit)"
    }
}
