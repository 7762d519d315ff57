/*
 * Declares a Hilt entry point, installed in the fragment component, through which the topics
 * fragment receives its injected dependencies.
 */
package com.ellerio.quan.fragments.topics.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TopicsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TopicsFragmentInjector {
  void injectTopicsFragment(TopicsFragment fragment);
}
