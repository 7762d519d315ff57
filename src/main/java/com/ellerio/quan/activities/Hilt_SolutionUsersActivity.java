/*
 * Gives SolutionUsersActivity its dependencies and its view model factory. Construction registers
 * a listener. When androidx reports the context available, injectActivity casts the activity
 * component to SolutionUsersActivityEntryPoint and injects this object, guarded so it happens
 * once. componentManager uses double-checked locking on componentManagerLock to build one
 * ActivityComponentManager and caches it in a volatile field.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SolutionUsersActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    /**
     * Private lock object used only by componentManager, so no outside code can contend for it.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_SolutionUsersActivity() {
        registerContextListener();
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((SolutionUsersActivityEntryPoint) generatedComponent()).inject((SolutionUsersActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Skips locking after the first successful creation.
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
                Hilt_SolutionUsersActivity.this.injectActivity();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        // A subclass can override this; whatever it returns is kept for the instance once
        // componentManager stores it.
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}
