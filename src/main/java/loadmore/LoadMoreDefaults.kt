package loadmore

import loadmore.view.DefaultLoadMoreView
import loadmore.view.LoadMoreView

/**
 * Each helper starts with this view; only this object can replace it.
 */
object LoadMoreDefaults {

    // default view for the load more position
    @JvmStatic
    var defaultLoadMoreView: LoadMoreView = DefaultLoadMoreView()
        private set

}
