/*
 * Hilt entry point installed in the activity component, whose inject method lets a
 * ManageRewardedActionsActivity receive its Dagger-injected members.
 */
package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ManageRewardedActionsActivity.class
)
public interface ManageRewardedActionsActivityEntryPoint {
  void inject(ManageRewardedActionsActivity arg0);
}
