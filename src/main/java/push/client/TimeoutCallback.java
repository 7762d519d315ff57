/*
 * A Handler callback that handles only message code 1001, passing code 8002003 to its
 * PushHandler's onTimeout and claiming the message. Null or other messages return false so default
 * handling continues.
 */
package push.client;

import android.os.Handler;
import android.os.Message;

public class TimeoutCallback implements Handler.Callback {
    public final PushHandler owner;

    @Override
    public boolean handleMessage(Message message) {
        if (message != null && message.what == 1001) {
            this.owner.onTimeout(8002003);
            return true;
        } else {
            return false;
        }
    }

    public TimeoutCallback(PushHandler owner) {
        this.owner = owner;
    }
}
