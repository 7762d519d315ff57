/*
 * Factory that builds a RefreshFooter for a given context and RefreshLayout.
 */
package ui.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

public interface RefreshHeaderCreator {
    @NonNull
    RefreshFooter create(@NonNull Context context, @NonNull RefreshLayout layout);
}
