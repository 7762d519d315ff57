/*
 * Contract for building a LoadMoreLoader for a given group adapter.
 */
package loadmore

import app.adapter.multitype.BaseGroupAdapter

interface LoadMoreLoaderFactory {

    fun createLoadMoreLoader(
        baseQuickAdapter: BaseGroupAdapter<out Any, *>
    ): LoadMoreLoader
}
