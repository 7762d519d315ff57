/*
 * Connects the long-image fragment to Hilt dependency injection. On attach it wraps the host
 * context in a component context and injects the fragment's members once, through an entry point
 * of the fragment component. The same component backs getContext(), the layout inflater and the
 * default view model factory, so views inflated and view models created through the fragment see
 * the injected graph. The component manager is created lazily and is shared across threads.
 */
package com.ellerio.quan.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BaseCommonComposeLongImageFragment: injects its members when the fragment is attached, and gives it a context
 * and view model factory backed by the fragment component.
 */
public abstract class BaseCommonLongImageFragment extends ComposeLongImageFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once from the first non-null host context and kept for the fragment's life.
     * getContext() hands out this wrapper instead of the raw host context.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set once: a fragment re-attached to a new activity keeps its first component.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        }
        // On the first attach this creates the wrapper; later calls leave it unchanged.
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext() calls back into this
            // method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context.
        if (super.getContext() == null) {
            // Returning early also avoids building a wrapper around a null base context.
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the superclass inflater so views inflated for this fragment get a context tied
        // to the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        // Overridable factory; componentManager() calls it at most once per fragment.
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check under the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // Both onAttach overloads run on attach; only the first injects.
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call during injection does
            // nothing. The cast below requires this object to be a
            // BaseCommonComposeLongImageFragment.
            injected = true;
            ((BaseCommonComposeLongImageEntryPoint) generatedComponent()).injectBaseCommonComposeLongImageFragment(UnsafeCasts.<BaseCommonComposeLongImageFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory, passed as the delegate, so view models requested through
        // the fragment's default provider can be built from the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
