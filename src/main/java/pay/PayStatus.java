package pay;

/**
 * Outcome of a payment, as handed from the WeChat pay callback to the paying screen.
 * Examining: paid, and the joining request waits for the group owner's review.
 */
public enum PayStatus {
    SUCCESS,
    ERROR,
    CANCEL,
    Examining
}
