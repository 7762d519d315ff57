/*
 * Performs Hilt field injection for a WeiboBaseActivity subclass through a per-instance activity
 * component manager. Injection starts from a context-available listener added in the constructor,
 * and the injected flag limits it to the first call. generatedComponent goes through
 * componentManager, which creates the manager once with double-checked locking and returns it on
 * every call after that.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects SharePartnersActivity members when the context becomes available. The cast in
 * injectActivity requires that subclass.
 */
public abstract class Hilt_SharePartnersActivity extends WeiboBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked read in componentManager sees only a fully built manager.
     */
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_SharePartnersActivity() {
        registerContextListener();
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((SharePartnersActivityEntryPoint) generatedComponent()).inject((SharePartnersActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check under the lock keeps two racing threads from each creating
                // a manager.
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
                // Calls injectActivity on the outer activity. The listener fires whenever a
                // context becomes available, and the injected flag turns every call after the
                // first into a no-op.
                Hilt_SharePartnersActivity.this.injectActivity();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Builds the manager on first use through componentManager, so the component is available
        // whenever this is called.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}
