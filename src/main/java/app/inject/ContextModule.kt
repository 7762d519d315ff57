package app.inject

import android.app.Application
import android.content.Context
import core.KoinApp
import definition.BeanDefinition
import definition.DefinitionKind
import logging.LogLevel
import parameter.DefinitionParams
import di.scope.Scope

/**
 * Registers the given context as a single shared instance in the root scope, so every lookup of
 * Context returns this same object.
 */
fun KoinApp.declareAndroidContext(context: Context) = apply {
    if (KoinApp.logger.isAt(LogLevel.INFO)) {
        KoinApp.logger.info("[init] declare Android Context")
    }

    koin.rootScope.instanceRegistry.saveDefinition(
        BeanDefinition<Context>(null, null, Context::class)
            .apply { definition = { _: Scope, _: DefinitionParams -> context } }
            .apply { kind = DefinitionKind.Single }
    )

    // An Application is also registered under its own type, so it resolves as either Context or
    // Application.
    if (context is Application) {
        koin.rootScope.instanceRegistry.saveDefinition(
            BeanDefinition<Application>(null, null, Application::class)
                .apply { definition = { _: Scope, _: DefinitionParams -> context } }
                .apply { kind = DefinitionKind.Single }
        )
    }
}
