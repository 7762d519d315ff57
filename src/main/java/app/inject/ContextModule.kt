/*
 * Registers the given Context as a Koin singleton and, when it is an Application, also as an
 * Application singleton; both override earlier definitions, and an INFO-level message is logged
 * first.
 */
package app.inject

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.module

fun KoinApplication.declareAndroidContext(context: Context) = apply {
    if (koin._logger.isAt(Level.INFO)) {
        koin._logger.info("[init] declare Android Context")
    }

    koin.loadModules(listOf(module { single<Context>(override = true) { context } }))

    if (context is Application) {
        koin.loadModules(listOf(module { single<Application>(override = true) { context } }))
    }
}
