/*
 * Hilt entry point installed in the fragment component whose only method injects dependencies into
 * a ComposeLongImageFragment instance.
 */
package com.ellerio.quan.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ComposeLongImageFragment.class
)
public interface ComposeLongImageFragmentEntryPoint {
  void injectComposeLongImageFragment(ComposeLongImageFragment composeLongImageFragment);
}
