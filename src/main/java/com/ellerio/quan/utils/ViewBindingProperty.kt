/*
 * Read-only delegate that gives an owner of type R a binding of type V.
 */
package com.ellerio.quan.utils

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

interface ViewBindingProperty<R, V : ViewBinding> : ReadOnlyProperty<R, V>
