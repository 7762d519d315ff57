/*
 * Injects fields into ComposeDialogActivity once its context exists and supplies its view model
 * factory. The constructor registers a listener that calls injectActivity. That method gets the
 * activity component through componentManager, casts it to ComposeDialogActivityEntryPoint and
 * passes this object in. The manager is built on first use and cached, so every generatedComponent
 * call reaches one component.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ComposeDialogActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ComposeDialogActivity() {
        registerContextListener();
    }

    protected void injectActivity() {
        if (!injected) {
            // The flag is set before injecting. A repeated context callback is therefore ignored,
            // and an injection that throws is not attempted again.
            injected = true;
            ((ComposeDialogActivityEntryPoint) generatedComponent()).inject((ComposeDialogActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    // The second null check under the lock keeps two racing threads from each
                    // creating a manager. The volatile field publishes the finished one.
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
                Hilt_ComposeDialogActivity.this.injectActivity();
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
