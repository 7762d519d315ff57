/*
 * Hilt entry point installed in the fragment component; its only method injects dependencies into
 * a given QaComposeLongImageFragment2 instance.
 */
package com.ellerio.quan.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = QaComposeLongImageFragment2.class
)
public interface QaComposeLongImageFragment2EntryPoint {
  void injectQaComposeLongImageFragment2(QaComposeLongImageFragment2 qaComposeLongImageFragment2);
}
