package com.ellerio.quan.push;

import androidx.annotation.Nullable;

import app.param.PushParam;
import app.param.PushParamsParser;
import com.ellerio.quan.utils.KeyValueParams;
import com.ellerio.quan.utils.Logger2;

import org.json.JSONObject;

/**
 * Turns a pushed notification's content (a JSON object of the push payload) into the parameter
 * the splash screen opens; null when the content is no JSON object or PushParamsParser rejects it.
 */
public class PushRouteParser {

    private static final String TAG = "PushRouteParser";

    @Nullable
    public static PushParam parse(String content) {
        try {
            return PushParamsParser.parse(new KeyValueParams(new JSONObject(content)));
        } catch (Exception e) {
            Logger2.e(TAG, e);
            return null;
        }
    }
}
