/*
 * Hooks Hilt injection into the base class for TaskAndSolutionsListActivity. The constructor
 * registers a context listener. When that listener fires, injectActivity gets the activity
 * component from a lazily built component manager and injects the subclass at most once. The
 * default view-model factory is also routed through Hilt.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TaskAndSolutionsListActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by componentManager(). It is volatile so that a thread reading a non-null value
   * also sees the fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TaskAndSolutionsListActivity() {
    super();
    // Register a OnContextAvailableListener to trigger injection.
    registerContextListener();
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before injecting, so a repeated callback skips a second inject.
      injected = true;
      ((TaskAndSolutionsListActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<TaskAndSolutionsListActivity>unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check keeps later calls cheap, and the second check
    // under the lock stops two threads from each building a manager.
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
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
