/*
 * Supplies LongImageGeneratorNGActivity, a WeiboBaseActivity subclass, with its dependencies and
 * view model factory. A listener added in the constructor calls injectActivity when the context
 * becomes available. That method casts the activity component to
 * LongImageGeneratorNGActivityInjector and injects this object once. componentManager creates the
 * ActivityComponentManager on first use and keeps it for the instance's lifetime.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LongImageGeneratorNGActivity extends WeiboBaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_LongImageGeneratorNGActivity() {
        registerContextListener();
    }

    protected void injectActivity() {
        if (!injected) {
            // The flag is marked before the inject call, so a second callback returns early and a
            // throwing inject is not run twice.
            injected = true;
            ((LongImageGeneratorNGActivityInjector) generatedComponent()).inject((LongImageGeneratorNGActivity) UnsafeCasts.unsafeCast(this));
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
                // Runs on each context-available callback. The injected flag turns every callback
                // after the first into a no-op.
                Hilt_LongImageGeneratorNGActivity.this.injectActivity();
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
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}
