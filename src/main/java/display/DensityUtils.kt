package display

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts between dp, sp and pixels on the given context's display, rounding to whole pixels;
 * px2dp keeps the fraction (its callers print it with two decimals).
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Int = (dp.toFloat() * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun spToPx(context: Context, sp: Number): Int = (sp.toFloat() * context.resources.displayMetrics.scaledDensity).roundToInt()

    @JvmStatic
    fun px2dp(context: Context, px: Number): Float = px.toFloat() / context.resources.displayMetrics.density
}
