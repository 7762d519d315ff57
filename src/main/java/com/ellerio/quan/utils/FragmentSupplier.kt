/*
 * Wraps an existing Fragment as a function returning that same instance on every call.
 */
package com.ellerio.quan.utils

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
