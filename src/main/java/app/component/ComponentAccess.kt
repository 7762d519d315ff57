package app.component

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler

/** Get [Koin] for the given [ComponentCallbacks] context. */
fun ComponentCallbacks.getEntryPoint(): Koin =
        if (this is KoinComponent) {
            // Callbacks that implement KoinComponent supply their own entry
            // point; all others use the default holder.
            getKoin()
        } else {
            KoinContextHandler.get()
        }
