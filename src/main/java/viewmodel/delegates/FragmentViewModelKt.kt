package viewmodel.delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.component.getEntryPoint
import di.viewmodel.ViewModelParams
import di.viewmodel.ViewModelResolver
import kotlin.reflect.KClass
import di.parameter.DefinitionParams
import di.qualifier.Qualifier

/**
 * Resolves the view model through the fragment's entry point. storeOwner and parameters are passed
 * on as lambdas without being evaluated here.
 */
fun <T : ViewModel> fragmentViewModel(
    fragment: Fragment,
    viewModelClass: KClass<T>,
    qualifier: Qualifier?,
    storeOwner: (() -> ViewModelStoreOwner),
    parameters: () -> DefinitionParams
): T {
    return ViewModelResolver.resolve(
        fragment.getEntryPoint(),
        ViewModelParams(viewModelClass, fragment, qualifier, storeOwner, parameters)
    )
}
