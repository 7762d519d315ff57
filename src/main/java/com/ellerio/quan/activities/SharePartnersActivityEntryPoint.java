package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that lets the activity component inject the fields of
 * SharePartnersActivity.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SharePartnersActivity.class
)
public interface SharePartnersActivityEntryPoint {
  /**
   * Supplies the GroupViewModel factory that SharePartnersActivityInjector assigns; call
   * it once per activity instance.
   */
  void inject(SharePartnersActivity arg0);
}
