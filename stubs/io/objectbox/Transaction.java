package io.objectbox;

/**
 * Part of the ObjectBox stand-in (see BoxStore): the transaction a cursor writes in. Writes run
 * under the store's lock and are undone together when the outermost transaction fails.
 */
public final class Transaction {
    Transaction() {
    }
}
