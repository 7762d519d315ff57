/*
 * Hilt entry point in the activity component, through whose inject method an ActionsActivity
 * receives its Dagger-injected members.
 */
package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ActionsActivity.class
)
public interface ActionsActivityEntryPoint {
  void inject(ActionsActivity arg0);
}
