/*
 * Hilt entry point installed in FragmentComponent. Its single method injects dependencies into a
 * MeFragment, the class marked @AndroidEntryPoint.
 */
package com.ellerio.quan.fragments.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MeFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MeFragmentInjector
{

	void injectMeFragment(MeFragment fragment);
}
