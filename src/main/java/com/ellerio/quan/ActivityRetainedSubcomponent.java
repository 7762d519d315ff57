/*
 * Declares the Dagger subcomponent one level below the application component. It lives as long as
 * an activity does across configuration changes, and each bindings marked @ActivityRetainedScoped
 * gets one instance per component. It becomes a child of whatever component installs
 * ActivityRetainedSubcomponentModule, which the application component does.
 */
package com.ellerio.quan;

import com.ellerio.quan.activities.AchievementListViewModelKeyModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

import viewmodel.ActivityRetainedViewModelModule;
import viewmodel.ViewModelHelperModule;
import viewmodel.ViewModelKeyModule;
import viewmodel.ViewModelRepositoryModule;
import viewmodel.ViewModelStoreModule;

/**
 * Listing ActivitySubcomponentModule and ViewModelSubcomponentModule here makes the activity and
 * view-model subcomponents children of this one, so they can use every binding these modules
 * provide.
 */
@Subcomponent(
    modules = {
        AchievementListViewModelKeyModule.class,
        ActivitySubcomponentModule.class,
        ViewModelSubcomponentModule.class,
        ViewModelKeyModule.class,
        ViewModelRepositoryModule.class,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        ViewModelStoreModule.class,
        ViewModelHelperModule.class,
        ActivityRetainedViewModelModule.class,
    }
)
@ActivityRetainedScoped
public abstract class ActivityRetainedSubcomponent implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
}
