package com.ellerio.quan.activities;

import viewmodel.GroupViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Gives SharePartnersActivity the GroupViewModel factory, the same type GroupActivity
 * receives.
 */
@DaggerGenerated
@QualifierMetadata
public final class SharePartnersActivityInjector implements MembersInjector<SharePartnersActivity> {
    @Override
    public void injectMembers(SharePartnersActivity instance) {
        // Injection is done through the static inject method below.
    }

    /**
     * The signature string must match SharePartnersActivity.factory exactly, or injection
     * skips the field.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.SharePartnersActivity.factory")
    public static void injectFactory(SharePartnersActivity instance, GroupViewModel.Factory2 factory) {
        // Direct assignment with no null check, so factory must stay package-visible.
        instance.factory = factory;
    }
}
