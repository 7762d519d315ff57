/*
 * Member categories, each bundling a string code, a label string resource, a badge background
 * drawable and an index; constants can be found by index or by code, and both lookups return null
 * on a miss.
 */
package app.checkin3;

import com.ellerio.quan.R;

public enum MemberCategory {
    OWNER("owner", R.string.owner, R.drawable.identity_label_gold, 0),
    /**
     * Shares the gold badge background with OWNER; only the label resource tells them apart.
     */
    PARTNERS("partners", R.string.partner, R.drawable.identity_label_gold, 1),
    GUESTS("guests", R.string.guest, R.drawable.identity_label_gray, 2),
    OTHER_MEMBERS("other_members", R.string.other_members, R.drawable.identity_label_white, 3),


    ;

    public final String mValue;
    public final int mShowTextResId;
    public final int mShowBgDrawableResId;
    public final int mIndex;

    MemberCategory(String value, int showTextResId, int showBgDrawableResId, int index) {
        mValue = value;
        mShowTextResId = showTextResId;
        mShowBgDrawableResId = showBgDrawableResId;
        mIndex = index;
    }

    /**
     * Linear search on mIndex, so getByIndex(2) gives GUESTS and getByIndex(4) gives null.
     */
    public static MemberCategory getByIndex(int index) {
        for (MemberCategory v : MemberCategory.values()) {
            if (v.mIndex == index) return v;
        }

        return null;
    }

    public static MemberCategory getByValue(String value) {
        for (MemberCategory v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
