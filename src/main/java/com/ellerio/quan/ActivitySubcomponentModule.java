/*
 * Makes ActivitySubcomponent a child of each component whose module list includes this interface.
 */
package com.ellerio.quan;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(
    subcomponents = ActivitySubcomponent.class
)
@DisableInstallInCheck
interface ActivitySubcomponentModule {
}
