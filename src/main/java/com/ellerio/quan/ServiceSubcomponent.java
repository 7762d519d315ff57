/*
 * Declares the service-scoped subcomponent below the application component; it has no modules of
 * its own.
 */
package com.ellerio.quan;

import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ServiceScoped
public abstract class ServiceSubcomponent implements ServiceComponent, GeneratedComponent {
}
