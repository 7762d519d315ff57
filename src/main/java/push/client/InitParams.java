/*
 * Holds the context and the auto-connect flag passed to client initialization; the static setter
 * returns the value it stored.
 */
package push.client;

import android.content.Context;

public class InitParams {
    public Context context;
    public boolean autoConnect;

    public static boolean setAutoConnect(InitParams params, boolean autoConnect) {
        params.autoConnect = autoConnect;
        return autoConnect;
    }
}
