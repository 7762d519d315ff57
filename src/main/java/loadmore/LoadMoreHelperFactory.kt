/*
 * Builds a plain LoadMoreHelper by default; implementers may override to return a subclass.
 */
package loadmore

import app.adapter.multitype.BaseGroupAdapter

interface LoadMoreHelperFactory {
    fun createLoadMoreHelper(baseQuickAdapter: BaseGroupAdapter<out Any, *>): LoadMoreHelper {
        return LoadMoreHelper(baseQuickAdapter)
    }
}
