package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Calculates the colors of surfaces overlaid according to their elevation.
 *
 * <p>Only a color equal to the surface color at full opacity is changed, and only if the theme
 * attribute "elevationOverlayEnabled" is true.
 */
public class ElevationOverlayProvider {
    /**
     * Math.round(5.1) is 5, so the accent layer is drawn at alpha 5 of 255.
     */
    private static final int OVERLAY_ALPHA = (int) Math.round(5.1d);

    private final boolean themeEnabled;
    @ColorInt
    private final int overlayColor;
    @ColorInt
    private final int accentColor;
    @ColorInt
    private final int surfaceColor;
    private final float density;

    /**
     * Unresolved attributes fall back to disabled and to color 0, and a 0 accent color is never
     * layered.
     */
    public ElevationOverlayProvider(@NonNull Context context) {
        this(
                MaterialAttributes.resolveBoolean(
                        context, R.attr.elevationOverlayEnabled, /* defaultValue= */ false),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
                MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    /**
     * Determines the overlay alpha to be used for the given "elevation".
     *
     * <p>The value is {@code (4.5 * ln(elevation / density + 1) + 2) / 100}, at most 1, or 0 if
     * the density or the elevation is not positive.
     */
    public float calculateOverlayAlpha(float elevation) {
        // Also guards the division below against a zero density.
        if (density <= 0 || elevation <= 0) {
            return 0;
        }
        float dp = elevation / density;
        // Example: elevation 8 px at density 2 is 4 dp; 4.5 * ln(5) + 2 ≈ 9.24, so alpha ≈ 0.092.
        float alphaValue = 4.5f * ((float) Math.log1p(dp)) + 2;
        // The cap only applies at extreme elevations, about 2.9e9 dp.
        return Math.min(alphaValue / 100, 1);
    }

    @ColorInt
    public int compositeOverlay(@ColorInt int surfaceColor, float elevation) {
        float overlayAlphaFraction = calculateOverlayAlpha(elevation);
        int surfaceAlpha = Color.alpha(surfaceColor);

        // The surface is layered at full opacity so its own transparency does not weaken the
        // overlay; its alpha is put back at the end.
        int colorWithOverlay = MaterialColors.layer(ColorUtils.setAlphaComponent(surfaceColor, 255),
                overlayColor,
                overlayAlphaFraction);
        // The accent is only added when some overlay was applied and an accent color is set.
        if (overlayAlphaFraction > 0.0f && accentColor != Color.TRANSPARENT) {
            colorWithOverlay = MaterialColors.layer(colorWithOverlay, ColorUtils.setAlphaComponent(accentColor, OVERLAY_ALPHA));
        }

        return ColorUtils.setAlphaComponent(colorWithOverlay, surfaceAlpha);
    }

    public ElevationOverlayProvider(
            boolean themeEnabled,
            @ColorInt int overlayColor,
            @ColorInt int accentColor,
            @ColorInt int surfaceColor,
            float density) {
        this.themeEnabled = themeEnabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    @ColorInt
    public int compositeOverlayIfElevated(@ColorInt int colorSurface, float elevation) {
        // Colors that differ from the surface color after forcing full opacity come back
        // unchanged.
        if (!themeEnabled || !isSurfaceColor(colorSurface)) {
            return colorSurface;
        }
        return compositeOverlay(colorSurface, elevation);
    }

    public boolean isThemeEnabled() {
        return themeEnabled;
    }

    /**
     * Determines if the color passed in represents a surface color.
     *
     * <p>This is done by comparing the color at full opacity with the surface color.
     */
    private boolean isSurfaceColor(@ColorInt int color) {
        // The stored surface color is compared as is, so it only matches if its own alpha is 255.
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }

    @ColorInt
    public int compositeSurfaceOverlay(float elevation) {
        return compositeOverlayIfElevated(surfaceColor, elevation);
    }
}
