/*
 * Injects HashtagTopicsActivity through HashtagTopicsActivityEntryPoint and wraps its default view
 * model factory. Order matters: the constructor only registers a listener, and the entry point's
 * inject runs when that listener fires with the context. The component comes from
 * componentManager, which builds one ActivityComponentManager per instance on first call. Later
 * calls return the cached value without locking.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HashtagTopicsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_HashtagTopicsActivity() {
        registerContextListener();
    }

    /**
     * Protected, so a subclass can trigger injection itself. Repeat calls do nothing because
     * injected is already true.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((HashtagTopicsActivityEntryPoint) generatedComponent()).inject((HashtagTopicsActivity) UnsafeCasts.unsafeCast(this));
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
                Hilt_HashtagTopicsActivity.this.injectActivity();
            }
        });
    }

    /**
     * componentManager calls this factory at most once per instance, so an override that returns a
     * different manager takes effect only on that first call.
     */
    protected ActivityComponentManager createComponentManager() {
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
