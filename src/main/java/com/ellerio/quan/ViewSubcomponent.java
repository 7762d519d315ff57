/*
 * Declares the view-scoped subcomponent below the activity subcomponent; it has no modules of its
 * own.
 */
package com.ellerio.quan;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ViewSubcomponent implements ViewComponent, GeneratedComponent {
}
