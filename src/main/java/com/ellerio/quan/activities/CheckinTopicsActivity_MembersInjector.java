/*
 * Gives a CheckinTopicsActivity its Retrofit for Dagger: the static injectRetrofit writes the
 * activity's retrofit field, while injectMembers leaves the instance as it is.
 */
package com.ellerio.quan.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
public final class CheckinTopicsActivity_MembersInjector implements MembersInjector<CheckinTopicsActivity> {
    @Override
    public void injectMembers(CheckinTopicsActivity instance) {
        // Injection is done through the static inject method below.
    }

    /**
     * The annotation names the field this method fills; the Retrofit passed in is stored as given.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.CheckinTopicsActivity.retrofit")
    public static void injectRetrofit(CheckinTopicsActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
