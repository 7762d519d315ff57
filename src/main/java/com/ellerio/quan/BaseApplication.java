/*
 * Lazily builds the application's root Dagger component and injects the App object from it once,
 * during onCreate and before the superclass's onCreate runs.
 */
package com.ellerio.quan;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {
  /**
   * Guards injectIfNeeded so that injectApp runs at most once per application object, even if it
   * is called again.
   */
  private boolean injected = false;
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // Supplies the root component on demand. The application context module receives this
          // object, so bindings that need the application context get it.
          return HiltAppComponent.builder()
              .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
              .build();
        }
      });

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    }
  }
  @CallSuper
  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
