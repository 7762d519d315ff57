/*
 * Resolves a Koin view model of the given class for a fragment, using the fragment's entry point
 * and the view model store of whichever owner storeOwner returns.
 */
package viewmodel.delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.component.getEntryPoint
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.koin.getViewModel
import kotlin.reflect.KClass
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

fun <T : ViewModel> fragmentViewModel(
    fragment: Fragment,
    viewModelClass: KClass<T>,
    qualifier: Qualifier?,
    storeOwner: (() -> ViewModelStoreOwner),
    parameters: () -> DefinitionParameters
): T {
    // storeOwner is invoked on each call, so the store is taken from the owner at resolve time.
    return fragment.getEntryPoint().getViewModel(
        ViewModelParameter(viewModelClass, qualifier, parameters, null, storeOwner().viewModelStore, null)
    )
}
