package com.ellerio.quan.utils

import com.ellerio.quan.data.manager.CoverBackgroundManager

/**
 * The url an image loader reads for a group background: a built-in cover ("builtin://id") becomes
 * its file among the app's assets, any other background (a web url) stays as it is.
 */
fun String.adaptBackgroundUrl(): String {
    val uri = CoverBackgroundManager.getInstance().get(this).uri
    return if (uri.scheme == "asset") "file:///android_asset" + uri.path else uri.toString()
}
