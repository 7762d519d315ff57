// Stand-in for the Qiniu SDK's automatic zone (the SDK asks the vendor's fixed query servers for the
// upload hosts of a token's bucket, which can't be reached from here): the upload host is the one
// that the token's put policy names, the address where the app's server takes the bytes.
package com.qiniu.android.common;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AutoZone {

    /** The upload address for a token "access key:signature:url-safe base64 of the put policy". */
    public String upHost(String token) throws JSONException {
        String policy = token.substring(token.lastIndexOf(':') + 1);
        return new JSONObject(new String(Base64.decode(policy, Base64.URL_SAFE), StandardCharsets.UTF_8)).getString("up_host");
    }
}
