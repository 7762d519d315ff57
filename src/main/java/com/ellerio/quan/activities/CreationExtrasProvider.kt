/*
 * Supplies ViewModel creation extras, using the optional function's result when it returns
 * non-null and the activity's default extras otherwise, including when no function is given.
 */
package com.ellerio.quan.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> CreationExtras?)? ,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val creator = function
        val extras = creator?.invoke()
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
