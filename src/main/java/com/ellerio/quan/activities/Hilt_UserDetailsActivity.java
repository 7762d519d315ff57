/*
 * Hooks Hilt into UserDetailsActivity through an abstract base that extends CollapsingActivity.
 * The constructor registers a context listener, which leads to injectActivity. That method takes
 * the component from componentManager() and injects the subclass through
 * UserDetailsActivityInjector, at most once per instance.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserDetailsActivity extends CollapsingActivity
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * False until the first injection. After that, injectActivity returns without touching the
   * component.
   */
  private boolean injected = false;

  Hilt_UserDetailsActivity() {
    super();
    // Register a OnContextAvailableListener to trigger injection.
    registerContextListener();
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((UserDetailsActivityInjector) generatedComponent()).inject(UnsafeCasts.<UserDetailsActivity>unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Two threads that both saw null take turns here, and only the first one creates the
      // manager.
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

  @Override
  public final Object generatedComponent() {
    // Returns whatever component the manager holds. The cast in injectActivity assumes it
    // implements UserDetailsActivityInjector.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createActivityComponentManager() {
    // A subclass override changes which manager componentManager() creates and caches.
    return new ActivityComponentManager(this);
  }
}
