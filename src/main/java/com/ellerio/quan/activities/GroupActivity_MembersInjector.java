/*
 * Lets dependency injection set the factory field of a GroupActivity. Only the static
 * injectFactory writes that field; the instance method injectMembers leaves the activity as it is.
 */
package com.ellerio.quan.activities;

import viewmodel.GroupViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GroupActivity_MembersInjector implements MembersInjector<GroupActivity> {
    @Override
    public void injectMembers(GroupActivity instance) {
        // Injection is done through the static inject method below.
    }

    /**
     * The signature names the one field this method fills, GroupActivity.factory.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.GroupActivity.factory")
    public static void injectFactory(GroupActivity instance, GroupViewModel.Factory2 factory) {
        instance.factory = factory;
    }
}
