/*
 * Push parameter holding a transaction id, built only through create, which throws
 * NullPointerException for a null id before the private constructor runs.
 */
package app.param;

import androidx.annotation.NonNull;

import java.util.Objects;

public class TransactionParam extends PushParam {

    private Long transactionId;

    private TransactionParam(Long transactionId) {
        super();
        this.transactionId = transactionId;
    }

    public static TransactionParam create(@NonNull Long transactionId) {
        Objects.requireNonNull(transactionId, "transactionId");
        return new TransactionParam(transactionId);
    }

    public Long getTransactionId() {
        return transactionId;
    }
}
