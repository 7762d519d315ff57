/*
 * Writes the TopicColumnViewModel.ColumnViewModelFactory that Dagger supplies into
 * AddTopicToColumnActivity's viewModelFactory field.
 */
package com.ellerio.quan.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AddTopicToColumnActivityInjector implements MembersInjector<AddTopicToColumnActivity> {
    /**
     * Leaves the instance untouched; the factory reaches the activity only through
     * injectViewModelFactory.
     */
    @Override
    public void injectMembers(AddTopicToColumnActivity instance) {
        // Injection is done through the static inject method below.
    }

    /**
     * The signature string must keep naming the viewModelFactory field, and that field must stay
     * non-private for this direct assignment to compile.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.AddTopicToColumnActivity.viewModelFactory")
    public static void injectViewModelFactory(AddTopicToColumnActivity instance,
            TopicColumnViewModel.ColumnViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
