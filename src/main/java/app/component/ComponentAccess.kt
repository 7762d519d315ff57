package app.component

import android.content.ComponentCallbacks
import inject.ApplyGroupsApplicationsRequest
import inject.EntryPoint
import platform.BaseActivity

/** Get [EntryPoint] for the given [ComponentCallbacks] context. */
fun ComponentCallbacks.getEntryPoint(): EntryPoint =
        if (this is ApplyGroupsApplicationsRequest) {
            // Callbacks that implement ApplyGroupsApplicationsRequest supply their own entry
            // point; all others use the default holder.
            provideEntryPoint()
        } else {
            BaseActivity.defaultHolder().requireEntryPoint()
        }
