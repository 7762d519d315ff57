/*
 * Pads a modifier so its content stays clear of the navigation bars and the on-screen keyboard.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.union

private object NavBarsImePaddingModifier {
    @Composable
    operator fun invoke(base: Modifier): Modifier {
        val navigationBarsInsets = WindowInsets.navigationBars
        val imeInsets = WindowInsets.ime
        // The union takes the larger of the two insets on each side, and remember rebuilds it only
        // when either inset object changes.
        val insets = remember(navigationBarsInsets, imeInsets) { navigationBarsInsets.union(imeInsets) }

        // The top side is left out, so neither inset adds padding at the top edge.
        val paddingValues = insets.only(
            WindowInsetsSides.Start + WindowInsetsSides.End + WindowInsetsSides.Bottom
        ).asPaddingValues()
        return base.padding(paddingValues)
    }
}
