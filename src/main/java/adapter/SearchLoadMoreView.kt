/*
 * The load-more module inflates the footer from getRootView, then switches among the four state
 * views that the getters return. Each getter only looks up a child of that root by id, so the
 * layout must hold all four ids.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellerio.quan.R

/**
 * Load-more footer of the search result lists (layout load_more_loading): one child view per
 * state, loading, complete, end and failed.
 */
class SearchLoadMoreView : BaseLoadMoreView() {

    /**
     * attachToRoot is false because the list adds the footer view itself.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.load_more_loading, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
