/*
 * Supplies ViewModel creation extras as a no-argument function: the optional producer is asked
 * first, and the activity's default extras are used when there is no producer or it returns null.
 */
package com.ellerio.quan.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    extrasProducer: Function0<CreationExtras>?,
    activity: ComponentActivity
) :
    Function0<CreationExtras> {
    private val activity: ComponentActivity = activity
    private val extrasProducer: Function0<CreationExtras>? = extrasProducer

    public override fun invoke(): CreationExtras {
        val prefExtras =
            if (this.extrasProducer != null) this.extrasProducer.invoke() else null
        return prefExtras ?: this.activity.defaultViewModelCreationExtras
    }
}
