/*
 * Injects MainActivity through MainActivityEntryPoint.injectMainActivity and provides its view
 * model factory. The class is package-private, so only code in this package can extend it. The
 * constructor registers a context listener, and injection happens when that listener fires, at
 * most once because of the injected flag. componentManager lazily builds and caches one
 * ActivityComponentManager per instance.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MainActivity extends ShareTopicPopupActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MainActivity() {
        registerContextListener();
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((MainActivityEntryPoint) generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    // The manager is built only if the field is still null after taking the lock,
                    // so threads that raced past the first check share one manager.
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
                Hilt_MainActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines the superclass default factory with this activity, so view model requests go
        // through DefaultViewModelFactories rather than the superclass factory alone.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
