/*
 * Hilt entry point in the activity component; its inject method fills the injected members of a
 * given TimeRangeTopicsActivity instance.
 */
package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = TimeRangeTopicsActivity.class)
@GeneratedEntryPoint
public interface TimeRangeTopicsActivityInjector {
    void inject(TimeRangeTopicsActivity injectedInstance);
}
