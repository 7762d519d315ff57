/*
 * Writes the ReadingCountDao that Dagger supplies into TopicFragment's readingCountDao field
 * through a single static method.
 */
package com.ellerio.quan.activities;

import app.database.dao.ReadingCountDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TopicFragment_MembersInjector implements MembersInjector<TopicFragment> {
    /**
     * Does nothing, so readingCountDao is set only when injectReadingCountDao is called.
     */
    @Override
    public void injectMembers(TopicFragment instance) {
        // The component injects through the static method below.
    }

    /**
     * The signature string must match the readingCountDao field, and that field must stay
     * non-private for this direct assignment to compile.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.TopicFragment.readingCountDao")
    public static void injectReadingCountDao(TopicFragment instance, ReadingCountDao readingCountDao) {
        instance.readingCountDao = readingCountDao;
    }
}
