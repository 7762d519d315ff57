/*
 * Pairs each account kind with its string code. getByValue returns the matching constant, or null
 * when no code equals the input, as with "Balance" in a different case.
 */
package app.checkin3;

public enum AccountType {
    BALANCE("balance"),
    ENTERPRISE_ACCOUNT("enterprise_account"),

    ;

    public final String mValue;

    AccountType(String value) {
        mValue = value;
    }

    public static AccountType getByValue(String value) {
        for (AccountType v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
