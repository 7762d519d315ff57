package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that lets the activity component inject the fields of EssenceActivity.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = EssenceActivity.class
)
public interface EssenceActivityEntryPoint {
  /**
   * Fills the activity's injected fields from activity-scoped bindings; call it once per instance.
   */
  void inject(EssenceActivity arg0);
}
