package com.ellerio.quan.activities;

import app.database.dao.ReadingCountDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Gives MainActivity its ReadingCountDao; TopicFragmentInjector injects the same DAO type into
 * TopicFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class MainActivityInjector implements MembersInjector<MainActivity> {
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
