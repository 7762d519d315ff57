// Stand-in for the old support library's ActivityCompat, which ARouter 1.5.2 calls to start the
// activity a route leads to (the support library itself would put a second copy of AndroidX core's
// android.support.v4 classes on the class path). Both start it through the framework.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
