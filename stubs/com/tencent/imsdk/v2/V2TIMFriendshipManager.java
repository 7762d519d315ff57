// Stand-in for the Tencent IM SDK (see V2TIMManager): the logged-in identity's block list. Nothing
// here adds to it (the app blocks in its own list), so it is empty.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        if (V2TIMManager.getInstance().conversations() == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            V2TIMManager.post(() -> callback.onSuccess(new ArrayList<>()));
        }
    }
}
