/*
 * Injects ShareSpecialTopicActivity, a WeiboBaseActivity subclass, through
 * ShareSpecialTopicActivityInjector and supplies its view model factory. Injection is deferred
 * from construction to the context-available callback registered in the constructor, and the
 * injected flag stops it from running twice. Both injection and generatedComponent go through
 * componentManager, which lazily creates and then reuses a single ActivityComponentManager per
 * instance.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShareSpecialTopicActivity extends WeiboBaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ShareSpecialTopicActivity() {
        registerContextListener();
    }

    protected void injectActivity() {
        if (!injected) {
            // Flag first, then inject: if inject throws, the flag stays true and later calls skip
            // injection.
            injected = true;
            ((ShareSpecialTopicActivityInjector) generatedComponent()).inject((ShareSpecialTopicActivity) UnsafeCasts.unsafeCast(this));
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
                Hilt_ShareSpecialTopicActivity.this.injectActivity();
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
        // Hands this activity and the superclass default factory to DefaultViewModelFactories,
        // which returns the factory that view model lookups for this activity use.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}
