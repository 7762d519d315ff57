package com.ellerio.quan;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import di2.DataStoreModule;
import di2.DatabaseModule;
import di2.NetworkModule;
import di2.ObjectBoxModule;
import di2.RetrofitModule;

/**
 * Root component built by BaseApplication; every subcomponent descends from it through the
 * subcomponent modules listed. Two modules share the name NetworkModule, so the one in app.checkin2 is
 * written fully qualified, since the import already binds that name to di2.NetworkModule.
 */
@Component(
    modules = {
        NetworkModule.class,
        DatabaseModule.class,
        ActivityRetainedSubcomponentModule.class,
        ServiceSubcomponentModule.class,
        ApplicationContextModule.class,
        DataStoreModule.class,
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
        ObjectBoxModule.class,
        RetrofitModule.class,
        app.checkin2.NetworkModule.class,
    }
)
public abstract class AppSingletonComponent implements AppInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent {
}
