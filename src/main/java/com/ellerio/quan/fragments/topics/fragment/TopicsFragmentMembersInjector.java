/*
 * Fills the topics fragment's view-model factory field. The instance method does nothing, so
 * injection happens only through the static method.
 */
package com.ellerio.quan.fragments.topics.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import viewmodel.GroupViewModel;

@QualifierMetadata
@DaggerGenerated
public final class TopicsFragmentMembersInjector implements MembersInjector<TopicsFragment> {
  @Override
  public void injectMembers(TopicsFragment instance) {
    // Injection is done through the static inject method below.
  }

  @InjectedFieldSignature("com.ellerio.quan.fragments.topics.fragment.TopicsFragment.factory")
  public static void injectFactory(TopicsFragment instance, GroupViewModel.Factory2 factory) {
    instance.factory = factory;
  }
}
