/*
 * Dagger-generated member injector for NoteDetailActivity whose only real work is the static
 * injectVmFactory, which sets the activity's view-model factory field, since injectMembers leaves
 * the instance untouched.
 */
package com.ellerio.quan.activities;

import app.viewmodel.NoteDetailViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NoteDetailActivityMembersInjector implements MembersInjector<NoteDetailActivity> {
    @Override
    public void injectMembers(NoteDetailActivity instance) {
        // Injection is done through the static inject method below.
    }

    @InjectedFieldSignature("com.ellerio.quan.activities.NoteDetailActivity.vmFactory")
    public static void injectVmFactory(NoteDetailActivity noteDetailActivity, NoteDetailViewModel.NoteDetailViewModelFactory noteDetailViewModelFactory) {
        // Plain field write with no null check, so vmFactory must be visible from this package.
        noteDetailActivity.vmFactory = noteDetailViewModelFactory;
    }
}
