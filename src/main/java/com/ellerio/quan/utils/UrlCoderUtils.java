/*
 * Decodes and encodes URL text with android.net.Uri; if a step throws, it logs the error and
 * returns the text as it was processed up to that point.
 */
package com.ellerio.quan.utils;

import android.net.Uri;

public class UrlCoderUtils {
    private static String TAG = "URLCoderUtils";

    public static String decodeUrl(String url) {
        if (url == null) {
            return null;
        }

        String decodedUrl = url;
        try {
            // Plus signs become spaces before percent-decoding, so an encoded plus survives:
            // "a+b%2Bc" gives "a b+c".
            decodedUrl = decodedUrl.replaceAll("\\+", " ");
            decodedUrl = Uri.decode(decodedUrl);

        } catch (Exception e) {
            Logger2.warn(TAG, "decode:" + decodedUrl + "failed, error:" + e.toString());
        }

        return decodedUrl;
    }

    public static String encodeUrl(String url) {
        String encodedUrl = url;
        try {
            // Uri.encode escapes everything outside the unreserved characters, including '/' and
            // ':'.
            encodedUrl = Uri.encode(encodedUrl);
        } catch (Exception e) {
            Logger2.warn(TAG, "encode:" + url + "failed, error:" + e.toString());
        }

        return encodedUrl;
    }

}
