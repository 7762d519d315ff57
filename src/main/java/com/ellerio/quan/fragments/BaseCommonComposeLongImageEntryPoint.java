/*
 * Hilt entry point installed in the fragment component; calling its method injects the
 * dependencies of a BaseCommonComposeLongImageFragment into that instance.
 */
package com.ellerio.quan.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BaseCommonComposeLongImageFragment.class
)
public interface BaseCommonComposeLongImageEntryPoint {
  void injectBaseCommonComposeLongImageFragment(BaseCommonComposeLongImageFragment baseCommonComposeLongImageFragment);
}
