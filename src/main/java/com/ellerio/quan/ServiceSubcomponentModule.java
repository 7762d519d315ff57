/*
 * Makes ServiceSubcomponent a child of each component that installs this module.
 */
package com.ellerio.quan;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(
    subcomponents = ServiceSubcomponent.class
)
@DisableInstallInCheck
interface ServiceSubcomponentModule {
}
