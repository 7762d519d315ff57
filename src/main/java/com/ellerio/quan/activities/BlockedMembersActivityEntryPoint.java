/*
 * Hilt entry point installed in the activity component, whose inject method lets a
 * BlockedMembersActivity receive its Dagger-injected members.
 */
package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = BlockedMembersActivity.class
)
public interface BlockedMembersActivityEntryPoint {
  void inject(BlockedMembersActivity arg0);
}
