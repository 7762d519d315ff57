/*
 * Declares the view-scoped subcomponent for views tied to a fragment; it sits below
 * FragmentSubcomponent and adds no modules.
 */
package com.ellerio.quan;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ViewWithFragmentSubcomponent implements ViewWithFragmentComponent, GeneratedComponent {
}
