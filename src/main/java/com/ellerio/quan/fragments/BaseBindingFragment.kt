/*
 * Fragment base that inflates its view through a subclass-supplied view binding, keeps the binding
 * in a nullable field and returns the binding's root as the fragment's view.
 */
package com.ellerio.quan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<T : ViewBinding?> : BaseFragment() {
    var binding: T? = null

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = getViewBinding(inflater, container)
        return binding?.root
    }
}
