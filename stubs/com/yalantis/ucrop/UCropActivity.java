// Stand-in for uCrop (com.yalantis.ucrop; Maven Central only serves the support-library build,
// whose resources clash with AndroidX): the constants of its crop screen that the app reads.
package com.yalantis.ucrop;

import android.graphics.Bitmap;

public final class UCropActivity {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    private UCropActivity() {
    }
}
