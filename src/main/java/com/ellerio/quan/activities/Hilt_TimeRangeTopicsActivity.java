/*
 * Supplies Hilt injection for TimeRangeTopicsActivity, which extends this package-private abstract
 * base. A context listener registered in the constructor triggers injectActivity. That method
 * pulls the component from the shared manager and calls TimeRangeTopicsActivityInjector.inject on
 * the subclass.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_TimeRangeTopicsActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * Private lock object used only while creating componentManager, so code that synchronizes on
   * the activity itself cannot block that creation.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TimeRangeTopicsActivity() {
    super();
    // Register a OnContextAvailableListener to trigger injection.
    registerContextListener();
  }

  protected void injectActivity() {
    if (!injected) {
      // Setting the flag first means repeated context callbacks leave the activity injected just
      // once.
      injected = true;
      ((TimeRangeTopicsActivityInjector) generatedComponent()).inject(UnsafeCasts.<TimeRangeTopicsActivity>unsafeCast(this));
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
    // Injection happens in this callback rather than in the constructor. The flag in
    // injectActivity turns any further callbacks into no-ops.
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
    // Delegates to the manager and creates it first if needed. Every call on the same instance
    // reaches the same manager.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
