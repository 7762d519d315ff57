/*
 * Lets Dagger set the vmFactory field of a LongImageGeneratorNGActivity: the static setter writes
 * the TopicViewModel.Factory2 value straight into the field, so that field must stay non-private.
 */
package com.ellerio.quan.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.viewmodel.TopicViewModel;

@QualifierMetadata
@DaggerGenerated
public final class LongImageGeneratorNGActivity_MembersInjector implements MembersInjector<LongImageGeneratorNGActivity> {
  @Override
  public void injectMembers(LongImageGeneratorNGActivity instance) {
    // Injection is done through the static inject method below.
  }

  /**
   * Assigns the factory exactly as passed, with no null check.
   */
  @InjectedFieldSignature("com.ellerio.quan.activities.LongImageGeneratorNGActivity.vmFactory")
  public static void injectVmFactory(LongImageGeneratorNGActivity instance,
      TopicViewModel.Factory2 vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
