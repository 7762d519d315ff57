/*
 * Provides Hilt injection for UserAnswersActivity through a package-private abstract base over
 * BaseActivity. The context callback registered at construction calls injectActivity. That method
 * asks the lazily built component manager for its component and injects through
 * UserAnswersActivityInjector.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_UserAnswersActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * Held only while creating the manager. It is final so that every thread synchronizes on the
   * same object.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_UserAnswersActivity() {
    super();
    // Register a OnContextAvailableListener to trigger injection.
    registerContextListener();
  }

  protected void injectActivity() {
    if (!injected) {
      // UnsafeCasts performs an unchecked cast, so a wrong runtime type shows up as a
      // ClassCastException when the value reaches inject.
      injected = true;
      ((UserAnswersActivityInjector) generatedComponent()).inject(UnsafeCasts.<UserAnswersActivity>unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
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
        // Runs on each delivery of the callback; injectActivity decides whether any work is left.
        injectActivity();
      }
    });
  }

  /**
   * Builds the manager around this activity. Only componentManager() calls it, and at most once.
   */
  protected ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
