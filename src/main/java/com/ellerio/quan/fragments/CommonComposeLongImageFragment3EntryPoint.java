/*
 * Hilt entry point installed in the fragment component; calling its method fills the injected
 * members of a given CommonComposeLongImageFragment3 instance.
 */
package com.ellerio.quan.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CommonComposeLongImageFragment3.class
)
public interface CommonComposeLongImageFragment3EntryPoint {
  void injectCommonComposeLongImageFragment3(CommonComposeLongImageFragment3 commonComposeLongImageFragment3);
}
