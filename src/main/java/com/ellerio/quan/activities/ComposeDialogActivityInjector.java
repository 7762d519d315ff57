/*
 * Writes the SkyService that Dagger provides into ComposeDialogActivity's skyService field through
 * one static method.
 */
package com.ellerio.quan.activities;

import com.ellerio.quan.network.retrofit.service.SkyService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ComposeDialogActivityInjector implements MembersInjector<ComposeDialogActivity> {
    /**
     * Sets nothing by itself; skyService stays unset unless injectSkyService is called.
     */
    @Override
    public void injectMembers(ComposeDialogActivity instance) {
        // Injection is done through the static inject method below.
    }

    /**
     * The signature string must match the skyService field, and the field must stay non-private so
     * this direct write from the package compiles.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.ComposeDialogActivity.skyService")
    public static void injectSkyService(ComposeDialogActivity instance, SkyService skyService) {
        instance.skyService = skyService;
    }
}
