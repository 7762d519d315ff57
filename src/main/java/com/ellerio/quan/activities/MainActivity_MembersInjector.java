package com.ellerio.quan.activities;

import app.database.dao.ReadingCountDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Gives MainActivity its ReadingCountDao; TopicFragment_MembersInjector injects the same DAO type into
 * TopicFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    @Override
    public void injectMembers(MainActivity instance) {
        // The component injects through the static method below.
    }

    /**
     * The signature string ties this method to MainActivity.readingCountDao; renaming either side
     * breaks injection.
     */
    @InjectedFieldSignature("com.ellerio.quan.activities.MainActivity.readingCountDao")
    public static void injectReadingCountDao(MainActivity instance, ReadingCountDao readingCountDao) {
        // Direct assignment, so the field has to remain package-visible.
        instance.readingCountDao = readingCountDao;
    }
}
