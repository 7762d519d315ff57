/*
 * Contract for building a LoadMoreDelegate for a given group adapter.
 */
package loadmore

import app.adapter.multitype.BaseGroupAdapter

interface LoadMoreDelegateFactory {

    fun createLoadMoreDelegate(
        baseQuickAdapter: BaseGroupAdapter<out Any, *>
    ): LoadMoreDelegate
}
