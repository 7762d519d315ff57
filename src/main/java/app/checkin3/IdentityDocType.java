/*
 * Identity document kinds, each with a numeric index, a string code and a localized display name;
 * lookup is by code only and returns null when none matches.
 */
package app.checkin3;

import com.ellerio.quan.App;
import com.ellerio.quan.R;

public enum IdentityDocType {
    ID_CARD(0, "id_card"),
    HK_MC_PASS(1, "hk_mc_pass"),    // 港澳通行证
    TW_PASS(2, "tw_pass"),          // 台胞证
    PASSPORT(3, "passport"),
    ;

    /**
     * Indices run 0 to 3, matching declaration order.
     */
    public final int mIndex;
    public final String mValue;

    IdentityDocType(int index, String value) {
        mIndex = index;
        mValue = value;
    }

    public static IdentityDocType getByValue(String value) {
        for (IdentityDocType v : values()) {
            if (v.mValue.equals(value)) return v;
        }

        return null;
    }

    /**
     * Fetches a per-type string resource through App.getInstance(); returns empty text only for a
     * constant without a case.
     */
    public String getShowText() {
        switch (this) {
            case ID_CARD:
                return App.getInstance().getString(R.string.id_card);
            case HK_MC_PASS:
                return App.getInstance().getString(R.string.hk_mc_pass);
            case TW_PASS:
                return App.getInstance().getString(R.string.tw_pass);
            case PASSPORT:
                return App.getInstance().getString(R.string.passport);
        }
        return "";
    }

    @Override
    public String toString() {
        return mValue;
    }
}
