/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is only computed on the
 * first invoke.
 */
package com.ellerio.quan.utils

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
