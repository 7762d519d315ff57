/*
 * Injects ReadingCountActivity, a PopupDialogActivity subclass, and wraps its default view model
 * factory. A listener added in the constructor triggers injectActivity when the context arrives,
 * and the injected flag limits injection to one run per instance. componentManager obtains the
 * activity component, creating one ActivityComponentManager lazily with double-checked locking and
 * returning the cached one afterwards.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReadingCountActivity extends PopupDialogActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ReadingCountActivity() {
        registerContextListener();
    }

    protected void injectActivity() {
        // Checked first, so any call after the first returns without touching the component.
        if (!injected) {
            injected = true;
            ((ReadingCountActivityEntryPoint) generatedComponent()).inject((ReadingCountActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Fast path without locking once the manager exists.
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
                Hilt_ReadingCountActivity.this.injectActivity();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The view model factory is built from both this activity and the superclass default
        // factory by DefaultViewModelFactories.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}
