/*
 * Hilt entry point, installed in the activity component, through which generated code injects the
 * dependencies of a MyPrivacyActivity instance.
 */
package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyPrivacyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyPrivacyActivityEntryPoint {
    void injectMyPrivacyActivity(MyPrivacyActivity myPrivacyActivity);
}
