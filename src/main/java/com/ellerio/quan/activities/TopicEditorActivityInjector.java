/*
 * Writes two Dagger-supplied services into TopicEditorActivity: a CheckinService into
 * checkinService and a TopicEditorService into videoConfigService. The two static methods are
 * independent, so they can run in either order.
 */
package com.ellerio.quan.activities;

import app.checkin2.TopicEditorService;

import com.ellerio.quan.network.retrofit.service.CheckinService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TopicEditorActivityInjector implements MembersInjector<TopicEditorActivity> {
    /**
     * Has an empty body, so neither service field is set unless the two static methods are called.
     */
    @Override
    public void injectMembers(TopicEditorActivity instance) {
        // Injection is done through the static inject method below.
    }

    /**
     * The signature string must keep naming the checkinService field, and that field must stay
     * non-private for this direct write to compile.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.TopicEditorActivity.checkinService")
    public static void injectCheckinService(TopicEditorActivity instance, CheckinService checkinService) {
        instance.checkinService = checkinService;
    }

    /**
     * The signature must match TopicEditorActivity.videoConfigService; renaming the field also means updating
     * this string.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.TopicEditorActivity.videoConfigService")
    public static void injectService(TopicEditorActivity instance, TopicEditorService service) {
        // The method is named injectService, but it writes videoConfigService; its type is
        // TopicEditorService, so the field's type must stay assignable from that service.
        instance.videoConfigService = service;
    }
}
