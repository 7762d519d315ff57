/*
 * Adds one string, the view model's fully qualified class name, to the Hilt view-model key set
 * held by the activity-retained component.
 */
package com.ellerio.quan.activities;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class AchievementListViewModelKeyModule {
  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideAchievementListViewModelKey(
      ) {
    // The literal is the view model's package plus class name, so moving or renaming that class
    // means editing it here too.
    return "com.ellerio.quan.activities.AchievementListViewModel";
  }
}
