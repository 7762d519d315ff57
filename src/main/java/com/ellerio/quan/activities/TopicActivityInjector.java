package com.ellerio.quan.activities;

import app.database.dao.TopicReadDao;
import app.viewmodel.TopicViewModel3;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Injects TopicActivity's TopicReadDao and its TopicViewModel3 factory; the two fields are
 * independent.
 */
@DaggerGenerated
@QualifierMetadata
public final class TopicActivityInjector implements MembersInjector<TopicActivity> {
    @Override
    public void injectMembers(TopicActivity instance) {
        // Injection is done through the static inject method below.
    }

    /**
     * The signature must match TopicActivity.topicReadDao; if they drift apart, the DAO stays
     * unset.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.TopicActivity.topicReadDao")
    public static void injectTopicReadDao(TopicActivity instance, TopicReadDao topicReadDao) {
        // Assigned with no null check, so the field must be package-visible.
        instance.topicReadDao = topicReadDao;
    }

    /**
     * The signature must match TopicActivity.vmFactory; keep it in step with any rename.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.TopicActivity.vmFactory")
    public static void injectVmFactory(TopicActivity instance, TopicViewModel3.TopicViewModelFactory vmFactory) {
        // Independent of the DAO injection above, so the two methods may run in either order.
        instance.vmFactory = vmFactory;
    }
}
