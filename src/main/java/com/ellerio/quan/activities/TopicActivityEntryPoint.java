/*
 * Hilt entry point in the activity component, whose inject method lets a TopicActivity receive its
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
    topLevelClass = TopicActivity.class
)
public interface TopicActivityEntryPoint {
  void inject(TopicActivity arg0);
}
