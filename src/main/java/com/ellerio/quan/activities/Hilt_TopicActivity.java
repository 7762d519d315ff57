/*
 * Adds Hilt injection on top of WXOrderPayActivity for TopicActivity. Control runs from the
 * listener registered in the constructor to injectActivity. That method obtains the component
 * through componentManager() and injects the TopicActivity once.
 * getDefaultViewModelProviderFactory sends view-model creation through Hilt.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TopicActivity extends WXOrderPayActivity
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Plain field that injectActivity sets once and never clears for this instance.
   */
  private boolean injected = false;

  Hilt_TopicActivity() {
    super();
    // Register a OnContextAvailableListener to trigger injection.
    registerContextListener();
  }

  protected void injectActivity() {
    if (!injected) {
      // Casting the component to TopicActivityEntryPoint throws ClassCastException if that
      // component does not implement it.
      injected = true;
      ((TopicActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<TopicActivity>unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Fast path: once the volatile field is set, no lock is taken.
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
    // Every caller, injectActivity included, goes through componentManager(), so the manager is
    // built on first use.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
