/*
 * A refresh component that can also be told whether more data remains.
 */
package ui.refresh;

import androidx.annotation.RestrictTo;

public interface RefreshFooter extends RefreshComponent {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
