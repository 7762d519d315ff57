/*
 * Entry point installed in the singleton component; BaseApplication calls its one method so Dagger
 * injects the App object's fields.
 */
package com.ellerio.quan;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = App.class
)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface AppInjector {
  void injectApp(App unsafeCastAppToInterface);
}
