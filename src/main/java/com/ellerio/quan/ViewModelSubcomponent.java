/*
 * Declares the view-model-scoped Dagger subcomponent, a child of ActivityRetainedSubcomponent
 * through ViewModelSubcomponentModule; bindings marked @ViewModelScoped exist once per instance.
 */
package com.ellerio.quan;

import com.ellerio.quan.activities.ViewModelComponentModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

import viewmodel.ViewModelBindingModule;
import viewmodel.ViewModelFactoryModule;
import viewmodel.ViewModelProviderModule;
import viewmodel.ViewModelQualifierModule;
import viewmodel.ViewModelScopeModule;

/**
 * HiltWrapper_HiltViewModelFactory_ViewModelModule, together with the ViewModelFactoriesEntryPoint
 * implemented below, exposes the view-model providers that the Hilt view-model factory reads when
 * it creates view models.
 */
@Subcomponent(
    modules = {
        ViewModelComponentModule.class,
        ViewModelBindingModule.class,
        ViewModelFactoryModule.class,
        HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        ViewModelScopeModule.class,
        ViewModelQualifierModule.class,
        ViewModelProviderModule.class,
    }
)
@ViewModelScoped
public abstract class ViewModelSubcomponent implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
