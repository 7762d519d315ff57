/*
 * Writes the Retrofit instance that Dagger provides straight into ActionsActivity's retrofit
 * field.
 */
package com.ellerio.quan.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
public final class ActionsActivityInjector implements MembersInjector<ActionsActivity> {
    /**
     * Has an empty body, so calling it alone leaves retrofit unset; the field is written only by
     * injectRetrofit.
     */
    @Override
    public void injectMembers(ActionsActivity instance) {
        // Injection is done through the static inject method below.
    }

    /**
     * This direct write compiles only while the retrofit field is not private.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.ActionsActivity.retrofit")
    public static void injectRetrofit(ActionsActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
