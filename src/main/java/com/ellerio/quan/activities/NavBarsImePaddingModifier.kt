package com.ellerio.quan.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import t4.k_2
import t4.p_2
import t4.q_2

private object NavBarsImePaddingModifier {
    @Composable
    operator fun invoke(base: Modifier): Modifier {
        val navigationBarsInsets = p_2.b().current.b()
        val imeInsets = p_2.b().current.a()
        // The navigation bar and IME insets are combined once and recomputed only when either
        // value changes.
        val insets = remember(navigationBarsInsets, imeInsets) { q_2.a(navigationBarsInsets, imeInsets) }

        // Start, end and bottom are applied; no top flag is passed.
        val paddingValues = k_2.a(
            insets,
            applyStart = true,
            applyEnd = true,
            applyBottom = true
        )
        return base.padding(paddingValues)
    }
}
