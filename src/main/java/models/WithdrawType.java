package models;

/**
 * Where a withdrawal is paid out, as chosen in WithdrawTypeSelectorView.
 */
public enum WithdrawType {
    WX_WALLET,
    WX_RED_PACKET,
    BANK_CARD
}
