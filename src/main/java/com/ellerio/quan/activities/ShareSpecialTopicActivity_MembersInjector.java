/*
 * Lets Dagger set the factory field of a ShareSpecialTopicActivity: the static setter writes the
 * TopicViewModel4.Factory2 value straight into the field, so that field must stay non-private.
 */
package com.ellerio.quan.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.viewmodel.TopicViewModel4;

@QualifierMetadata
@DaggerGenerated
public final class ShareSpecialTopicActivity_MembersInjector implements MembersInjector<ShareSpecialTopicActivity> {
  @Override
  public void injectMembers(ShareSpecialTopicActivity instance) {
    // Injection is done through the static inject method below.
  }

  /**
   * Assigns the factory exactly as passed, with no null check.
   */
  @InjectedFieldSignature("com.ellerio.quan.activities.ShareSpecialTopicActivity.factory")
  public static void injectFactory(ShareSpecialTopicActivity instance,
      TopicViewModel4.Factory2 factory) {
    instance.factory = factory;
  }
}
