/*
 * Declares FragmentSubcomponent as a child of each component listing this module.
 */
package com.ellerio.quan;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(
    subcomponents = FragmentSubcomponent.class
)
@DisableInstallInCheck
interface FragmentSubcomponentModule {
}
