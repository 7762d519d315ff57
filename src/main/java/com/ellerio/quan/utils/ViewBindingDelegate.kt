package com.ellerio.quan.utils

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Binds an activity's view binding on first read, from the layout the activity already set, and
 * keeps it for later reads. Read it only after setContentView.
 */
class ViewBindingDelegate<V : ViewBinding>(
    private val factory: (ComponentActivity) -> V
) : ViewBindingProperty<ComponentActivity, V> {

    private var binding: V? = null

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): V {
        return binding ?: factory(thisRef).also { binding = it }
    }
}
