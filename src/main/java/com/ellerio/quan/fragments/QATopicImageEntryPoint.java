/*
 * Hilt entry point installed in the fragment component whose single method injects dependencies
 * into a QATopicImageFragment.
 */
package com.ellerio.quan.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = QATopicImageFragment.class
)
public interface QATopicImageEntryPoint {
  void injectQATopicImageFragment(QATopicImageFragment qATopicImageFragment);
}
