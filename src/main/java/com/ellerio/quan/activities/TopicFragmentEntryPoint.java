/*
 * Hilt entry point installed in the fragment component rather than an activity component, whose
 * injectTopicFragment method lets a TopicFragment receive its Dagger-injected members.
 */
package com.ellerio.quan.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TopicFragment.class
)
public interface TopicFragmentEntryPoint {
  void injectTopicFragment(TopicFragment arg0);
}
