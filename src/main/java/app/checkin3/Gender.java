/*
 * Two genders with string codes plus a localized label for display.
 */
package app.checkin3;

import com.ellerio.quan.App;
import com.ellerio.quan.R;

public enum Gender {
    MALE("male"),
    FEMALE("female"),
    ;

    public final String mValue;

    Gender(String value) {
        mValue = value;
    }

    public static Gender getByValue(String value) {
        for (Gender v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    /**
     * Reads the label from the app's string resources through App.getInstance(); the final empty
     * string is reached only if a constant is added without a matching case.
     */
    public String getShowText() {
        switch (this) {
            case MALE:
                return App.getInstance().getString(R.string.male);
            case FEMALE:
                return App.getInstance().getString(R.string.female);
        }
        return "";
    }

    @Override
    public String toString() {
        return mValue;
    }
}
