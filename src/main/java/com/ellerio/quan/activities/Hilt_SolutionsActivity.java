/*
 * Supplies SolutionsActivity with its dependencies and view model factory. The constructor
 * registers a context listener that calls injectActivity. Injection then runs once, casting the
 * activity component to SolutionsActivityEntryPoint and passing this object. componentManager
 * builds the ActivityComponentManager on first call and caches it, so generatedComponent and
 * injection share it.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SolutionsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_SolutionsActivity() {
        registerContextListener();
    }

    protected void injectActivity() {
        if (!injected) {
            // Set first so repeat calls return early; a failed inject is not retried.
            injected = true;
            ((SolutionsActivityEntryPoint) generatedComponent()).inject((SolutionsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Called from the context-available callback, which comes after construction, so
                // the component is never requested from the constructor.
                Hilt_SolutionsActivity.this.injectActivity();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily built manager, creating it if this is the first request.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}
