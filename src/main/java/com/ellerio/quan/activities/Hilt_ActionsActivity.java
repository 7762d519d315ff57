/*
 * Provides ActionsActivity with a Hilt activity component, which is created on first use, and
 * injects its fields at most once. The constructor only registers a context listener, and the
 * listener calls inject when the activity's context becomes available. inject casts the component
 * to ActionsActivityEntryPoint and injects the subclass instance. The default ViewModel factory is
 * wrapped so that ViewModels come from the same component.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection base for ActionsActivity. Fields are injected through ActionsActivityEntryPoint once a context
 * is available.
 */
public abstract class Hilt_ActionsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a manager created under the lock is seen fully built by threads that skip the
   * lock.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Set before the injection call, so any later inject call returns without doing anything.
   */
  private boolean injected = false;

  Hilt_ActionsActivity() {
    registerContextListener();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ActionsActivityEntryPoint) generatedComponent()).inject((ActionsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check avoids locking once the manager exists. The inner check, under
    // componentLock, ensures that only one manager is ever created.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Overridable factory for the manager; componentManager calls it only once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes ViewModel creation through DefaultViewModelFactories, keeping the superclass factory
    // as the base.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
