/*
 * Hilt entry point installed in the fragment component; its single method injects dependencies
 * into a given BaseQaComposeLongImageFragment instance.
 */
package com.ellerio.quan.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BaseQaComposeLongImageFragment.class
)
public interface BaseQaComposeLongImageEntryPoint {
  void injectBaseQaComposeLongImageFragment(BaseQaComposeLongImageFragment baseQaComposeLongImageFragment);
}
