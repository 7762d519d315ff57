/*
 * Maps numeric upload status codes to readable descriptions for error messages. Each constant
 * holds a code and an optional description, which can be loaded from a string resource.
 * getErrorDesc scans the constants for the code and appends the code to whatever text it finds.
 */
package com.ellerio.quan.networkTask.qiniu;

import android.text.TextUtils;

import com.ellerio.quan.App;

public enum QiniuErrorCode {
    Null(0);

    private final int mCode;

    private final String mDesc;

    /**
     * Reads the string resource through App.getAppContext() while the enum is being initialised,
     * so the app context must already exist.
     */
    QiniuErrorCode(int resCode, int descId) {
        this(resCode, App.getAppContext().getResources().getString(descId));
    }

    QiniuErrorCode(int resCode) {
        this(resCode, null);
    }

    QiniuErrorCode(int resCode, String desc) {
        this.mCode = resCode;
        this.mDesc = desc;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * Without a description this returns the code itself, so Null gives "0".
     */
    public String getDesc() {
        return mDesc == null ? "" + mCode : mDesc;
    }

    public static String getErrorDesc(int code) {
        return getErrorDesc(code, null);
    }

    /**
     * An unmatched code keeps defDesc, and an empty result falls back to the bare code. For
     * example, 404 with a null defDesc gives "404", while defDesc "Busy" gives "Busy ( 404 )".
     */
    public static String getErrorDesc(int code, String defDesc) {
        String desc = defDesc;
        for (QiniuErrorCode qiniuErrorCode : QiniuErrorCode.values()) {
            if (qiniuErrorCode.getCode() == code) {
                desc = qiniuErrorCode.getDesc();
                break;
            }
        }

        if (TextUtils.isEmpty(desc)) {
            return code + "";
        }

        return desc + " ( " + code + " )";
    }
}
