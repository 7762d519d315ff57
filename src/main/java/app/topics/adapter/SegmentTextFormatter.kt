/*
 * Function object returning a RichContent's title, used as a joinToString transform.
 */
package app.topics.adapter

import app.richtext.RichContent

internal object SegmentTextFormatter : (RichContent) -> CharSequence {
    override fun invoke(it: RichContent): CharSequence {
        return it.getTitle()
    }
}
