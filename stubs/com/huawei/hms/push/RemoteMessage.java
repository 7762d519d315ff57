package com.huawei.hms.push;

import android.os.Bundle;

/**
 * Stand-in for the HMS push SDK's downstream message: it keeps the extras it came with.
 */
public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    @Override
    public String toString() {
        return "RemoteMessage" + bundle;
    }
}
