package viewmodel.delegates

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.component.getEntryPoint
import di.viewmodel.ViewModelParams
import di.viewmodel.ViewModelResolver
import kotlin.reflect.KClass
import di.parameter.DefinitionParams
import di.qualifier.Qualifier

/**
 * No store owner is given, so ViewModelParams uses its own default. The entry point comes from the
 * owner itself.
 */
fun <T : ViewModel> lifecycleViewModel(
    owner: LifecycleOwner,
    viewModelClass: KClass<T>,
    qualifier: Qualifier?,
    parameters: () -> DefinitionParams,
): T {
    return ViewModelResolver.resolve(
        resolveStoreOwner(owner),
        ViewModelParams(
            viewModelClass,
            owner,
            qualifier,
            parameters = parameters
        )
    )
}

/**
 * Throws ClassCastException if the owner does not also implement ComponentCallbacks.
 */
private fun resolveStoreOwner(owner: LifecycleOwner) = (owner as ComponentCallbacks).getEntryPoint()
