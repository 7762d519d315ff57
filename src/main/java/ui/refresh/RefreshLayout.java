/*
 * Exposes the underlying ViewGroup and chainable setters for header and footer translation and for
 * the header drag rate. The drag rate is annotated to lie between 1 and 10.
 */
package ui.refresh;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public interface RefreshLayout {

    @NonNull
    ViewGroup getLayout();

    RefreshLayout setEnableHeaderTranslation(boolean enabled);

    RefreshLayout setEnableFooterTranslation(boolean enabled);

    RefreshLayout setHeaderMaxDragRate(@FloatRange(from = 1, to = 10) float rate);

}
