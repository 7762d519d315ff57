/*
 * Supplies the AchievementListViewModel key string to Dagger under the HiltViewModelMap.KeySet
 * qualifier by delegating to AchievementListViewModelKeyModule.
 */
package com.ellerio.quan.activities;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AchievementListViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAchievementListViewModelKey();
  }

  /**
   * Throws NullPointerException if the module's provider returns null; otherwise it returns that
   * provider's constant string unchanged.
   */
  public static String provideAchievementListViewModelKey() {
    return Preconditions.checkNotNullFromProvides(AchievementListViewModelKeyModule.provideAchievementListViewModelKey());
  }
}
