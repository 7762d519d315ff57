package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for an obfuscated class of the MiPush SDK that the app's MiPush receiver calls with the
 * context when a notification is clicked; what the SDK does there is hidden, and nothing of the
 * SDK runs here, so the stand-in does nothing.
 */
public class d_2 {

    public static void f(Context context) {
    }
}
