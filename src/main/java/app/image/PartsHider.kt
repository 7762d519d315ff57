/*
 * Declares one call that hides parts of a view, with optional height and init flag.
 */
package app.image

/**
 * 隐藏部分视图。
 */
interface PartsHider {

    fun hideParts(contentHeight: Int? = null, init: Boolean? = false)
}
