/*
 * Hilt entry point in the activity component, whose inject method lets a GroupActivity receive its
 * Dagger-injected members.
 */
package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = GroupActivity.class
)
public interface GroupActivityEntryPoint {
  void inject(GroupActivity arg0);
}
