/*
 * Connects UserQrCodeActivity to Hilt through an abstract base over BaseActivity. A listener
 * registered in the constructor calls injectActivity once a context exists. That method obtains
 * the component through the lazily built manager and calls injectUserQrCodeActivity on
 * UserQrCodeActivityEntryPoint, guarded so that it runs at most once.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserQrCodeActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * One-way flag: it flips to true in injectActivity and stays true for this instance.
   */
  private boolean injected = false;

  Hilt_UserQrCodeActivity() {
    super();
    // Register a OnContextAvailableListener to trigger injection.
    registerContextListener();
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((UserQrCodeActivityEntryPoint) generatedComponent()).injectUserQrCodeActivity(UnsafeCasts.<UserQrCodeActivity>unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Lazy initialization using double-checked locking on componentManagerLock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createActivityComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  protected ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Each call returns the component held by the cached manager.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
