package viewmodel.delegates

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.component.getEntryPoint
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.koin.getViewModel
import kotlin.reflect.KClass
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * No store owner is given, so the owner's own view model store is used. The entry point comes
 * from the owner itself.
 */
fun <T : ViewModel> lifecycleViewModel(
    owner: LifecycleOwner,
    viewModelClass: KClass<T>,
    qualifier: Qualifier?,
    parameters: () -> DefinitionParameters,
): T {
    return resolveStoreOwner(owner).getViewModel(
        ViewModelParameter(
            viewModelClass,
            qualifier,
            parameters,
            null,
            (owner as ViewModelStoreOwner).viewModelStore,
            null
        )
    )
}

/**
 * Throws ClassCastException if the owner does not also implement ComponentCallbacks.
 */
private fun resolveStoreOwner(owner: LifecycleOwner) = (owner as ComponentCallbacks).getEntryPoint()
