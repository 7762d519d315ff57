/*
 * Hilt entry point in the activity component for MainActivity. Its method is named
 * injectMainActivity rather than the plain inject that several sibling entry points use.
 */
package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
public interface MainActivityEntryPoint {
  /**
   * Gives MainActivity its injected fields, including readingCountDao, set by
   * MainActivity_MembersInjector.
   */
  void injectMainActivity(MainActivity arg0);
}
