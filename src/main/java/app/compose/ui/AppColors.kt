/*
 * Holds the app's fixed Compose color palette in one singleton, so every screen reads the same
 * values from a single place.
 */
package app.compose.ui

import androidx.compose.ui.graphics.Color

object AppColors {
    val white = Color(0xFFFFFFFF)
    val primaryGreen = Color(0xFF16B998)
    val backgroundGrey = Color(0xFFF5F6F7)
    val charcoal = Color(0xFF232323)
    /**
     * Same value as textLevel1, so changing one does not change the other.
     */
    val nearBlack = Color(0xFF1A1A1A)
    /** First-level (darkest) text. */
    val textLevel1 = Color(0xFF1A1A1A)

    val silverGrey = Color(0xFFB3B3B3)
    val grey = Color(0xFF4D4D4D)
    val mediumGrey = Color(0xFF808080)

    val grayBlue = Color(0xFF567895)
    val accent = Color(0xFFF57F59)
    val shadow = Color(0x14000000)
    val lightGrey = Color(0xFFDCDCDC)
    val offWhite = Color(0xFFFAFBFC)
    val overlay = Color(0x26DCDCDC)
}
