/*
 * Hilt entry point installed in the activity component, whose inject method lets a
 * HashtagTopicsActivity receive its Dagger-injected members.
 */
package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = HashtagTopicsActivity.class
)
public interface HashtagTopicsActivityEntryPoint {
  void inject(HashtagTopicsActivity arg0);
}
