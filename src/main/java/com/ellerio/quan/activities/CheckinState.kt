/*
 * Check-in states, each carrying a fixed integer code from 1 to 3.
 */
package com.ellerio.quan.activities

enum class CheckinState constructor(val type: Int) {
    CHECKINED(1),
    START(2),
    END(3)
}
