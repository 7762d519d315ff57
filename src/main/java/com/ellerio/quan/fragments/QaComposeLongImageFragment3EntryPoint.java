/*
 * Hilt entry point installed in the fragment component; its only method injects dependencies into
 * a given QaComposeLongImageFragment3 instance.
 */
package com.ellerio.quan.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = QaComposeLongImageFragment3.class
)
public interface QaComposeLongImageFragment3EntryPoint {
  void injectQaComposeLongImageFragment3(QaComposeLongImageFragment3 qaComposeLongImageFragment3);
}
