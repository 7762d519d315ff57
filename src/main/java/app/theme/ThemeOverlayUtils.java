/*
 * Builds the context a Material view should inflate with. wrapContext resolves the
 * materialThemeOverlay from the view's attributes and default style, wraps the context in a
 * ContextThemeWrapper for that overlay, and then re-applies any theme the view set on itself so
 * that theme wins over the overlay. Each private reader obtains one TypedArray and recycles it
 * before returning a style id, where 0 means not set.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayUtils {
    /**
     * Index 0 is android:theme and index 1 is the library's own theme attribute; readThemeId
     * depends on this order.
     */
    private static final int[] themeAttrs = new int[] {android.R.attr.theme, R.attr.theme};
    private static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};
    @StyleRes
    private static int readThemeId(@NonNull Context context, @Nullable AttributeSet set) {
        TypedArray array = context.obtainStyledAttributes(set, themeAttrs);

        int androidThemeId = array.getResourceId(0, 0);
        int appThemeId = array.getResourceId(1, 0);

        array.recycle();
        // android:theme wins when both are set, and 0 comes back when neither is.
        return androidThemeId != 0 ? androidThemeId : appThemeId;
    }

    @StyleRes
    private static int readOverlayId(@NonNull Context context, @Nullable AttributeSet set, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        int id = array.getResourceId(0, 0);
        array.recycle();

        return id;
    }

    // Wraps the context with the material theme overlay unless it already carries that overlay.
    @NonNull
    public static Context wrapContext(@NonNull Context context, @Nullable AttributeSet set, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {

        int themeOverlayId = readOverlayId(context, set, defStyleAttr, defStyleRes);
        // Only the appcompat ContextThemeWrapper type is recognised. If it already holds this
        // overlay id, the context is returned unchanged, so repeated calls don't stack wrappers.
        boolean isThemeOverlay = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        if (themeOverlayId != 0 && !isThemeOverlay) {
            Context contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayId);

            int androidThemeId = readThemeId(context, set);
            if (androidThemeId != 0) {
                // Force is true, so values from the view's own theme replace those the overlay
                // set.
                contextThemeWrapper.getTheme().applyStyle(androidThemeId, true);
            }
            return contextThemeWrapper;
        }
        return context;
    }

}
