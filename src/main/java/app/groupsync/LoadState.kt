/*
 * List load states: initial, loading, failed, success, no more data.
 */
package app.groupsync

enum class LoadState {
    INIT,

    /**
     * 拉取新数据的状态
     */
    LOADING,
    FAILED,
    SUCCESS,

    /**
     * 上拉加载无更多数据的状态
     */
    EMPTY
}
