/*
 * Makes ViewWithFragmentSubcomponent a child of each component that installs this module.
 */
package com.ellerio.quan;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(
    subcomponents = ViewWithFragmentSubcomponent.class
)
@DisableInstallInCheck
interface ViewWithFragmentSubcomponentModule {
}
