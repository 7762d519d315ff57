/*
 * Writes the NoteListViewModel.NoteListViewModelFactory that Dagger supplies into
 * UserNotesActivity's vmFactory field.
 */
package com.ellerio.quan.activities;

import app.viewmodel.NoteListViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class UserNotesActivityInjector implements MembersInjector<UserNotesActivity> {
    /**
     * Leaves the activity unchanged; vmFactory is set only through injectVmFactory.
     */
    @Override
    public void injectMembers(UserNotesActivity instance) {
        // Injection is done through the static inject method below.
    }

    /**
     * The signature string must keep naming the vmFactory field, which must stay non-private so
     * this direct assignment compiles.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.UserNotesActivity.vmFactory")
    public static void injectVmFactory(UserNotesActivity instance,
            NoteListViewModel.NoteListViewModelFactory vmFactory) {
        instance.vmFactory = vmFactory;
    }
}
