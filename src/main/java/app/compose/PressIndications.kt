package app.compose

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import app.compose.ui.AppColors
import kotlinx.coroutines.launch

/**
 * Press feedback of the app's clickable composables: a colour drawn behind the content
 * ([behind]) and/or over it ([front]), each with one value at rest and one while pressed.
 */
private class PressColorNode(
    private val interactionSource: InteractionSource,
    private val behind: Color, private val behindPressed: Color,
    private val front: Color, private val frontPressed: Color
) : Modifier.Node(), DrawModifierNode {

    private var pressed = false

    override fun onAttach() {
        coroutineScope.launch {
            val presses = mutableListOf<PressInteraction.Press>()
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> presses.add(interaction)
                    is PressInteraction.Release -> presses.remove(interaction.press)
                    is PressInteraction.Cancel -> presses.remove(interaction.press)
                }
                val now = presses.isNotEmpty()
                if (now != pressed) {
                    pressed = now
                    invalidateDraw()
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        val b = if (pressed) behindPressed else behind
        if (b.alpha > 0f) drawRect(b)
        drawContent()
        val f = if (pressed) frontPressed else front
        if (f.alpha > 0f) drawRect(f)
    }
}

/** Draws [backgroundColor] behind the content, [pressColor] while pressed. */
data class BackgroundColorPressIndication(val backgroundColor: Color, val pressColor: Color) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        PressColorNode(interactionSource, backgroundColor, pressColor, Color.Transparent, Color.Transparent)
}

/** While pressed, covers the content with [pressedBgColor] at half alpha. */
data class FrontColorAlphaPressIndication(val pressedBgColor: Color) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        PressColorNode(interactionSource, Color.Transparent, Color.Transparent, Color.Transparent,
            pressedBgColor.copy(alpha = pressedBgColor.alpha * 0.5f))
}

/** While pressed, covers the content with translucent white. */
object FrontWhiteAlphaPressIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        PressColorNode(interactionSource, Color.Transparent, Color.Transparent, Color.Transparent, Color.White.copy(alpha = 0.3f))

    override fun equals(other: Any?) = other === this
    override fun hashCode() = 1
}

/** While pressed, darkens the content slightly. */
object DefaultPressIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        PressColorNode(interactionSource, Color.Transparent, Color.Transparent, Color.Transparent, Color.Black.copy(alpha = 0.05f))

    override fun equals(other: Any?) = other === this
    override fun hashCode() = 2
}

/** The green (primary) buttons: draws their green behind the content, darkened while pressed. */
object GreenBtnPressIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        PressColorNode(interactionSource, AppColors.primaryGreen, AppColors.primaryGreen, Color.Transparent, Color.Black.copy(alpha = 0.1f))

    override fun equals(other: Any?) = other === this
    override fun hashCode() = 3
}

/** Press feedback of the grey (secondary) buttons: darkens them while pressed. */
object GreyBtnPressIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        PressColorNode(interactionSource, Color.Transparent, Color.Transparent, Color.Transparent, Color.Black.copy(alpha = 0.06f))

    override fun equals(other: Any?) = other === this
    override fun hashCode() = 4
}
