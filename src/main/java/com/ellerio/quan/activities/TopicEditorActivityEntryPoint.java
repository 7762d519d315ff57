/*
 * Hilt entry point installed in the activity component, whose inject method lets a
 * TopicEditorActivity receive its Dagger-injected members.
 */
package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = TopicEditorActivity.class
)
public interface TopicEditorActivityEntryPoint {
  void inject(TopicEditorActivity arg0);
}
