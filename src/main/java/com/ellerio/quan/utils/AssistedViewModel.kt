package com.ellerio.quan.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Fragment-scoped ViewModel built by [producer] (an assisted-inject factory call), on first access.
 */
inline fun <reified VM : ViewModel> Fragment.assistedViewModel(noinline producer: () -> VM): Lazy<VM> =
    viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = producer() as T
        }
    }
