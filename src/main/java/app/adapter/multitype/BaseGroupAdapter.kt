package app.adapter.multitype

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The list adapters' base: BRVAH's [BaseQuickAdapter] (one layout, items of type [T]).
 */
typealias BaseGroupAdapter<T, VH> = BaseQuickAdapter<T, VH>
