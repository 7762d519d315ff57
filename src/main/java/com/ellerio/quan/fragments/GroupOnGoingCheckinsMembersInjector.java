/*
 * Sets the view-model factory field on a GroupOnGoingCheckinsFragment for Dagger; the generic
 * injectMembers path always throws, so the field is filled only by the static setter.
 */
package com.ellerio.quan.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GroupOnGoingCheckinsMembersInjector implements MembersInjector<GroupOnGoingCheckinsFragment> {
  // Fields are set only through the static injector below.
  @Override
  public void injectMembers(GroupOnGoingCheckinsFragment instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * The annotation records the fully qualified fragment field this method writes, so the field
   * must stay accessible from this package.
   */
  @InjectedFieldSignature("com.ellerio.quan.fragments.GroupOnGoingCheckinsFragment.viewModelFactory")
  public static void injectViewModelFactory(GroupOnGoingCheckinsFragment instance,
      GroupCheckinViewModel.GroupCheckinViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
