/*
 * Registers ActivityRetainedSubcomponent as a child of any component that includes this module.
 */
package com.ellerio.quan;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(
    subcomponents = ActivityRetainedSubcomponent.class
)
@DisableInstallInCheck
interface ActivityRetainedSubcomponentModule {
}
