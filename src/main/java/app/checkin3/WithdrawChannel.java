/*
 * Withdrawal channels with codes.
 */
package app.checkin3;

public enum WithdrawChannel {
    WX_WALLET("wx_wallet"),
    /**
     * Deprecated but still resolvable: getByValue returns it for "wx_red_packet".
     */
    @Deprecated WX_RED_PACKET("wx_red_packet"),
    WX_TRANSFER("wx_transfer"),
    /**
     * The extra semicolon ends the constant list with an empty statement and has no effect.
     */
    BANK_CARD("bank_card");;

    public final String mValue;

    WithdrawChannel(String value) {
        mValue = value;
    }

    public static WithdrawChannel getByValue(String value) {
        for (WithdrawChannel v : values()) {
            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
