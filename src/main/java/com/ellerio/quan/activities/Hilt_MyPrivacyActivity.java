/*
 * Injects MyPrivacyActivity once its context is available and provides its view model factory. The
 * constructor adds a listener whose callback runs injectActivity, which calls
 * injectMyPrivacyActivity on the activity component viewed as MyPrivacyActivityEntryPoint. That
 * component comes from an ActivityComponentManager built lazily by componentManager under
 * componentManagerLock. After that it is read lock-free from a volatile field.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyPrivacyActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stays false until the first injectActivity call. After that, every call, including later
     * context callbacks, skips injection.
     */
    private boolean injected = false;

    Hilt_MyPrivacyActivity() {
        registerContextListener();
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((MyPrivacyActivityEntryPoint) generatedComponent()).injectMyPrivacyActivity((MyPrivacyActivity) UnsafeCasts.unsafeCast(this));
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
                Hilt_MyPrivacyActivity.this.injectActivity();
            }
        });
    }

    /**
     * The only place a manager is constructed. It is reached only through componentManager, so an
     * overriding subclass determines the cached value.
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
