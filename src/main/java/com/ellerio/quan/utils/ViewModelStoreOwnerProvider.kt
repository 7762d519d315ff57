/*
 * Adapts a lambda to a function object that calls it afresh on every invoke and returns whatever
 * owner it yields.
 */
package com.ellerio.quan.utils

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProvider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider.invoke()
    }
}
