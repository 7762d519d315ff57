/*
 * Topic kinds with string codes, reachable from a raw string or a TopicType2; both lookups return
 * null on no match.
 */
package app.checkin3;

import com.ellerio.quan.draft2.TopicType2;

public enum DraftTopicType {
    talk("talk"),
    /**
     * The constant name differs from its code: only the string "q&a" maps to q_and_a.
     */
    q_and_a("q&a"),
    task("task"),
    checkin("checkin"),
    solution("solution"),
    unknown("unknown"),
    ;

    public final String mValue;

    DraftTopicType(String value) {
        mValue = value;
    }

    /**
     * Compares each code with draftType.getStrValue(); a null draftType returns null before that
     * call.
     */
    public static DraftTopicType getByDraftType(TopicType2 draftType) {
        if (draftType == null) return null;

        for (DraftTopicType v : values()) {
            if (v.mValue.equals(draftType.getStrValue()) ) return v;
        }

        return null;
    }

    public static DraftTopicType getByValue(String value) {
        for (DraftTopicType v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
