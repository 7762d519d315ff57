package fonts;

import android.graphics.Typeface;

/**
 * Typefaces of the app's text. The app ships no font files, so these are the system faces: bold
 * for titles, the default face for body text.
 */
public class TypefaceUtils {

    public static Typeface getTitleTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getTypeface() {
        return getDefaultTypeface();
    }
}
