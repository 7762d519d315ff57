/*
 * Maps IM error codes to user-facing descriptions and formats them for messages and logs.
 * Constants given a string resource resolve it through the application context when the enum class
 * is first loaded, so that context must already exist by then. Constants without a description
 * report their numeric code as the description.
 */
package app.im;

import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.R;

public enum ImErrorCode {

    ConversationInvalid(6004, R.string.tim_error_msg_fail_desc_conversation),
    ReceiverUserInvalid(6011, R.string.tim_error_msg_fail_desc_user),
    RequestTimeout(6012, R.string.tim_error_msg_fail_desc_cloud),
    InvalidReceiverUserid(6017, R.string.tim_error_not_user),
    GetTinyidByUseridFailed(70107, R.string.tim_error_get_tinyid_by_userid_failed),
    NoNetOnRequest(6200, R.string.tim_error_no_net),
    NoNetOnResponse(6201, R.string.tim_error_no_net),
    UserDeleted(120001, R.string.tim_error_user_deleted),
    SignExpired(6206, R.string.tim_error_sign_expired),
    BeenBlocks(20006, R.string.tim_error_beenblocks),
    OtherDeviceLogin(6208, R.string.tim_error_other_login),
    // 以下错误码没有描述文字，描述为错误码本身
    TIMConversationIsNull(-1001),
    GenerateTIMMessageIsNull(-1002),
    InvalidLocalFilePath(-1003),
    ;

    private final int mCode;
    private final String mDesc;

    ImErrorCode(int code) {
        this(code, null);
    }

    ImErrorCode(int code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    ImErrorCode(int code, int descRes) {
        this(code, App.getAppContext().getResources().getString(descRes));
    }

    public int getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc == null ? "" + mCode : mDesc;
    }

    public static String getErrorDesc(int code) {
        return getErrorDesc(code, null);
    }

    /**
     * Scans the constants in declaration order, and the first one with a matching code replaces
     * errorDesc; otherwise the caller's errorDesc is kept. For example, unknown code 42 gives "42"
     * with null and "timeout ( 42 )" with "timeout", and -1001 gives "-1001 ( -1001 )".
     */
    public static String getErrorDesc(int code, String errorDesc) {
        for (ImErrorCode item : ImErrorCode.values()) {
            if (item.getCode() == code) {
                errorDesc = item.getDesc();
                break;
            }
        }
        return TextUtils.isEmpty(errorDesc) ? (code + "") : (errorDesc + " ( " + code + " )");
    }

    /**
     * True only for 6004 and 6011.
     */
    public static boolean needReInitialize(int code) {
        return code == ConversationInvalid.getCode() || code == ReceiverUserInvalid.getCode();
    }
}
