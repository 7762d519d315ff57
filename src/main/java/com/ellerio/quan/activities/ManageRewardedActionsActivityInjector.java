/*
 * Writes the GroupViewModel.Factory2 that Dagger supplies into ManageRewardedActionsActivity's
 * factory field.
 */
package com.ellerio.quan.activities;

import viewmodel.GroupViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ManageRewardedActionsActivityInjector implements MembersInjector<ManageRewardedActionsActivity> {
    /**
     * Has an empty body, so the factory field is set only when injectFactory is called.
     */
    @Override
    public void injectMembers(ManageRewardedActionsActivity instance) {
        // Injection is done through the static inject method below.
    }

    /**
     * The signature string must keep naming the factory field, and that field must stay
     * non-private for this direct assignment to compile.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.ManageRewardedActionsActivity.factory")
    public static void injectFactory(ManageRewardedActionsActivity instance, GroupViewModel.Factory2 factory) {
        instance.factory = factory;
    }
}
