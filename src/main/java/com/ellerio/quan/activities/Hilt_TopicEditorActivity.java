/*
 * Gives TopicEditorActivity Hilt injection through an abstract base over PopupDialogActivity. The
 * constructor arranges for injectActivity to run once a context is available. That method reads
 * the component from a lazily created manager and injects the subclass through
 * TopicEditorActivityEntryPoint.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_TopicEditorActivity extends PopupDialogActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager() call. It is read without a lock on the fast path,
   * which is why it is volatile.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TopicEditorActivity() {
    super();
    // Register a OnContextAvailableListener to trigger injection.
    registerContextListener();
  }

  protected void injectActivity() {
    // The guard keeps inject to a single pass per instance, even if onContextAvailable is
    // delivered more than once.
    if (!injected) {
      injected = true;
      ((TopicEditorActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<TopicEditorActivity>unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock because another thread may have built the manager while
        // this one waited.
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
    // The returned factory supplies Hilt view models. Any other view-model class falls back to the
    // superclass's default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
